/*
 * Draws a half-polygon radar chart: seven wedges fan across the upper half circle from left to
 * right around a center at the bottom of the view. Each wedge is filled to a fraction of the
 * radius by one value and labeled by one text. onMeasure derives width, radius and height from an
 * exact width, and getCenter caches a center built from them, so measuring must come before any
 * geometry is computed. Every shape comes from getVertex, which the polygon, spoke, midpoint and
 * value-path builders all call. onDraw layers grid, labels, value wedges and spokes in that order,
 * using data the caller passes to setTexts and setValues.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.Logger;

public class DataCompareView extends View {

    /**
     * Number of wedges; vertex angles step by 180/count degrees, so count+1 vertices span the
     * upper half circle.
     */
    private int count = 7;//共绘制几边形
    private String[] texts;//文字
    /**
     * Each entry is the fraction of the radius its wedge reaches; only values in (0,1] produce a
     * wedge.
     */
    private float[] values;//数值

    private Paint linePaint = new Paint();
    private Paint bgPaint = new Paint();
    private Paint dashPaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint valuePaint = new Paint();
    /**
     * Five colors, one per 0.2 band of a value, picked by colorForValue; field initializers run
     * after the View constructor, so getResources works here.
     */
    private int[] valueColors = {getResources().getColor(R.color.data_compare_view_value_1), getResources().getColor(R.color.data_compare_view_value_2), getResources().getColor(R.color.data_compare_view_value_3), getResources().getColor(R.color.data_compare_view_value_4),
            getResources().getColor(R.color.data_compare_view_value_5)};

    private int width;
    private int height;
    private float radius;//多边形半径
    /**
     * Filled on the first getCenter call and reused from then on.
     */
    private float[] center;//多边形圆点
    private Context mContext;
    /**
     * Label width reserved on each side of the chart when onMeasure derives the radius.
     */
    private int textW = getResources().getDimensionPixelSize(R.dimen.data_compare_view_text_w);
    private int textH = getResources().getDimensionPixelSize(R.dimen.data_compare_view_text_h);
    private int textPadding = getResources().getDimensionPixelSize(R.dimen.data_compare_view_text_padding);

    public DataCompareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(getResources().getColor(R.color.data_compare_view_bg));

        linePaint.setAntiAlias(true);
        linePaint.setColor(getResources().getColor(R.color.data_compare_view_line));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3);

        dashPaint.setAntiAlias(true);
        dashPaint.setColor(getResources().getColor(R.color.data_compare_view_line));
        dashPaint.setStyle(Paint.Style.STROKE);
        // Dashes of 4px on and 4px off for the inner rings.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{4, 4, 4, 4}, 0));
        dashPaint.setStrokeWidth(1.5f);

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(35);
        textPaint.setColor(getResources().getColor(R.color.data_compare_view_text_color));

        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(valueColors[0]);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only an exact width sets width and radius; in other modes the previous values, zero at
        // first, are kept. The int expression is divided before it becomes a float, so it
        // truncates: width 1080, no padding, textW 150 and textPadding 20 give (1080-300-40)/2 =
        // 370.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
            radius = (width - getPaddingLeft() - getPaddingRight() - textW * 2 - textPadding * 2) / 2;
            Logger.d("radius:" + radius);
        }

        // Only the upper half circle is drawn, so height holds one radius plus the label band
        // above it; the center from getCenter lands at height - paddingBottom, on the bottom edge
        // of the content.
        height = (int) (radius + textH + textPadding * 2 + getPaddingTop() + getPaddingBottom());
        Logger.d("width:" + width + ",height:" + height);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The value wedges cover the grid beneath them, and the spokes are stroked last so they
        // stay visible over the wedges.
        drawGrid(canvas);
        drawTexts(canvas);
        drawValues(canvas);
        drawSpokes(canvas);
    }

    /**
     * 绘制中心点到每个点的直线
     *
     * @param canvas
     */
    private void drawSpokes(Canvas canvas) {
        canvas.drawLines(getSpokeLines(radius), linePaint);
    }

    /**
     * 绘制多边形框架
     *
     * @param canvas
     */
    private void drawGrid(Canvas canvas) {
        //边框
        canvas.drawPath(getPolygonPath(radius), linePaint);
        //边框的背景色
        canvas.drawPath(getPolygonPath(radius), bgPaint);
        //最里面多边形
        canvas.drawPath(getPolygonPath(radius * 1f / 5), dashPaint);
        //次外层多边形
        canvas.drawPath(getPolygonPath(radius * 2f / 5), dashPaint);
        //次次外层多边形
        canvas.drawPath(getPolygonPath(radius * 3f / 5), dashPaint);
        //次次次外层多边形
        canvas.drawPath(getPolygonPath(radius * 4f / 5), dashPaint);
    }

    /**
     * 根据中点坐标，绘制文本
     *
     * @param canvas
     */
    private void drawTexts(Canvas canvas) {
        if (texts == null || texts.length == 0) {
            return;
        }
        int length = texts.length;
        // Labels beyond count are ignored; label i sits at the midpoint of edge i, between
        // vertices i and i+1.
        if (length > count) {
            length = count;
        }
        float[] midpoints = getMidpoints();
        for (int i = 0; i < length; i++) {
            String text = texts[i];
            float txWidth = textPaint.measureText(text);
            float x;
            float y;
            // With count 7, edges 0-2 lie on the left, so the text ends textPadding left of the
            // midpoint; edges 4-6 lie on the right, so it starts textPadding right of it; edge 3
            // is the top edge, so the text is centered and raised a further 20px.
            if (i < 3) {
                x = midpoints[i * 2] - txWidth - textPadding;
                y = midpoints[i * 2 + 1] - textPadding;
            } else if (i > 3) {
                x = midpoints[i * 2] + textPadding;
                y = midpoints[i * 2 + 1] - textPadding;
            } else {
                x = midpoints[i * 2] - txWidth / 2;
                y = midpoints[i * 2 + 1] - textPadding - 20;
            }
            canvas.drawText(text, x, y, textPaint);
        }
    }

    /**
     * 绘制值连线的多边形
     *
     * @param canvas
     */
    private void drawValues(Canvas canvas) {
        if (values == null || values.length == 0) {
            return;
        }
        Path[] valuePaths = getValuePaths(values);
        if (valuePaths == null || valuePaths.length == 0) {
            return;
        }
        // valuePaths is at most count long and indexed like values, so values[i] picks the color
        // of its own wedge; null entries are values that getValuePaths skipped.
        for (int i = 0; i < valuePaths.length; i++) {
            Path path = valuePaths[i];
            if (path == null) {
                continue;
            }
            valuePaint.setColor(colorForValue(values[i]));
            canvas.drawPath(path, valuePaint);
        }
    }

    private int colorForValue(float value) {
        // Bands of 0.2: a value of 0.5 falls in [0.4,0.6) and gets valueColors[2]. Zero, negatives
        // and values above 1 fall to the first color, though no wedge is built for them.
        if (value > 0 && value < 0.2f) {
            return valueColors[0];
        } else if (value >= 0.2f && value < 0.4f) {
            return valueColors[1];
        } else if (value >= 0.4f && value < 0.6f) {
            return valueColors[2];
        } else if (value >= 0.6f && value < 0.8f) {
            return valueColors[3];
        } else if (value >= 0.8f && value <= 1) {
            return valueColors[4];
        } else {
            return valueColors[0];
        }
    }

    /**
     * 获得圆心坐标
     */
    private float[] getCenter() {
        // Later calls return the cached array even if width or radius have changed since.
        if (center != null && center.length == 2) {
            return center;
        }
        // Integer division of the width; y places the center below the label band and one radius,
        // at the content bottom that onMeasure sized for.
        float x = getWidth() / 2;
        float y = getPaddingTop() + radius + textH + textPadding * 2;
        center = new float[]{x, y};
        Logger.d("center:" + center[0] + "," + center[1]);
        return center;
    }

    /**
     * 计算count边形的边顶点坐标
     *
     * @param radius 半径
     */
    private float[] getPolygonPoints(float radius) {
        // count edges need count+1 vertices, stored as x,y pairs.
        float[] points = new float[(count + 1) * 2];

        for (int i = 0; i < (count + 1); i++) {
            float[] vertex = getVertex(radius, i);
            points[i * 2] = vertex[0];
            points[i * 2 + 1] = vertex[1];

            Logger.d("point:" + vertex[0] + "," + vertex[1]);
        }
        return points;
    }

    /**
     * Vertex index lies at index*180/count degrees from the left horizontal: index 0 is straight
     * left of the center, and index count is straight right. Screen y grows downward, so the sine
     * is subtracted to move up.
     */
    private float[] getVertex(float radius, int index) {
        //当前角度，按180度均分
        double angle = index * 180d / count;
        Logger.d("angle:" + angle);
        float[] points = getCenter();

        float[] xy = new float[2];

        //radius 的值，随着情况而定
        radius = radius + getAngleOffset(index);
        // getAngleOffset subtracts a fixed pixel amount whatever the ring radius, so small rings
        // can go negative and are clamped to the center; for vertex 3 (offset -30) the ring
        // radius/5 of 370, which is 74, becomes 44.
        if (radius < 0) {
            radius = 0;
        }
        xy[0] = (float) (points[0] - radius * Math.cos(Math.toRadians(angle)));
        xy[1] = (float) (points[1] - radius * Math.sin(Math.toRadians(angle)));

        return xy;
    }

    /**
     * 绘制多边形内所有从中心点到顶点的连线的线条坐标
     *
     * @param radius
     */
    private float[] getSpokeLines(float radius) {
        float[] points = getCenter();
        float[] edges = getPolygonPoints(radius);
        // Four floats per line in the x0,y0,x1,y1 layout drawLines expects, with one line from
        // each vertex to the center.
        float[] xy = new float[(count + 1) * 4];
        for (int i = 0; i < (count + 1); i++) {
            xy[i * 4] = edges[i * 2];
            xy[i * 4 + 1] = edges[i * 2 + 1];
            xy[i * 4 + 2] = points[0];
            xy[i * 4 + 3] = points[1];
        }
        return xy;
    }

    /**
     * 计算多边形边界路径
     *
     * @param radius 中心点到每个点的连线
     */
    private Path getPolygonPath(float radius) {
        float[] points = getPolygonPoints(radius);
        Path path = new Path();
        // The path is left open, so a stroke shows only the outer chain, while a fill closes it
        // from the last vertex back to the first along the baseline.
        for (int i = 0; i < (count + 1); i++) {
            if (i == 0) {
                path.moveTo(points[i * 2], points[i * 2 + 1]);
            } else {
                path.lineTo(points[i * 2], points[i * 2 + 1]);
            }
        }
        return path;
    }

    /**
     * 源数组是成对的坐标点，中间的几堆坐标，以相邻的两点为单位，取中点坐标
     *
     * @return 中点坐标
     */
    private float[] getMidpoints() {
        float[] points = getPolygonPoints(radius);
        // One midpoint per edge, as count x,y pairs.
        float[] midPoints = new float[count * 2];
        float[] one = new float[2];
        float[] two = new float[2];
        one[0] = points[0];
        one[1] = points[1];
        for (int i = 0; i < count; i++) {
            two[0] = points[(i + 1) * 2];
            two[1] = points[(i + 1) * 2 + 1];
            midPoints[i * 2] = (one[0] + two[0]) / 2;
            midPoints[i * 2 + 1] = (one[1] + two[1]) / 2;
            one[0] = two[0];
            one[1] = two[1];
        }
        return midPoints;
    }

    /**
     * Stores the array as given, without invalidating; the next draw reads it.
     */
    public void setTexts(String[] texts) {
        this.texts = texts;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    private Path[] getValuePaths(float[] values) {
        float[] points = getCenter();
        int length = values.length;
        if (length > count) {
            length = count;
        }
        Path[] paths = new Path[length];
        for (int i = 0; i < length; i++) {
            Path path = new Path();
            float value = values[i];
            // A value outside (0,1] leaves paths[i] null rather than shrinking the array, which
            // keeps indexes aligned with values.
            if (value <= 0 || value > 1) {
                continue;
            }
            // The triangle runs center, vertex i, vertex i+1 at radius value*(radius-2), plus the
            // grid's fixed angle offset: value 0.5 with radius 370 gives 184, so vertex 3 ends at
            // 154.
            float[] one = getVertex(value * (radius - 2), i);
            float[] two = getVertex(value * (radius - 2), i + 1);
            path.moveTo(one[0], one[1]);
            path.lineTo(two[0], two[1]);
            path.lineTo(points[0], points[1]);
            path.close();
            paths[i] = path;
        }
        return paths;
    }

    /**
     * With count 7 this yields 0, -10, -20, -30 for vertices 0-3 and -30, -20, -10, 0 for 4-7,
     * which pulls the middle vertices in; any other index gets 0.
     */
    private float getAngleOffset(int index) {
        if (index >= 0 && index <= 3) {
            return -10 * index;
        }
        if (index >= 4 && index <= 7) {
            return 10 * index - 70;
        }
        return 0;
    }

}
