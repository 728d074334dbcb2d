/*
 * Draws a circular gauge made of an optional ring of tick marks, a background arc, a gradient
 * progress arc and optional centred value, unit and title text. Sizes come from the layout's
 * attributes or from dp defaults. In every constructor, initView turns them once into the arc
 * rectangle, the centre and the paints. setMaxValues fixes how many degrees one unit takes.
 * setCurrentValues clamps a value and animates currentSweep toward it. onDraw reads currentSweep
 * and currentValue, which the animator rewrites on every frame.
 */
package com.mivanix.partner.txcloud.editer.bgm.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.mivanix.partner.R;

public class ColorArcProgressBar extends View {

    private int mWidth, mHeight;   //控件的宽度
    private float diameter = 100;//直径
    private float startAngle = 270;   //开始角度
    private float sweepAngle = 270;   //滑过的弧度
    /**
     * Degrees of the progress arc now drawn. Only the animator, reset and complete write it.
     */
    private float currentSweep = 0f;
    /**
     * With no positions given, the four colours sit evenly round the sweep gradient at 0, 1/3, 2/3
     * and 1. Repeating the last colour keeps the final third a single colour.
     */
    private int[] gradientColors = new int[]{Color.GREEN,
            Color.YELLOW,
            Color.RED,
            Color.RED};  //渐变颜色
    private float maxValue = 60;    //最大值
    private float currentValue = 0;   //当前示数

    private float centerX; //中心点X
    private float centerY;  //中心点Y
    private int backColor; //背景色

    /**
     * Field initialisers run after the View super constructor, so dpToPx can already use
     * getContext(). When an AttributeSet is passed, bgArcWidth and progressWidth are then replaced
     * from it.
     */
    private float bgArcWidth = dpToPx(2f);    //圆弧的宽度
    private float progressWidth = dpToPx(10f); //进度的圆弧宽度
    private float textSize = dpToPx(60f);  //数码字体大小
    private float hintSize = dpToPx(15f); //提示语字体大小
    private float titleSize = dpToPx(13f);  //标题字体大小
    private int animDuration = 100; //动画时长
    private float scaleLength = dpToPx(13f); //刻度长度
    private float scaleWidth = dpToPx(5f); //刻度宽度

    private float degreesPerUnit; //每单位数值对应的角度

    /**
     * Gap between the outer edge of the progress stroke and the tick ring. The long ticks then end
     * exactly at the view's edge.
     */
    private final int padding = dpToPx(8f);

    private String unit;  //单位
    private String title; //标题
    private String hintColor = "#676767";  //提示语的颜色
    private String dialColor = "#111111";  //刻度的颜色
    private String smallDialColor = "#111111";  //刻度的颜色

    private Paint bgArcPaint;
    private Paint progressPaint;
    private Paint valuePaint;
    private Paint hintPaint;
    private Paint titlePaint; //标题画笔
    private Paint dialPaint;

    private RectF arcRect;
    private PaintFlagsDrawFilter drawFilter;
    private SweepGradient sweepGradient;
    private Matrix matrix;
    private ValueAnimator animator;    //动画
    private boolean isNeedDial;   //是否显示刻度
    private boolean isNeedTitle;  //是否显示标题
    private boolean isNeedUnit;   //是否显示单位
    private boolean isNeedCenterText = true; //是否显示中间的内容
    private boolean isNeedValue;//是否需要显示当前值
    private float lastSweep;

