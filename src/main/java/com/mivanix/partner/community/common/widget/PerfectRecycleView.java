/*
 * Extends RecyclerView so that touch interception depends on which axes the layout manager can
 * scroll and on whether the finger has passed the touch slop. Down events record the tracked
 * pointer and its start position. setScrollingTouchSlop keeps this class's own slop value in step
 * with the superclass. On a move, RecyclerView's interception logic is consulted only when the
 * move qualifies as a scroll along a supported axis. Once the list is already dragging, every
 * decision goes straight to RecyclerView.
 */
package com.mivanix.partner.community.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 封装RecycleView 按滑动方向和触摸阈值决定是否拦截触摸事件
 */

public class PerfectRecycleView extends RecyclerView {
    private static final int INVALID_POINTER = -1;
    /**
     * Id of the pointer whose movement is measured; -1 until the first down event.
     */
    private int mScrollPointerId = INVALID_POINTER;

    /**
     * Start point of the tracked pointer, rounded to whole pixels by adding 0.5 before truncating.
     */
    private int mInitialTouchX;
    private int mInitialTouchY;
    /**
     * Distance in pixels a move must exceed on an axis before it counts as a scroll.
     */
    private int mTouchSlop;

    public PerfectRecycleView(Context context) {
        this(context, null);
    }

    public PerfectRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PerfectRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
    }


    /**
     * Mirrors the superclass slop choice into mTouchSlop, which is what onInterceptTouchEvent
     * compares against; unknown constants leave the current value in place.
     */
    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets tracking to the first pointer.
                mScrollPointerId = MotionEventCompat.getPointerId(e, 0);
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A further finger takes over tracking, and its position becomes the new start
                // point.
                mScrollPointerId = MotionEventCompat.getPointerId(e, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, mScrollPointerId);
                // The tracked pointer is not in this event, so nothing is intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // Example with mTouchSlop 8 on a vertical-only list: dx=20, dy=5 fails the
                // vertical test because 5 is not above 8, so the horizontal swipe is left to the
                // children; dx=3, dy=12 passes, and RecyclerView then decides.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    boolean startScroll = false;
                    boolean isHorizontal = getLayoutManager().canScrollHorizontally();
                    boolean isVertical = getLayoutManager().canScrollVertically();
                    // When the layout manager scrolls both ways, passing the slop on either axis
                    // is enough. When it scrolls one way only, that axis must also be at least as
                    // large as the other.
                    if (isHorizontal && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || isVertical)) {
                        startScroll = true;
                    }
                    if (isVertical && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || isHorizontal)) {
                        startScroll = true;
                    }
                    // The && short-circuits, so a move that does not qualify never reaches
                    // RecyclerView's interception logic.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                // Already dragging: interception is left entirely to RecyclerView.
                return super.onInterceptTouchEvent(e);
            }


            default:
                return super.onInterceptTouchEvent(e);
        }

    }
}
