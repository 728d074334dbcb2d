/*
 * Draws the image clipped to a rounded rectangle the size of the view when the radius is positive,
 * and draws it unchanged otherwise. The clip is saved and restored around the normal draw, so it
 * does not carry over to drawing after onDraw. For example, a 200×100px view with round 16 gets
 * 16px corner arcs.
 */
package com.mivanix.partner.community.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView with rounded corners; the radius is in px.
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private int round;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, int round) {
        super(context);
        // This sets the field without invalidating, because the view has not been drawn yet.
        this.round = round;
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRound(int round) {
        this.round = round;
        // The view is redrawn so that a new radius shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (round <= 0) {
            super.onDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, round, round, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
