// Stand-in for MPAndroidChart 3.x (not served by Maven Central): a line series.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {
    LineDataSet.Mode getMode();

    float getLineWidth();

    DashPathEffect getDashPathEffect();

    DashPathEffect getDashPathEffectHighlight();

    boolean isHorizontalHighlightIndicatorEnabled();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    void setDrawFilled(boolean enabled);

    Drawable getFillDrawable();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    /**
     * The library's version takes an index into a list of circle colours; this stub has one
     * colour.
     */
    int getCircleColor();

    int getHighLightColor();

    float getHighlightLineWidth();
}
