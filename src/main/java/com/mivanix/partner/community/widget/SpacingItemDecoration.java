/*
 * Adds spacing, and divider bars when a non-zero color is given, to a RecyclerView. It does this
 * by forwarding onDraw and getItemOffsets to a BaseItemDecoration chosen from the layout manager.
 * The delegate is created on the first callback and then kept, so a later change of layout manager
 * still uses the first choice.
 */
package com.mivanix.partner.community.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * An {@link android.support.v7.widget.RecyclerView.ItemDecoration} that adds cell spacing around the views.
 * Delegates to a decoration matching the GridLayoutManager, StaggeredGridLayoutManager or LinearLayoutManager.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private BaseItemDecoration delegate;
    private int mColor;
    private int spacingHorizontal;
    private int spacingVertical;

    /**
     * Leaves mColor at 0, so the delegate gets no divider and only spacing is applied.
     */
    public SpacingItemDecoration(int spacingHorizontal, int spacingVertical) {
        this.spacingHorizontal = spacingHorizontal;
        this.spacingVertical = spacingVertical;
    }

    public SpacingItemDecoration(int spacingHorizontal, int spacingVertical, int color) {
        this(spacingHorizontal, spacingVertical);
        this.mColor = color;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The layout manager is read at the first callback, not at construction.
        if (delegate == null) {
            delegate = pickDecoration(parent.getLayoutManager());
        }
        delegate.onDraw(c, parent, state);
        // Draws the delegate's bars first, then the base decoration's own drawing.
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (delegate == null) {
            delegate = pickDecoration(parent.getLayoutManager());
        }
        delegate.getItemOffsets(outRect, view, parent, state);
    }

    private BaseItemDecoration pickDecoration(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager is tested before the fallback. Any manager matched by neither test
        // gets the linear delegate, which casts it to LinearLayoutManager, so such managers must
        // be of that type.
        if (layoutManager instanceof GridLayoutManager) {
            return new GridItemDecoration(spacingHorizontal, spacingVertical, mColor);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return new StaggeredGridSpacingDecoration(spacingHorizontal, spacingVertical, mColor);
        }
        return new LinearItemDecoration(spacingHorizontal, spacingVertical, mColor);
    }
}
