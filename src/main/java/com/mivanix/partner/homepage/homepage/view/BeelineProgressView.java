/*
 * Draws a horizontal bar with round ends and a progress segment over it, on a 0 to 100 scale. Both
 * colours come from styled attributes read once in the constructor. setProgressValue only stores
 * the value, which onDraw reads; the setter does not invalidate, so the bar changes only when the
 * view is next drawn. onMeasure decides the bar's thickness, which onDraw uses both as stroke
 * width and as the inset that keeps the round caps inside the view.
 */
package com.mivanix.partner.homepage.homepage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.mivanix.partner.R;

public class BeelineProgressView extends View {

    private int backgroundColor = Color.GRAY;
    private int progressColor = Color.GRAY;

    private Paint mPaint;

    private long progressValue = 0;

    public BeelineProgressView(Context context) {
        this(context, null);
    }

    public BeelineProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeelineProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BeelineProgressView, defStyleAttr, 0);
    
        int attrCount = typedArray.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int attr = typedArray.getIndex(i);
            // The switch compares the styleable index returned by getIndex, not the attribute's
            // resource id.
            switch (attr) {
                // first styleable attribute: background color
                case 0:
                    backgroundColor = typedArray.getColor(attr, Color.GRAY);
                    break;
                // second styleable attribute: progress color
                case 1:
                    progressColor = typedArray.getColor(attr, Color.TRANSPARENT);
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();
        
        mPaint = new Paint();
        
        progressValue = 0;
    }
    
    public void setProgressValue(long value) {
        // Values above 100 are stored as 100; negative values are kept as given.
        progressValue = value > 100 ? 100 : value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = 0;
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                width = 0;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = 0;
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                // Under an AT_MOST height the bar is one tenth of its width, so 300 px wide gives
                // 30 px high, and the offered limit itself is not applied. UNSPECIFIED in either
                // direction yields 0.
                height = width / 10;
                break;
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                height = 0;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        int width = getMeasuredWidth();
        float height = getMeasuredHeight();

        // Both ends are inset by half the stroke width so the round caps fit; for a 200 by 20 view
        // the track runs from x 10 to x 190.
        float startX = height /2;
        float startY = height / 2;
    
        float endX = width - height /2;
        float endY = height / 2;
        
        float progress = progressValue / (float) 100.0 >= (float) 1 ? 1 : progressValue / (float) 100.0;
        // A negative stored value skips the progress segment entirely, while 0 still draws it.
        boolean hasProgress = progress >= (float) 0.0;


        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(height);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setShader(null);

        mPaint.setColor(backgroundColor);
        canvas.drawLine(startX, startY, endX, endY, mPaint);

        if (hasProgress) {
            mPaint.setShader(null);
            mPaint.setColor(progressColor);
            // For 200 by 20 at value 50 the segment ends at 0.5 * 200 - 10 = 90, and at 100 it
            // ends at 190, flush with the track. The floor of half the height plus 2 (12 here)
            // leaves a short visible stub at 0.
            float progressEndDraw = progress * width - height /2;
            progressEndDraw = progressEndDraw < (height / 2 + 2) ? (height / 2 + 2) : progressEndDraw;
            canvas.drawLine(startX, startY, progressEndDraw, endY, mPaint);
        }
    }
}
