/*
 * Draws a crop frame over whatever sits beneath the view, in one of two modes chosen by the round
 * flag. In rectangle mode each onDraw fits a frame of ratio lineWidth:lineHeight inside the view,
 * keeping padding on the bound side, then shades the four bands around it, outlines it and
 * stretches clipIcon over it. In round mode onDraw only blits mBitmap, a shaded layer with a
 * circular hole that buildMask(w, h) must build before the first such draw. lineWidth, lineHeight
 * and padding are static, so every ClipView instance reads and writes the same values.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.Logger;

public class ClipView extends View {

    public static final int ASPECT_NONE = -1;

    public static final int ASPECT_FIT = 1;

    public static final int ASPECT_FILL = 1;

    /**
     * Frame width share, static so it is shared by all instances; read once per draw together with
     * lineHeight, and the constructor's default of 1 gives a 1:1 frame.
     */
    public static int lineWidth;

    public static int lineHeight;

    /**
     * Inset in pixels kept between the frame and the bound edge of the view, on each side;
     * buildMask uses it the same way for the circle's diameter.
     */
    public static int padding = 150;

    private int lineColor;

    private float clipWidth;

    private float clipHeight;

    private boolean round;

    private static final int MASK_COLOR = 0x66000000;

    private static final float STROKE_WIDTH = 2f;

    /**
     * Last frame bounds computed by onDraw in rectangle mode; the icon is drawn into it.
     */
    private RectF clipRect;

    private Paint mPaint;

    /**
     * Full-view shaded layer with a transparent circle, created only by buildMask and drawn only
     * in round mode.
     */
    private Bitmap mBitmap;

    private Canvas mCanvas;

    private Bitmap clipIcon;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the ClipView styleable array, so these indices must
        // follow the declared attribute order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClipView, defStyleAttr, 0);
        lineWidth = ta.getInteger(3, ASPECT_FILL);
        lineHeight = ta.getInteger(1, ASPECT_FIT);
        // -1 as an ARGB int is opaque white, the frame colour when no attribute is set.
        lineColor = ta.getColor(0, -1);
        round = ta.getBoolean(2, false);
        ta.recycle();
        mPaint = new Paint();
        clipRect = new RectF();
        clipIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_clip_big);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        mPaint.reset();
        mPaint.setAntiAlias(true);
        if (round) {
            // Needs buildMask to have run, because mBitmap is created nowhere else.
            canvas.drawBitmap(mBitmap, 0, 0, null);
        } else {
            float lhRatio = (float) lineHeight / lineWidth;
            float whRatio = (float) h / w;

            Logger.d("clip " + lhRatio + "," + whRatio);

            // A frame taller, relative to its width, than the view is bound by width; otherwise by
            // height. For w=1080, h=1920 and a 1:1 ratio, 1 < 1.78, so clipWidth = 1080 - 300 =
            // 780 and clipHeight = 780. For w=1080, h=600, 1 > 0.56, so clipHeight = 600 - 300 =
            // 300 and clipWidth = 300.
            if (lhRatio < whRatio) {
                //translate by width
                clipWidth = w - 2 * padding;
                clipHeight = clipWidth * lineHeight / lineWidth;
            } else {
                //translate by height
                clipHeight = h - 2 * padding;
                clipWidth = clipHeight * lineWidth / lineHeight;
            }

            Logger.d("clip h,w:" + clipHeight + "," + clipWidth);

            // The four bands meet at the frame edges without overlapping, so the frame itself
            // stays unshaded and the mask alpha is not doubled anywhere.
            mPaint.setColor(MASK_COLOR);
            mPaint.setStyle(Paint.Style.FILL);
            //top
            canvas.drawRect(0, 0, w, (h - clipHeight) / 2f, mPaint);
            //bottom
            canvas.drawRect(0, (h + clipHeight) / 2, w, h, mPaint);
            //left
            canvas.drawRect(0, (h - clipHeight) / 2, (w - clipWidth) / 2f, (h + clipHeight) / 2f, mPaint);
            //right
            float rw = (w + clipWidth) / 2f;
            canvas.drawRect(rw, (h - clipHeight) / 2f, w, (h + clipHeight) / 2f, mPaint);

            mPaint.setColor(lineColor);
            mPaint.setStrokeWidth(STROKE_WIDTH);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(
                (w - clipWidth) / 2,
                (h - clipHeight) / 2,
                (w + clipWidth) / 2,
                (h + clipHeight) / 2,
                mPaint);

            clipRect.set(
                (w - clipWidth) / 2.0f,
                (h - clipHeight) / 2.0f,
                (w + clipWidth) / 2.0f,
                (h + clipHeight) / 2.0f
            );
            // The icon is scaled to fill the whole frame, so its aspect follows the frame rather
            // than the bitmap.
            canvas.drawBitmap(clipIcon, null, clipRect, mPaint);
        }
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        // No setter here calls invalidate, so changes appear on the next draw.
        this.lineColor = lineColor;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    /**
     * Static, so this changes the ratio for every ClipView, not only this one.
     */
    public void setLineWidth(int lineWidth) {
        ClipView.lineWidth = lineWidth;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        ClipView.lineHeight = lineHeight;
    }

    public boolean isRound() {
        return round;
    }

    public void setRound(boolean round) {
        this.round = round;
    }

    /**
     * Only the width fixes the circle: diameter is w - 2 * padding whatever h is, so w=1080 gives
     * radius 390 and a hole of radius 388. w and h must be positive for createBitmap.
     */
    public void buildMask(int w, int h) {
        clipWidth = w - 2 * padding;
        clipHeight = clipWidth;
        mPaint.reset();
        mPaint.setColor(lineColor);
        mPaint.setStrokeWidth(STROKE_WIDTH);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        // Shades the whole layer first, then strokes the outline ring on top of it.
        mCanvas.drawColor(MASK_COLOR);
        mCanvas.drawCircle(w / 2f, h / 2f, clipHeight / 2f, mPaint);

        mPaint.reset();
        mPaint.setAlpha(0);
        // DST_IN keeps the layer only where the drawn source has alpha; painting the circle with
        // alpha 0 clears its inside to transparent, while pixels outside the path are untouched.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(1f);
        Path path = new Path();
        //circle radius shrunk by 2 px
        path.addCircle(w / 2f, h / 2f, clipHeight / 2 - 2, Path.Direction.CCW);
        mCanvas.drawPath(path, mPaint);
    }

    private Bitmap scaleBitmap(Bitmap origin, float scrScale) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scrScale, scrScale);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    /**
     * Forgets the last laid-out frame; the next draw lays it out anew from lineWidth and lineHeight.
     */
    public void resetFrame() {
        clipWidth = 0;
        clipHeight = 0;
        clipRect.setEmpty();
    }

    public void useSmallIcon() {
        // Replaces the frame icon for later draws; it does not redraw by itself.
        clipIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_clip_small);
    }

}
