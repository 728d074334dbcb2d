/*
 * Draws a rounded grey track and a blue thumb whose width is the visible share of a bound
 * RecyclerView and whose position is its horizontal scroll progress. Every recompute in update
 * invalidates, so onDraw repaints with the new values.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A short track under a sideways list with a thumb that shows how far the list is scrolled.
 */
public class HIndicator extends View {
    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    /**
     * The visible part of the list (0 to 1) and how far it is scrolled (0 to 1).
     */
    private float thumbRatio = 0.5F;
    private float progress;

    public HIndicator(Context context) {
        this(context, null);
    }

    public HIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFE5E5E5);
        thumbPaint.setColor(0xFF3477FF);
    }

    public void bindRecyclerView(final RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                update(view);
            }
        });
        // Posted so the sizes are read once the list has laid out, giving a first state before any
        // scroll.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                update(recyclerView);
            }
        });
    }

    private void update(RecyclerView recyclerView) {
        int extent = recyclerView.computeHorizontalScrollExtent();
        int range = recyclerView.computeHorizontalScrollRange();
        int offset = recyclerView.computeHorizontalScrollOffset();
        // An empty or unmeasured list keeps the previous thumb.
        if (range <= 0) {
            return;
        }
        thumbRatio = Math.min(1F, (float) extent / range);
        // Extent 300, range 1200 and offset 450 give ratio 0.25 and progress 450/900 = 0.5; when
        // everything fits, progress is 0 and the thumb fills the track.
        progress = range > extent ? (float) offset / (range - extent) : 0F;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Half the height as radius gives both ends a full semicircle.
        float radius = height / 2;
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float thumbWidth = width * thumbRatio;
        // The thumb moves over the width it does not cover: on a 100 px track a 25 px thumb at 0.5
        // starts at 37.5.
        float left = (width - thumbWidth) * progress;
        rect.set(left, 0, left + thumbWidth, height);
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }
}