    /**
     * This constructor skips initAttributes, so degreesPerUnit stays 0 and setCurrentValues shows
     * nothing until setMaxValues has been called.
     */
    public ColorArcProgressBar(Context context) {
        super(context, null);
        initView();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initAttributes(context, attrs);
        initView();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化自定义属性
        initAttributes(context, attrs);
        initView();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by index, and each index must match that attribute's position in
        // R.styleable.ColorArcProgressBar.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorArcProgressBar);
        int frontColor1 = typedArray.getColor(4, Color.GREEN);
        // The second and third colours fall back to the first, so a single colour attribute gives
        // a solid arc.
        int frontColor2 = typedArray.getColor(5, frontColor1);
        int frontColor3 = typedArray.getColor(6, frontColor1);
        gradientColors = new int[]{frontColor1, frontColor2, frontColor3, frontColor3};
        backColor = typedArray.getColor(0, Color.TRANSPARENT);
        diameter = typedArray.getDimension(3, dpToPx(100f));
        sweepAngle = typedArray.getInteger(15, 270);

        bgArcWidth = typedArray.getDimension(1, dpToPx(2f));
        progressWidth = typedArray.getDimension(7, dpToPx(10f));
        isNeedTitle = typedArray.getBoolean(10, false);
        isNeedValue = typedArray.getBoolean(8, false);
        isNeedUnit = typedArray.getBoolean(11, false);
        isNeedDial = typedArray.getBoolean(9, false);
        unit = typedArray.getString(14);
        title = typedArray.getString(13);
        currentValue = typedArray.getFloat(2, 0);
        maxValue = typedArray.getFloat(12, 60);
        // setMaxValues must run before setCurrentValues. The latter clamps against maxValue and
        // multiplies by degreesPerUnit, which the former derives from the sweepAngle read above.
        setMaxValues(maxValue);
        setCurrentValues(currentValue);

        // The TypedArray has to be recycled after the last read.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both measure specs and always reports a square that holds the arc, its stroke
        // and the tick ring. At density 1 with the defaults, that is 13×2 + 10 + 100 + 8×2 = 152
        // px a side.
        mWidth = (int) (scaleLength * 2 + progressWidth + diameter + padding * 2);
        mHeight = (int) (scaleLength * 2 + progressWidth + diameter + padding * 2);
        setMeasuredDimension(mWidth, mHeight);
        Log.d("progressbar", "onMeasure width: " + mWidth + " height:" + mHeight);
    }

    private void initView() {
        arcRect = new RectF();
        // Strokes are centred on their path, so the rectangle is inset by half the stroke plus
        // room for the ticks and padding. At density 1 that is 13 + 5 + 8 = 26, so arcRect spans
        // 26 to 126.
        arcRect.top = scaleLength + progressWidth / 2 + padding;
        arcRect.left = scaleLength + progressWidth / 2 + padding;
        arcRect.right = diameter + (scaleLength + progressWidth / 2 + padding);
        arcRect.bottom = diameter + (scaleLength + progressWidth / 2 + padding);
        // The centre is half the size onMeasure reports, which is also the middle of arcRect: 152
        // / 2 = 76 in the example.
        centerX = (scaleLength * 2 + progressWidth + diameter + padding * 2) / 2;
        centerY = (scaleLength * 2 + progressWidth + diameter + padding * 2) / 2;

        //刻度画笔
        dialPaint = new Paint();
        dialPaint.setColor(Color.parseColor(dialColor));

        bgArcPaint = new Paint();
        bgArcPaint.setAntiAlias(true);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeWidth(bgArcWidth);
        bgArcPaint.setColor(backColor);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(Color.GREEN);

        valuePaint = new Paint();
        valuePaint.setTextSize(textSize);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        hintPaint = new Paint();
        hintPaint.setTextSize(hintSize);
        hintPaint.setColor(Color.parseColor(hintColor));
        hintPaint.setTextAlign(Paint.Align.CENTER);

        titlePaint = new Paint();
        titlePaint.setTextSize(titleSize);
        titlePaint.setColor(Color.parseColor(hintColor));
        titlePaint.setTextAlign(Paint.Align.CENTER);

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // Built once here, where the centre is known. onDraw only rotates it through its local
        // matrix.
        sweepGradient = new SweepGradient(centerX, centerY, gradientColors, null);

        matrix = new Matrix();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);

        // Forty steps of 9° make exactly 360°, so the canvas ends unrotated for the arcs below.
        // That is why every step rotates, even when it draws no tick. Ticks start pointing up from
        // the centre. Steps 16 to 24 draw nothing, which leaves a gap from 144° to 216° clockwise
        // around the bottom.
        if (isNeedDial) {
            for (int i = 0; i < 40; i++) {
                if (i > 15 && i < 25) {
                    canvas.rotate(9, centerX, centerY);

                } else {
                    // Every fifth step (0, 5, 10, 15, 25, 30, 35) gets a thicker tick that spans
                    // the whole scaleLength. The rest get a tick of length scaleWidth centred in
                    // that band: at density 1 it is offset by (13 − 5) / 2 = 4.
                    if (i % 5 == 0) {
                        dialPaint.setStrokeWidth(dpToPx(2f));
                        dialPaint.setColor(Color.parseColor(dialColor));
                        canvas.drawLine(centerX, centerY - diameter / 2 - progressWidth / 2 - padding, centerX, centerY - diameter / 2 - progressWidth / 2 - padding - scaleLength, dialPaint);

                    } else {
                        dialPaint.setStrokeWidth(dpToPx(1.4f));
                        dialPaint.setColor(Color.parseColor(smallDialColor));
                        canvas.drawLine(centerX, centerY - diameter / 2 - progressWidth / 2 - padding - (scaleLength - scaleWidth) / 2, centerX, centerY - diameter / 2 - progressWidth / 2 - padding - (scaleLength - scaleWidth) / 2 - scaleWidth, dialPaint);
                    }

                    canvas.rotate(9, centerX, centerY);
                }

            }
        }

