package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The picture under a {@link ClipView}: it can be dragged and pinched, and
 * {@link #getClipBitmap()} cuts out what lies inside the ClipView's frame. The frame is worked
 * out as ClipView does, from this view's size and ClipView's frame ratio and padding. At first
 * the picture covers the frame; in friendly mode (a camera photo of wCB x hCB) the whole photo
 * fits inside the frame instead.
 */
public class ClipImageView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private boolean friendly;
    private int wCB;
    private int hCB;
    private Drawable placedDrawable;
    private int placedWidth;
    private int placedHeight;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setFriendly(boolean friendly) {
        this.friendly = friendly;
        placedDrawable = null;
    }

    public void setwCB(int wCB) {
        this.wCB = wCB;
    }

    public void sethCB(int hCB) {
        this.hCB = hCB;
    }

    /**
     * The frame of the ClipView over this view, in this view's coordinates.
     */
    private RectF getClipRect() {
        float w = getWidth();
        float h = getHeight();
        float clipWidth;
        float clipHeight;
        if (ClipView.lineWidth <= 0 || ClipView.lineHeight <= 0) {
            clipWidth = w;
            clipHeight = h;
        } else if ((float) ClipView.lineHeight / ClipView.lineWidth < h / w) {
            clipWidth = w - 2 * ClipView.padding;
            clipHeight = clipWidth * ClipView.lineHeight / ClipView.lineWidth;
        } else {
            clipHeight = h - 2 * ClipView.padding;
            clipWidth = clipHeight * ClipView.lineWidth / ClipView.lineHeight;
        }
        return new RectF((w - clipWidth) / 2, (h - clipHeight) / 2, (w + clipWidth) / 2, (h + clipHeight) / 2);
    }

    /**
     * Places the picture over the frame, once per picture, size and mode.
     */
    private void placeImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (drawable == placedDrawable && getWidth() == placedWidth && getHeight() == placedHeight) {
            return;
        }
        placedDrawable = drawable;
        placedWidth = getWidth();
        placedHeight = getHeight();
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        RectF clip = getClipRect();
        float scale;
        if (friendly && wCB > 0 && hCB > 0) {
            // The whole camera picture (wCB x hCB, decoded here at dw wide) fits in the frame.
            scale = Math.min(clip.width() / wCB, clip.height() / hCB) * (wCB / dw);
        } else if (friendly) {
            scale = Math.min(clip.width() / dw, clip.height() / dh);
        } else {
            scale = Math.max(clip.width() / dw, clip.height() / dh);
        }
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(clip.centerX() - dw * scale / 2, clip.centerY() - dh * scale / 2);
        setImageMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        placeImage();
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                lastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * What lies inside the frame, at the size the frame has on screen.
     */
    public Bitmap getClipBitmap() {
        RectF clip = getClipRect();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) clip.width()), Math.max(1, (int) clip.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-clip.left, -clip.top);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            canvas.concat(matrix);
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
