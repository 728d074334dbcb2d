/*
 * Resizes the pager to the natural height of the page now shown, and can turn swiping off.
 * onMeasure looks up pages registered with addPageView by position and falls back to the child at
 * that index. It keeps the measured height in a field, which updateLayoutHeight later writes into
 * the layout params. The scrollable flag is read on every touch event, so setScrollble takes
 * effect on the next gesture.
 */
package com.mivanix.partner.homepage.homepage.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class AdaptiveViewPager extends ViewPager {

    private int height = 0;
    /**
     * Keyed by page position; registering the same position again replaces the earlier view, and
     * insertion order is kept.
     */
    private HashMap<Integer, View> childViews = new LinkedHashMap<>();
    private int pageLimit;

    private boolean scrollable = true;

    public AdaptiveViewPager(@NonNull Context context) {
        super(context);
    }

    public AdaptiveViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = childViews.containsKey(getCurrentItem()) ? childViews.get(getCurrentItem()) : getChildAt(getCurrentItem());
        if (child != null) {
            // An UNSPECIFIED height lets the page report its full content height, which is then
            // forced on the pager as an EXACTLY spec: a page that measures 480 px makes the pager
            // 480 px tall.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void updateLayoutHeight(int pageLimit) {
        this.pageLimit = pageLimit;
        // Acts only when more pages are registered than pageLimit. It applies whatever height the
        // last onMeasure found, which is 0 before any measure pass. The cast requires the pager's
        // layout params to be FrameLayout ones.
        if (childViews.size() > pageLimit) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else {
                layoutParams.height = height;
            }
            setLayoutParams(layoutParams);
        }
    }

    public void addPageView(View view, int position) {
        childViews.put(position, view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // When not scrollable, interception is refused so child views still receive their touches,
        // while onTouchEvent below consumes events without paging.
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        } else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onTouchEvent(ev);
        } else
            return true;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
