/*
 * A marker that shows the highlighted entry's y through a replaceable NumberFormat, which starts
 * as the default-locale instance from NumberFormat.getInstance().
 */
package com.mivanix.partner.common.tools.widget.charts.markerView;

import android.content.Context;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.NumberFormat;

public class LineChartMarkerView extends MarkerView {
    NumberFormat numberFormat =NumberFormat.getInstance();
    private TextView valueText;
    public LineChartMarkerView(Context context) {
        super(context, R.layout.layout_chart_markview);
        valueText = (TextView)findViewById(R.id.tv_mark);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        valueText.setText(numberFormat.format(e.getY()));
    }

    public void setDf(NumberFormat format){
        this.numberFormat=format;
    }
    @Override
    public MPPointF getOffset() {
        // Centers horizontally and lifts the marker by its own width, not its height; with integer
        // division a width of 81 shifts it left by 40.
        return new MPPointF(-(getWidth() / 2), -getWidth());
    }
}
