/*
 * A marker for CustomBarChart that shows, for the highlighted bar position, the whole-number
 * values of the first and second bar data sets, and sits centered above the touched point.
 */
package com.mivanix.partner.common.tools.widget.charts.markerView;

import android.content.Context;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.charts.barChart.CustomBarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChartMarkerView extends MarkerView {
    private TextView ownCountText;
    private TextView cityCountText;
    public BarChartMarkerView(Context context) {
        super(context, R.layout.layout_bar_chart_markview);
        ownCountText = (TextView)findViewById(R.id.tv_bar_chatr_own);
        cityCountText = (TextView)findViewById(R.id.tv_bar_chatr_city);

    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Only a CustomBarChart updates the texts; with any other chart they keep their previous
        // values. x is cast to an index into each set, so x 3.0 reads entry 3 of both sets and a y
        // of 12.8 shows as 12; two sets are required.
        Chart r =getChartView();
        if(r instanceof CustomBarChart){
            List<IBarDataSet> dataSets = ((CustomBarChart) r).getBarData().getDataSets();
            ownCountText.setText("" + (int)dataSets.get(0).getEntryForIndex((int)e.getX()).getY());
            cityCountText.setText("" + (int)dataSets.get(1).getEntryForIndex((int)e.getX()).getY());
        }
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
