// Stand-in for MPAndroidChart 3.x (not served by Maven Central): a bar chart, its bars standing on zero.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    protected float dataXMin() {
        return super.dataXMin() - mData.getBarWidth() / 2;
    }

    @Override
    protected float dataXMax() {
        return super.dataXMax() + mData.getBarWidth() / 2;
    }

    @Override
    protected float dataYMin() {
        // The y range is stretched to take in zero, while MPAndroidChart fits the y axis to the
        // data unless a minimum is set.
        return Math.min(0, super.dataYMin());
    }

    @Override
    protected float dataYMax() {
        return Math.max(0, super.dataYMax());
    }
}
