// Stand-in for MPAndroidChart 3.x (not served by Maven Central): draws lines, their fill, circles, values and the selected point.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected final LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        MPPointF[] points = points(set);
        Path line = new Path();
        line.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < points.length; i++) {
            MPPointF prev = points[i - 1];
            MPPointF cur = points[i];
            // Only HORIZONTAL_BEZIER is curved here; CUBIC_BEZIER and STEPPED, which the library
            // draws as curves and steps, fall through to straight lines.
            if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = (prev.x + cur.x) / 2;
                line.cubicTo(midX, prev.y, midX, cur.y, cur.x, cur.y);
            } else {
                line.lineTo(cur.x, cur.y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            drawFilled(c, set, line, points);
        }
        mRenderPaint.setShader(null);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
        mRenderPaint.setPathEffect(set.getDashPathEffect());
        c.drawPath(line, mRenderPaint);
        mRenderPaint.setPathEffect(null);
        if (set.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getCircleColor());
            for (MPPointF p : points) {
                c.drawCircle(p.x, p.y, dp(set.getCircleRadius()), mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    int color = mRenderPaint.getColor();
                    // The hole is white at half the circle radius; the library takes the set's
                    // hole colour and hole radius.
                    mRenderPaint.setColor(android.graphics.Color.WHITE);
                    c.drawCircle(p.x, p.y, dp(set.getCircleRadius()) / 2, mRenderPaint);
                    mRenderPaint.setColor(color);
                }
            }
        }
    }

    protected void drawFilled(Canvas c, ILineDataSet set, Path line, MPPointF[] points) {
        Path fill = new Path(line);
        // Fills down to the bottom of the content area; the library fills to the y its fill
        // formatter gives, such as zero when the axis spans it.
        fill.lineTo(points[points.length - 1].x, mViewPortHandler.contentBottom());
        fill.lineTo(points[0].x, mViewPortHandler.contentBottom());
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int saved = c.save();
            c.clipPath(fill);
            drawable.setBounds((int) points[0].x, (int) mViewPortHandler.contentTop(),
                    (int) points[points.length - 1].x, (int) mViewPortHandler.contentBottom());
            drawable.draw(c);
            c.restoreToCount(saved);
        } else {
            mRenderPaint.setStyle(Paint.Style.FILL);
            // Line colour and a fixed alpha of 85; the library uses the set's fill colour and fill
            // alpha.
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setAlpha(85);
            c.drawPath(fill, mRenderPaint);
            mRenderPaint.setAlpha(255);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(dp(set.getValueTextSize()));
            MPPointF[] points = points(set);
            for (int i = 0; i < points.length; i++) {
                c.drawText(format(set.getEntryForIndex(i).getY()), points[i].x, points[i].y - dp(5), mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight highlight) {
        LineData data = mChart.getLineData();
        if (data == null || highlight.getDataSetIndex() >= data.getDataSetCount()) {
            return;
        }
        ILineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        if (!set.isHighlightEnabled()) {
            return;
        }
        MPPointF p = mChart.getPixelForValues(highlight.getX(), highlight.getY(), YAxis.AxisDependency.LEFT);
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(dp(set.getHighlightLineWidth()));
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        c.drawLine(p.x, mViewPortHandler.contentTop(), p.x, mViewPortHandler.contentBottom(), mHighlightPaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            c.drawLine(mViewPortHandler.contentLeft(), p.y, mViewPortHandler.contentRight(), p.y, mHighlightPaint);
        }
        mHighlightPaint.setPathEffect(null);
    }

    protected MPPointF[] points(ILineDataSet set) {
        MPPointF[] points = new MPPointF[set.getEntryCount()];
        for (int i = 0; i < points.length; i++) {
            Entry e = set.getEntryForIndex(i);
            // Every set maps through the left axis; the library uses each set's own axis
            // dependency.
            points[i] = mChart.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY(), YAxis.AxisDependency.LEFT);
        }
        return points;
    }

    static String format(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
