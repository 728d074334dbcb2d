/*
 * Draws a circular progress indicator with three parts: a full background ring, a gradient arc
 * whose sweep is the current value over progressMax, and the whole-number percentage in the
 * centre. A call to setAngle or animateToAngle can first play a short PulseAnimation, and the end
 * of that pulse calls startProgressAnimation. startProgressAnimation records the old and new
 * values, and on each frame ProgressAnimation moves animatedProgress from zero toward their
 * difference, then requests a redraw. onDraw reads previousAngle plus animatedProgress, so these
 * fields are the state that the animations and drawing share. The animating flag, set by this
 * view's own listener callbacks, makes new requests be ignored while the progress animation runs.
 */
package com.mivanix.partner.common.tools.widget.charts.roundView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.mivanix.partner.R;

public class RoundView extends View implements Animation.AnimationListener {

    /**
     * 0 means onDraw uses a fifth of the radius as the ring width.
     */
    private float ringWidth = 0;
    /**
     * Offset added to previousAngle in onDraw; it starts at 1, so before any animation the arc and
     * text show a value of 1 out of progressMax.
     */
    private float animatedProgress = 1;
    /**
     * Despite the names, these hold values in progressMax units rather than degrees: 40 with
     * progressMax 100 means 40%.
     */
    private float previousAngle = 0;
    private float currentAngle = 0;
    private int bgRingColor = 0;
    /**
     * 0 means onDraw falls back to the ring width and stores it here, so later draws keep that
     * width.
     */
    private float progressStrokeWidth = 0;
    private int progressStartColor = 0;
    private int progressEndColor = 0;

    /**
     * 0 means onDraw derives the radius from the view size.
     */
    private float mRadius = 0;
    private int[] gradientColors = {};
    /**
     * Value that fills the whole 360-degree ring and shows as 100 in the text; read as a dimension
     * with a default of 100.
     */
    private float progressMax;

    private Paint bgRingPaint;
    private Paint progressPaint;
    private Paint mTextPaint;
    private Paint percentPaint;
    private ProgressAnimation progressAnimation;
    private PulseAnimation pulseAnimation;

    /**
     * Built once on the first draw from gradientColors and the centre at that moment, then reused
     * by every later draw.
     */
    private Shader sweepShader;
    private boolean animating = false;
    /**
     * When false, the gradient uses the start colour for both stops, giving a solid ring.
     */
    private boolean hasEndColor = false;

    private int mTextColor;
    private float mTextSize;

    public RoundView(Context context) {
        this(context, null);
    }

    public RoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public RoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each attribute falls back to its given default when absent; recycle must follow all the
        // reads because it returns the TypedArray for reuse.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        ringWidth = typedArray.getDimension(R.styleable.RoundView_ring_width, 0);
        bgRingColor = typedArray.getColor(R.styleable.RoundView_bg_ring_color, Color.parseColor("#F5F6FA"));//#F5F6FA
        progressStrokeWidth = typedArray.getDimension(R.styleable.RoundView_progress_stroke_width, 0);
        progressStartColor = typedArray.getColor(R.styleable.RoundView_progress_ring_start_color, context.getResources().getColor(R.color.c_main2));
        // 0 stands for "not set" here; init turns it into the start colour.
        progressEndColor = typedArray.getColor(R.styleable.RoundView_progress_ring_end_color, 0);
        mRadius = typedArray.getDimension(R.styleable.RoundView_mRadius,0);
        mTextColor = typedArray.getColor(R.styleable.RoundView_mTextColor, Color.parseColor("#4D7AFF"));
        // The default text size is 20 dp converted to pixels for this display.
        mTextSize = typedArray.getDimension(R.styleable.RoundView_mTextSize, dpToPx(context, 20));
        progressMax = typedArray.getDimension(R.styleable.RoundView_progressMax,100);

        typedArray.recycle();

