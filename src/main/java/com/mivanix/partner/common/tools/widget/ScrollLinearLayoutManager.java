/*
 * A LinearLayoutManager whose smooth-scroll speed depends on how far it has to go. Each smooth
 * scroll builds a scroller that divides a base time per inch by the item distance, so longer jumps
 * move faster per pixel. The first speed is computed from the first attached child's position;
 * after that the position last given to setPos is used instead.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private static final float MILLISECONDS_PER_INCH = 3000.0F;
    private int pos;
    private boolean hasScrolled;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(
                recyclerView.getContext()) {

            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollLinearLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                if (ScrollLinearLayoutManager.this.getChildAt(0) != null) {
                    int curPos = ScrollLinearLayoutManager.this.getPosition(ScrollLinearLayoutManager.this.getChildAt(0));
                    if (hasScrolled) {
                        curPos = pos;
                    }
                    // Example: target 10 from position 4 gives distance 6, so at 480 dpi each
                    // pixel takes 3000 / 6 / 480, about 1.04 ms; a distance of 0 is raised to 1 to
                    // avoid dividing by zero.
                    int direction = position - curPos;
                    direction = Math.abs(direction);
                    direction = direction == 0 ? 1 : direction;
                    hasScrolled = true;
                    return MILLISECONDS_PER_INCH / (float) direction / displayMetrics.densityDpi;
                } else {
                    // With no children there is no start position, so the undivided base speed is
                    // used.
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