        // drawArc angles run clockwise from 3 o'clock, so startAngle 270 begins at 12 o'clock.
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, bgArcPaint);
        // SweepGradient colours start at 3 o'clock. Rotating the local matrix by 130° moves the
        // first colour to 130° clockwise from there.
        matrix.setRotate(130, centerX, centerY);
        sweepGradient.setLocalMatrix(matrix);
        progressPaint.setShader(sweepGradient);
        // Same start as the background arc, with currentSweep degrees as its length.
        canvas.drawArc(arcRect, startAngle, currentSweep, false, progressPaint);

        if (isNeedValue) {
            // %.0f rounds the animated value to a whole number.
            String value = String.format("%.0f", currentValue);
            // drawText's y is the baseline, so adding textSize / 3 brings the digits near the
            // vertical centre. The unit is drawn below and the title above, each two thirds of
            // textSize from the centre.
            canvas.drawText(value, centerX, centerY + textSize / 3, valuePaint);
        }
        if (isNeedUnit) {
            canvas.drawText(unit, centerX, centerY + textSize * 2 / 3, hintPaint);
        }
        if (isNeedTitle) {
            canvas.drawText(title, centerX, centerY - textSize * 2 / 3, titlePaint);
        }
        invalidate();
    }

    /////////////////对外接口///////////////////////

    /**
     * 设置最大值
     *
     * @param maxValues
     */
    public void setMaxValues(float maxValues) {
        this.maxValue = maxValues;
        // Maps values to degrees: with the defaults, 270 / 60 = 4.5° per unit. maxValue must be
        // positive for this factor to be usable.
        degreesPerUnit = sweepAngle / maxValue;
    }

    public void reset() {
        // currentSweep is zeroed first, so the animation runs from 0 to 0 and the arc snaps empty.
        currentSweep = 0f;
        setCurrentValues(0);
    }

    public void complete() {
        // The animation starts from a full circle. The value 100 is clamped to maxValue, so with
        // the default 60 the arc settles at 60 × 4.5 = 270°.
        currentSweep = 360f;
        setCurrentValues(100f);
    }

    /**
     * 设置当前值
     *
     * @param currentValues
     */
    public void setCurrentValues(float currentValues) {
        // Clamps to the range 0 to maxValue. With a max of 60, 80 becomes 60 (270°) and −5 becomes
        // 0.
        if (currentValues > maxValue) {
            currentValues = maxValue;
        }
        if (currentValues < 0) {
            currentValues = 0;
        }

        this.currentValue = currentValues;
        // The animation starts from whatever currentSweep is now, even a mid-animation value, so
        // calls in quick succession move the arc smoothly. Example: with a max of 60, the value 30
        // animates to 30 × 4.5 = 135°.
        lastSweep = currentSweep;
        animateSweep(lastSweep, currentValues * degreesPerUnit, animDuration);

    }

    /**
     * Takes pixels, unlike setDiameter, which takes dp.
     */
    public void setBgArcWidth(int bgArcWidth) {
        this.bgArcWidth = bgArcWidth;
    }

    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setHintSize(int hintSize) {
        this.hintSize = hintSize;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setDiameter(int diameter) {
        // Converts dp to pixels, unlike the int size setters above.
        this.diameter = dpToPx(diameter);
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setIsNeedTitle(boolean isNeedTitle) {
        this.isNeedTitle = isNeedTitle;
    }

    private void setIsNeedUnit(boolean isNeedUnit) {
        this.isNeedUnit = isNeedUnit;
    }

    private void setIsNeedDial(boolean isNeedDial) {
        this.isNeedDial = isNeedDial;
    }

    private void animateSweep(float start, float sweepAngle, int time) {
        // Cancelling the previous animator stops it from writing currentSweep alongside the new
        // one.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(start, sweepAngle);
        animator.setDuration(time);
        animator.setTarget(currentSweep);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the sweep and works the shown value back from it, so the
                // number counts along with the arc: 90° at 4.5° per unit shows 20.
                currentSweep = (float) animation.getAnimatedValue();
                currentValue = currentSweep / degreesPerUnit;
            }
        });
        animator.start();
    }

    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 13 dp at density 2.75 gives 35.75 + 0.5 = 36.25, truncated
        // to 36 px.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