        // init must run after the attributes are read because the paints take their colours and
        // sizes when they are created.
        init();
    }

    private void init() {
        bgRingPaint = new Paint();
        bgRingPaint.setAntiAlias(true);
        bgRingPaint.setStyle(Paint.Style.STROKE);
        bgRingPaint.setColor(bgRingColor);

        // An end colour of 0 can't be told apart from one left unset, so it also yields a solid
        // ring in the start colour.
        if (progressEndColor == 0) {
            hasEndColor = false;
            progressEndColor = progressStartColor;
        }else {
            hasEndColor = true;
        }

        gradientColors = new int[]{progressStartColor, progressEndColor};

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressStrokeWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);

        percentPaint = new Paint();
        percentPaint.setAntiAlias(true);
        percentPaint.setStyle(Paint.Style.FILL);
        percentPaint.setTextAlign(Paint.Align.CENTER);
        percentPaint.setColor(mTextColor);
        // The percent sign is drawn at half the size of the number.
        percentPaint.setTextSize(mTextSize/2);

        progressAnimation =  new ProgressAnimation();
        // Only the progress animation reports to this view, so animating tracks that animation and
        // not the pulse.
        progressAnimation.setAnimationListener(this);

        pulseAnimation = new PulseAnimation();
        pulseAnimation.setDuration(100);
    }


    public float getmProgressMax() {
        return progressMax;
    }

    public void setmProgressMax(float mProgressMax) {
        this.progressMax = mProgressMax;
    }

    /**
     * Updates the first gradient stop and, while no end colour was given, the second stop too, so
     * the ring stays solid; the shader is built from gradientColors on the first draw, so a call
     * made before then is used.
     */
    public void setmProgressRingStartColor(int color){
        progressStartColor = color;
        gradientColors[0] = color;
        if(!hasEndColor){
            hasEndColor = false;
            gradientColors[1] = color;
        }
    }

    public void setmTextColor(int color){
        mTextColor = color;
        mTextPaint.setColor(mTextColor);
        percentPaint.setColor(mTextColor);
    }

    /**
     * After this call, later start-colour changes no longer overwrite the end stop.
     */
    public void setmProgressRingEndColor(int color){
        progressEndColor = color;
        gradientColors[1] = color;
        hasEndColor = true;
    }

    public void setAngle(final float angle) {
        animateToAngle(angle, true);
    }

    /**
     * Requests made while a progress animation runs are dropped, not queued. With a pulse, the
     * pulse listener is replaced on each call, so the progress animation starts with this call's
     * value only when the 100 ms pulse ends.
     */
    public void animateToAngle(final float angle, final boolean hasPulseAnimation) {
        if (!animating) {
            if (hasPulseAnimation) {
                pulseAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        startProgressAnimation(angle);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                startAnimation(pulseAnimation);
            } else {
                startProgressAnimation(angle);
            }
        }
    }

    private void startProgressAnimation(float angle) {
        // The old target becomes the base, so animatedProgress only has to cover the difference.
        previousAngle = currentAngle;
        currentAngle = angle;

        // Larger changes run longer: going from 0 to 40 gives 40 * 15 + 500 = 1100 ms, and a
        // change of 0 still takes 500 ms.
        int animationDuration = (int) (Math.abs(currentAngle - previousAngle) * 15) + 500;
        progressAnimation.setDuration(animationDuration);
        progressAnimation.setInterpolator(new DecelerateInterpolator());
        startAnimation(progressAnimation);
    }

    public class ProgressAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // The difference may be negative, in which case the arc shrinks from previousAngle
            // toward currentAngle; at interpolatedTime 1 the sum equals currentAngle.
            if(currentAngle - previousAngle >= 0) {
                animatedProgress = (interpolatedTime * (currentAngle - previousAngle));
            }else {
                animatedProgress = (interpolatedTime * (currentAngle - previousAngle));
            }
            // The redraw makes onDraw read the updated value.
            postInvalidate();
        }
    }

    /**
     * Briefly scales the whole view about its centre before the progress animation starts.
     */
    public class PulseAnimation extends Animation {
        // 放大缩小最大比例
        private final static float MAX_SCALE_VALUE = 0.4f;
        private int centerX, centerY;

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The pivot is the view's own centre, taken from the size passed when the animation is
            // initialised.
            centerX = width / 2;
            centerY = height / 2;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // The four pieces keep the scale continuous: 1.0 rises to 1.1 at 0.25, falls to 1.0 at
            // 0.5, dips to 0.9 at 0.75 and returns to 1.0 at 1 (0.6 + 0.4 * 1).
            if (interpolatedTime < 0.25) {
                float scale = 1 + MAX_SCALE_VALUE * interpolatedTime;
                t.getMatrix().setScale(scale, scale, centerX, centerY);
            } else if (interpolatedTime >= 0.25 && interpolatedTime < 0.5) {
                float scale = 1 + MAX_SCALE_VALUE * (0.5f - interpolatedTime);
                t.getMatrix().setScale(scale, scale, centerX, centerY);
            } else if (interpolatedTime >= 0.5 && interpolatedTime < 0.75) {
                float scale = 0.9f + MAX_SCALE_VALUE * (0.75f - interpolatedTime);
                t.getMatrix().setScale(scale, scale, centerX, centerY);
            } else if (interpolatedTime >= 0.75 && interpolatedTime <= 1) {
                float scale = 0.6f + MAX_SCALE_VALUE * interpolatedTime;
                t.getMatrix().setScale(scale, scale, centerX, centerY);
            }
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        float centerX = this.getWidth() / 2;
        float centerY = this.getHeight() / 2;
        float radius;
        // A zero radius attribute sizes the ring to the smaller half-dimension, so a 200 x 150
        // view gives 75.
        if(mRadius == 0){
            radius = Math.min(this.getWidth() / 2, this.getHeight() / 2);
        }else {
            radius = mRadius;
        }

        float ringWidth = this.ringWidth == 0 ? radius / 5 : this.ringWidth;
        // The stroke is centred on the path, so pulling the path in by half the ring width keeps
        // the ring inside the radius: radius 100 with ring width 20 draws the path at 90.
        float radiusReal = radius - ringWidth/2;
        bgRingPaint.setStrokeWidth(ringWidth);

        canvas.drawCircle(centerX, centerY, radiusReal, bgRingPaint);

        if(sweepShader == null){
            sweepShader = new SweepGradient(centerX, centerY, gradientColors, null);
            progressPaint.setShader(sweepShader);
        }
        // Writing the fallback back into the field makes it permanent, and computeStartAngle below
        // reads this field.
        progressStrokeWidth = progressStrokeWidth == 0? ringWidth : this.progressStrokeWidth;
        progressPaint.setStrokeWidth(progressStrokeWidth);

        double adjAngle = computeStartAngle(radiusReal);
        // Multiplying by DRAD and then calling toDegrees cancel out, so this is -(90 + adjAngle)
        // degrees. Because the arc starts at adjAngle in the rotated canvas, it begins exactly at
        // the top. With stroke 20 and path radius 90, adjAngle is about 6.4 and the canvas turns
        // by about -96.4.
        float rotateAngle = (float) Math.toDegrees(-DRAD * (90d + adjAngle));
        canvas.save();
        //图形逆时针旋转，使进度从顶部开始
        canvas.rotate(rotateAngle, centerX, centerY);
        //顺时针绘制进度圆弧
        canvas.drawArc(new RectF( centerX - radiusReal,  centerY - radiusReal,  centerX + radiusReal,  centerY + radiusReal), (float)adjAngle, (previousAngle + animatedProgress)/progressMax * 360 , false, progressPaint);
        // Undoing the rotation keeps the text upright.
        canvas.restore();

        // The cast truncates: 33.9 of 100 shows "33", and 50 with progressMax 200 shows "25".
        String text = (((int) ( (previousAngle + animatedProgress)/progressMax * 100))+"");
        float textWidth = mTextPaint.measureText(text) ;
        percentPaint.measureText("%");
        // The baseline sits half the font height below the centre, raised by a fixed 12 px; the
        // number is shifted 12 px left, and the sign starts at the number's right edge.
        float textHeight = centerY + getFontHeight()/2 - 12;
        canvas.drawText(text, centerX - 12, textHeight, mTextPaint);
        canvas.drawText("%", centerX + textWidth/2 , textHeight, percentPaint);

        super.onDraw(canvas);
    }

    //  本方法获取文字的高 可包含最高的汉字最大高度
    public float getFontHeight()
    {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full line height in pixels.
        return fontMetrics.descent - fontMetrics.ascent ;
    }

    //方便换算弧度
    private static final double DRAD = 0.017453292519943295;
    private double computeStartAngle(float radius) {
        // This is the angle at the centre covered by half the stroke width, which is how far the
        // rounded cap reaches past the arc's start. The radius must exceed half the stroke,
        // otherwise asin returns NaN.
        return Math.toDegrees(Math.asin(progressStrokeWidth / 2 / radius));
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Reached only through the progress animation's listener.
        animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    //dp转px
    private int dpToPx(Context context, float dp){
        // applyDimension returns a float, which the cast truncates toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

}
