/*
 * Passes every nested scroll call through to CoordinatorLayout unchanged and logs the start result
 * and the scroll deltas.
 */
package com.mivanix.partner.insurance.main.adapter;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.mivanix.partner.common.utils.Logger;

/**
 * CoordinatorLayout that logs nested scroll events.
 */
public class MyCoordinatorLayout extends CoordinatorLayout   {
    public MyCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type) {
        boolean  result = super.onStartNestedScroll(child,target,nestedScrollAxes,type);
        Logger.d("==============onStartNestedScroll result:"+result);
        return result;
    }

    /**
     * This and onNestedScroll are the overloads without a type argument, while onStartNestedScroll
     * overrides the one that takes a type.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        Logger.d("==============onNestedPreScroll dy:"+dy);
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Logger.d("==============onNestedPreScroll dyConsumed:"+dyConsumed+", dyUnconsumed:"+dyUnconsumed);
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }
}
