// Stand-in for the LiteAV demo's range slider (demo code, not served): a bar with a left and a right
// pin, in percent of its width; dragging a pin reports its press and, on release, both positions.
package com.tencent.liteav.demo.ugccommon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSlider extends View {
    public static final int TYPE_LEFT = 1;
    public static final int TYPE_RIGHT = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int left = 0;
    private int right = 100;
    private int dragging;
    private OnRangeChangeListener listener;

    public interface OnRangeChangeListener {
        void onKeyDown(int type);

        void onKeyUp(int type, int leftPinIndex, int rightPinIndex);
    }

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(6);
    }

    public void setRangeChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    public void resetRangePos() {
        left = 0;
        right = 100;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) {
            return false;
        }
        int at = Math.max(0, Math.min(100, (int) (event.getX() * 100 / getWidth())));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(at - left) <= Math.abs(at - right) ? TYPE_LEFT : TYPE_RIGHT;
                if (listener != null) {
                    listener.onKeyDown(dragging);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == TYPE_LEFT) {
                    left = Math.min(at, right);
                } else {
                    right = Math.max(at, left);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onKeyUp(dragging, left, right);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(getWidth() * left / 100f, y, getWidth() * right / 100f, y, paint);
        canvas.drawCircle(getWidth() * left / 100f, y, 12, paint);
        canvas.drawCircle(getWidth() * right / 100f, y, 12, paint);
    }
}
