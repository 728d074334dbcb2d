// Stand-in for MPAndroidChart 3.x (not served by Maven Central): draws the bars of each x side by side, their values and the selected bar.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected final BarChart mChart;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            // One colour per set; the library can colour each bar from the set's own colour list.
            mRenderPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                c.drawRect(barRect(data, s, set.getEntryForIndex(i)), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF bar = barRect(data, s, e);
                c.drawText(LineChartRenderer.format(e.getY()), bar.centerX(), bar.top - dp(4), mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight highlight) {
        BarData data = mChart.getBarData();
        if (data == null || highlight.getDataSetIndex() >= data.getDataSetCount()) {
            return;
        }
        IBarDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (e.getX() == highlight.getX() && set.isHighlightEnabled()) {
                mHighlightPaint.setStyle(Paint.Style.FILL);
                mHighlightPaint.setColor(set.getHighLightColor());
                // Alpha is fixed at 120; the library takes it from the set's highlight alpha
                // setting.
                mHighlightPaint.setAlpha(120);
                c.drawRect(barRect(data, highlight.getDataSetIndex(), e), mHighlightPaint);
            }
        }
    }

    /** The bar of entry e in set number setIndex: the x's width is shared by all sets. */
    protected RectF barRect(BarData data, int setIndex, BarEntry e) {
        float groupWidth = data.getBarWidth();
        // The width is split among the sets so their bars sit side by side; the library centres
        // each bar of full bar width on its x, so sets overlap unless grouped.
        float barWidth = groupWidth / data.getDataSetCount();
        float left = e.getX() - groupWidth / 2 + setIndex * barWidth;
        // Always the left axis; the library maps each set through its own axis dependency.
        MPPointF topLeft = mChart.getPixelForValues(left, e.getY() * mAnimator.getPhaseY(), YAxis.AxisDependency.LEFT);
        MPPointF bottomRight = mChart.getPixelForValues(left + barWidth, 0, YAxis.AxisDependency.LEFT);
        return new RectF(topLeft.x, Math.min(topLeft.y, bottomRight.y), bottomRight.x, Math.max(topLeft.y, bottomRight.y));
    }
}
