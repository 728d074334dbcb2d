// Stand-in for MPAndroidChart 3.x (not served by Maven Central): a chart with x and y axes, a grid, a visible x window that can be dragged, and value-to-pixel mapping.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean scaleEnabled = true;
    private float visibleXRangeMinimum;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private Float lowestVisibleX;
    private final Paint gridBackgroundPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    // Runs after the super constructor, and so after init(): the paints exist only from here on.
    {
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1));
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Kept as a setting: this chart does not zoom, and dragging moves the visible window. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    public void setVisibleXRange(float minRange, float maxRange) {
        visibleXRangeMinimum = minRange;
        visibleXRangeMaximum = maxRange;
        invalidate();
    }

    /** Moves the visible window so that its left edge is at xValue, as far as the data allows. */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        // The yValue and axis arguments are ignored and only the left edge moves, while
        // MPAndroidChart also centres the view vertically on yValue.
        lowestVisibleX = xValue;
        invalidate();
    }

    public float getLowestVisibleX() {
        float range = visibleRange();
        float low = lowestVisibleX == null ? chartXMin() : lowestVisibleX;
        return Math.max(chartXMin(), Math.min(low, chartXMax() - range));
    }

    public MPPointF getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        RectF content = mViewPortHandler.getContentRect();
        float low = getLowestVisibleX();
        float px = content.left + (x - low) / visibleRange() * content.width();
        YAxis yAxis = axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        float min = chartYMin(yAxis);
        float max = chartYMax(yAxis);
        float py = content.bottom - (y - min) / (max - min) * content.height();
        return new MPPointF(px, py);
    }

    /** Lowest x of the data, before the axis space. */
    protected float dataXMin() {
        return mData.getXMin();
    }

    protected float dataXMax() {
        return mData.getXMax();
    }

    protected float dataYMin() {
        return mData.getYMin();
    }

    protected float dataYMax() {
        return mData.getYMax();
    }

    private float chartXMin() {
        return mXAxis.getAxisMinimum(dataXMin() - mXAxis.getSpaceMin());
    }

    private float chartXMax() {
        float max = mXAxis.getAxisMaximum(dataXMax() + mXAxis.getSpaceMax());
        return max > chartXMin() ? max : chartXMin() + 1;
    }

    private float visibleRange() {
        float full = chartXMax() - chartXMin();
        float range = Math.min(full, Math.max(visibleXRangeMinimum, Math.min(visibleXRangeMaximum, full)));
        return range > 0 ? range : full;
    }

    private float chartYMin(YAxis axis) {
        float min = dataYMin();
        float max = dataYMax();
        float spread = max - min;
        return axis.isAxisMinimumSet() ? axis.getAxisMinimum(min) : min - spread * axis.getSpaceBottom() / 100f;
    }

    private float chartYMax(YAxis axis) {
        float min = dataYMin();
        float max = dataYMax();
        float spread = max - min;
        float top = axis.isAxisMaximumSet() ? axis.getAxisMaximum(max) : max + spread * axis.getSpaceTop() / 100f;
        float bottom = chartYMin(axis);
        return top > bottom ? top : bottom + 1;
    }

    @Override
    protected void calculateOffsets() {
        float pad = dp(8);
        float left = pad;
        float right = pad;
        float top = pad;
        float bottom = pad;
        if (showsLabels(mAxisLeft) && mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            left += widestLabel(mAxisLeft) + pad;
        }
        if (showsLabels(mAxisRight) && mAxisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            right += widestLabel(mAxisRight) + pad;
        }
        if (showsLabels(mXAxis)) {
            labelPaint.setTextSize(dp(mXAxis.getTextSize()));
            float height = labelPaint.getFontSpacing() + pad;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += height;
            } else {
                top += height;
            }
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        if (drawGridBackground) {
            canvas.drawRect(content, gridBackgroundPaint);
        }
        drawYAxis(canvas, mAxisLeft, content.left);
        drawYAxis(canvas, mAxisRight, content.right);
        drawXAxis(canvas, content);
        if (drawBorders) {
            linePaint.setColor(Color.BLACK);
            canvas.drawRect(content, linePaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float axisX) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float[] values = labelValues(axis, chartYMin(axis), chartYMax(axis));
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        boolean leftSide = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        labelPaint.setColor(axis.getTextColor());
        labelPaint.setTextSize(dp(axis.getTextSize()));
        labelPaint.setTextAlign(leftSide == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = axisX + (leftSide == outside ? -dp(4) : dp(4));
        for (float value : values) {
            float y = getPixelForValues(0, value, axis.getAxisDependency()).y;
            if (axis.isDrawGridLinesEnabled()) {
                linePaint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getFormattedLabel(value), textX, y + labelPaint.getTextSize() / 3, labelPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            linePaint.setColor(Color.GRAY);
            canvas.drawLine(axisX, content.top, axisX, content.bottom, linePaint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF content) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float low = getLowestVisibleX();
        float[] values = labelValues(mXAxis, low, low + visibleRange());
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        labelPaint.setColor(mXAxis.getTextColor());
        labelPaint.setTextSize(dp(mXAxis.getTextSize()));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        float textY = bottom ? content.bottom + dp(4) + labelPaint.getTextSize() : content.top - dp(4);
        for (float value : values) {
            float x = getPixelForValues(value, 0, YAxis.AxisDependency.LEFT).x;
            if (mXAxis.isDrawGridLinesEnabled()) {
                linePaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                String label = mXAxis.getFormattedLabel(value);
                float textX = x;
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = labelPaint.measureText(label) / 2;
                    textX = Math.max(half, Math.min(getWidth() - half, x));
                }
                canvas.drawText(label, textX, textY, labelPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            linePaint.setColor(Color.GRAY);
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }
    }

    /** Label values from min to max: exactly labelCount when forced, else at a round step. */
    private static float[] labelValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + i * (max - min) / (count - 1);
            }
            return values;
        }
        double raw = (max - min) / (count - 1);
        if (raw <= 0) {
            return new float[]{min};
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / magnitude > 5 ? 10 * magnitude : raw / magnitude > 2 ? 5 * magnitude : raw / magnitude > 1 ? 2 * magnitude : magnitude;
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step) + 1;
        float[] values = new float[Math.max(0, n)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float widestLabel(YAxis axis) {
        labelPaint.setTextSize(dp(axis.getTextSize()));
        float widest = 0;
        for (float value : labelValues(axis, chartYMin(axis), chartYMax(axis))) {
            widest = Math.max(widest, labelPaint.measureText(axis.getFormattedLabel(value)));
        }
        return widest;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // Every data set is mapped through the left axis, while MPAndroidChart maps each
                // set through the axis it depends on.
                MPPointF p = getPixelForValues(e.getX(), e.getY(), YAxis.AxisDependency.LEFT);
                float distance = Math.abs(p.x - x) * 4 + Math.abs(p.y - y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight highlight) {
        return getPixelForValues(highlight.getX(), highlight.getY(), YAxis.AxisDependency.LEFT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop && mData != null
                        && visibleRange() < chartXMax() - chartXMin()) {
                    dragging = true;
                }
                if (dragging) {
                    float valuesPerPixel = visibleRange() / mViewPortHandler.getContentRect().width();
                    lowestVisibleX = getLowestVisibleX() - (event.getX() - lastX) * valuesPerPixel;
                    invalidate();
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && mData != null) {
                    onTap(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
