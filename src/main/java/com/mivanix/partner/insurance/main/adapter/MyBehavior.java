/*
 * Extends the AppBarLayout behaviour in two ways. It reports touch-driven pull gestures to an
 * optional callback: start when a touch nested scroll begins, each downward leftover delta, and
 * end when it stops. It also ends non-touch (fling) nested scrolling once the bar is fully
 * expanded or fully collapsed in the fling's direction, after the base behaviour has applied the
 * scroll step.
 */
package com.mivanix.partner.insurance.main.adapter;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.mivanix.partner.common.utils.Logger;

/**
 * AppBarLayout Behavior that reports pull-down gestures and stops non-touch nested scrolling at the edges.
 */
public class MyBehavior extends AppBarLayout.Behavior{
    private OnHeaderRefreshBack headerRefreshCallback;

    /**
     * The (Context, AttributeSet) constructor lets the behaviour be declared from layout XML.
     */
    public MyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout abl, View directTargetChild, View target, int nestedScrollAxes, int type) {
        Logger.d("==============onStartNestedScroll");
        // Reported at every touch nested scroll start, whether or not super accepts it.
        if (headerRefreshCallback != null && type == ViewCompat.TYPE_TOUCH) {
            headerRefreshCallback.onPullDownStart();
        }
        return super.onStartNestedScroll(parent, abl, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        Logger.d("==============onNestedPreScroll dy:" + dy);
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Runs after super so it reads the offset that super has just applied.
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        Logger.d("==============onNestedScroll dyConsumed:" + dyConsumed + ", dyUnconsumed:" + dyUnconsumed);
        // A negative unconsumed dy is a touch drag down that neither the scrolling child nor the
        // bar absorbed. It is passed on as is, still negative.
        if (headerRefreshCallback != null && type == ViewCompat.TYPE_TOUCH && dyUnconsumed < 0) {
            headerRefreshCallback.onPullDown(dyUnconsumed);
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        Logger.d("==============onStopNestedScroll type:" + type);
        if (headerRefreshCallback != null && type == ViewCompat.TYPE_TOUCH) {
            headerRefreshCallback.onPullDownEnd();
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    /**
     * Applies only to non-touch scrolls. An offset of 0 means fully expanded, and
     * −totalScrollRange means fully collapsed. Example: range 300, offset −300 and dy 12 stop the
     * fling.
     */
    private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int currOffset = getTopAndBottomOffset();
            if ((dy < 0 && currOffset == 0) || (dy > 0 && currOffset == -child.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    /**
     * Every callback fires only for touch-type nested scrolls, and only while a callback is set.
     */
    public interface OnHeaderRefreshBack {
        void onPullDownStart();
        void onPullDown(int dyUnconsumed);
        void onPullDownEnd();
    }

    public void setOnHeaderRefreshBack(OnHeaderRefreshBack callback) {
        headerRefreshCallback = callback;
    }
}
