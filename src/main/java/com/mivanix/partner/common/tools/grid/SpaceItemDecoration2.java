/*
 * Gives every item of a RecyclerView the same four offsets, fixed at construction, whatever its
 * position or the layout manager.
 */
package com.mivanix.partner.common.tools.grid;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same space around every item: left, top, right and bottom, in px.
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public SpaceItemDecoration2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets of facing sides add up: bottom 8 and top 8 leave 16 px between stacked items.
        outRect.set(left, top, right, bottom);
    }
}
