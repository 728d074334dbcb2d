/*
 * ScrollView that reports its vertical scroll position to a listener during and after touch
 * scrolling. Each touch event reports the current position at once. ACTION_UP and ACTION_SCROLL
 * start a 50 ms polling loop in the handler that keeps reporting until the position stops
 * changing, so motion that continues after the finger lifts is still reported. lastScrollY is
 * shared between the touch path and the loop.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 一个能实时监听滚动的滚动视图
 */
public class MyScrollView extends ScrollView {
    private OnScrollListener scrollListener;

    /**
     * 上一次滚动到的位置
     */
    private int lastScrollY;

    /**
     * 每隔 50ms 检查一次滚动位置，直到位置不再变化
     */
    private Handler handler = new Handler() {

        // Each tick reports the position and reschedules only while it changes; e.g. after a lift
        // at 100, the ticks read 180, 220 and 220, and the last one stops the loop.
        public void handleMessage(Message msg) {
            int scrollY = MyScrollView.this.getScrollY();
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 50);
            }
            // The listener is also called on the final unchanged tick, so the settled position is
            // reported at least once.
            if (scrollListener != null) {
                scrollListener.onScroll(scrollY);// 把位置带出去
            }
        }
    };

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            // Resetting lastScrollY here gives the next poll the current position as its starting
            // point.
            lastScrollY = this.getScrollY();
            scrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Polling starts on release so that scrolling which goes on without the finger
                // keeps being reported.
                handler.sendMessageDelayed(handler.obtainMessage(), 50);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_SCROLL:
                handler.sendMessageDelayed(handler.obtainMessage(), 50);
                break;
            default:
                break;
        }
        // Returns the ScrollView's own result, so the listener never changes how touches are
        // handled.
        return super.onTouchEvent(ev);
    }

    /**
     * 滚动的回调接口
     */
    public interface OnScrollListener {
        /**
         * 回调方法， 返回MyScrollView滚动的Y方向距离
         *
         * @param scrollY Y方向的滚动距离
         */
        public void onScroll(int scrollY);
    }
}
