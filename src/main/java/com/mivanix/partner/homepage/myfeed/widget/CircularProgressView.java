/*
 * Draws a full grey ring with a blue, round-capped arc over it, both inside the largest square
 * centred in the view. The arc's sweep comes from a progress value clamped to 0–100. setProgress
 * stores the value and invalidates, and onDraw works out the square again from the current size on
 * every pass.
 */
package com.mivanix.partner.homepage.myfeed.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring around the record button: a grey track and, from twelve o'clock clockwise, the part done
 * (0 to 100 percent).
 */
public class CircularProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 4dp converted to pixels; a density of 2.0 gives an 8px stroke. Both paints use this
        // width, so onDraw's inset applies to both.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#E6E9F0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#3477FF"));
    }

    /**
     * @param progress percent done; values outside 0..100 are held to the nearest end
     */
    public void setProgress(int progress) {
        // Clamped before storing: 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Insetting by half the stroke keeps the stroke inside the view. For a 200x100 view with
        // an 8px stroke, size is 100 and the oval runs from (54,4) to (146,96).
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starts at -90 degrees, which is twelve o'clock; 25 percent sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, progress * 360f / 100, false, progressPaint);
    }
}
