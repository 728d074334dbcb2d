package com.mivanix.partner.common.tools.widget.charts.renderer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the selected point's vertical line with a top-to-bottom gradient of the shader colours
 * (e.g. faint, strong, faint); with no colours set it is drawn in the data set's highlight colour.
 */
public class GradientLineChartRenderer extends LineChartRenderer {
    private int[] shaderColors;
    private LinearGradient shader;
    private float shaderTop;
    private float shaderBottom;

    public GradientLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void setShaderColor(int[] shaderColors) {
        this.shaderColors = shaderColors;
        shader = null;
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
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        mHighlightPaint.setStrokeWidth(dp(set.getHighlightLineWidth()));
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        if (shaderColors != null && shaderColors.length > 1) {
            if (shader == null || shaderTop != top || shaderBottom != bottom) {
                shader = new LinearGradient(0, top, 0, bottom, shaderColors, null, Shader.TileMode.CLAMP);
                shaderTop = top;
                shaderBottom = bottom;
            }
            mHighlightPaint.setShader(shader);
        } else {
            mHighlightPaint.setShader(null);
            mHighlightPaint.setColor(set.getHighLightColor());
        }
        c.drawLine(p.x, top, p.x, bottom, mHighlightPaint);
        mHighlightPaint.setShader(null);
        mHighlightPaint.setPathEffect(null);
    }

    /**
     * Lets go of the gradient; the next highlight builds it again.
     */
    public void release() {
        shader = null;
        mHighlightPaint.setShader(null);
    }
}
