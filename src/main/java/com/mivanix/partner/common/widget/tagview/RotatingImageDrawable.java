/*
 * Draws a bitmap through a shader placed at the largest square centred in the drawable's bounds,
 * and spins it without stopping. Each bounds change rebuilds the shader and the animator and
 * starts the animator. Each animator frame stores an angle in mRotate and calls invalidateSelf.
 * draw then turns the canvas by that angle around the square's centre and fills it with the shader
 * paint. The animator only exists after onBoundsChange has run, so bounds must be set before start
 * or stop is called.
 */
package com.mivanix.partner.common.widget.tagview;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;

public class RotatingImageDrawable extends Drawable implements Animatable {
    private Bitmap mBitmap;
    private Paint mPaint;
    private float mRotate;
    private RectF mRect = new RectF();
    private ValueAnimator mValueAnimator;
    private int offsetX;
    private int offsetY;

    public RotatingImageDrawable(Bitmap bitmap) {
        mBitmap = bitmap;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.translate(offsetX, offsetY);
        // The canvas is already translated to the square's top-left corner, so half the square's
        // width and height is the square's centre.
        canvas.rotate(mRotate, mRect.width() / 2, mRect.height() / 2);
        // drawPaint fills the whole clip, not just the square. The CLAMP tile modes stretch the
        // bitmap's edge pixels over any area beyond it.
        canvas.drawPaint(mPaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mRect.set(squareBounds(bounds));
        offsetX = (int) mRect.left;
        offsetY = (int) mRect.top;
        // The bitmap is prepared for the full bounds' width and height, not for the square. Its
        // top-left corner lands on the square's top-left corner.
        Bitmap result = BitmapUtils.centerCrop(mBitmap, bounds.width(), bounds.height());
        BitmapShader shader = new BitmapShader(result, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint.setShader(shader);
        // Ends the previous animator before it is replaced, so its listener no longer drives
        // invalidation.
        if (isRunning()) {
            stop();
        }
        // Runs from 0 to 2880 degrees, which is eight turns, in 2000 ms. 2880 is a multiple of
        // 360, so each restart begins at the same orientation where the last run ended.
        mValueAnimator = ValueAnimator.ofFloat(0, 360 * 8).setDuration(2000);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            boolean reachedMax = false;  // 是否已越过 6 圈的角度

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRotate = (float) animation.getAnimatedValue();
                // Frames at or below 2160 degrees pass through and clear the flag. The first frame
                // above 2160, for example 2200, is held at 2160 and sets the flag. Later frames,
                // for example 2300, are used as they are, until a restart brings the value back to
                // 2160 or below.
                if (mRotate <= (360 * 6)) {
                    reachedMax = false;
                } else {
                    if (!reachedMax) {
                        mRotate = 360 * 6;
                        reachedMax = true;
                    }
                }
                invalidateSelf();
            }
        });
        mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator.setRepeatMode(ValueAnimator.RESTART);
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        start();
    }

    /**
     * Example: bounds 0,0,200,100 give min 100 and centre 100,50, so the square is 50,0,150,100.
     * An odd side loses a pixel because min/2 rounds down: 101 gives a side of 100.
     */
    private Rect squareBounds(Rect bounds) {
        int min = Math.min(bounds.width(), bounds.height());
        int cx = bounds.centerX();
        int cy = bounds.centerY();
        return new Rect(cx - min / 2, cy - min / 2, cx + min / 2, cy + min / 2);
    }

    @Override
    public void start() {
        mValueAnimator.start();
    }

    @Override
    public void stop() {
        mValueAnimator.end();
    }

    @Override
    public boolean isRunning() {
        // The null check lets onBoundsChange ask this before the first animator exists.
        return mValueAnimator != null && mValueAnimator.isRunning();
    }
}
