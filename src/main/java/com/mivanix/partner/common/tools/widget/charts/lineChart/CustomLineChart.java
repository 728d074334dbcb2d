/*
 * A line chart view that installs a gradient line renderer with a three-color shader, serves its
 * data as line data, releases that renderer on detach and keeps horizontal drags from being taken
 * by the parent once the chart is scaled. setShaderColor replaces the colors in the field and the
 * renderer together.
 */
package com.mivanix.partner.common.tools.widget.charts.lineChart;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.charts.renderer.GradientLineChartRenderer;
import com.mivanix.partner.common.tools.widget.charts.base.CustomBarLineChartBase;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

public class CustomLineChart extends CustomBarLineChartBase<LineData> implements LineDataProvider {
    private int[] shaderColors;

    /**
     * mContext is assigned only after the super constructor returns, so if init runs during that
     * constructor it finds null and skips the default shader colors, though the renderer is still
     * created.
     */
    public CustomLineChart(Context context) {
        super(context);
        this.mContext = context;

    }

    private Context mContext;

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public CustomLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    @Override
    protected void init() {
        super.init();
        // setShaderColor casts mRenderer, so it relies on this assignment having run.
        mRenderer = new GradientLineChartRenderer(this, mAnimator, mViewPortHandler);
        if (mContext != null) {
            shaderColors = new int[]{mContext.getResources().getColor(R.color.c1AFF4362), mContext.getResources().getColor(R.color.cFF4362), mContext.getResources().getColor(R.color.c1AFF4362)};
            ((GradientLineChartRenderer) mRenderer).setShaderColor(shaderColors);
        }
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void onDetachedFromWindow() {
        // lets the renderer free what it holds before the view goes away
        if (mRenderer != null && mRenderer instanceof GradientLineChartRenderer) {
            ((GradientLineChartRenderer) mRenderer).release();
        }
        super.onDetachedFromWindow();
    }


    public void setShaderColor(int[] shaderColors) {
        this.shaderColors = shaderColors;
        ((GradientLineChartRenderer) mRenderer).setShaderColor(shaderColors);
    }

    PointF lastTouchPoint = new PointF();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchPoint.x = event.getX();
                lastTouchPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at x 100 and a move to x 106 gives 6 > 5, so while getScaleX()
                // exceeds 1 the parent is told not to intercept; the event still reaches super in
                // every case.
                if (getScaleX() > 1f && Math.abs(event.getX() - lastTouchPoint.x) > 5f) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

}
