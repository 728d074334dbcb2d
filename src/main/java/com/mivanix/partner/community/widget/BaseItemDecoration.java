/*
 * Holds the spacing and the optional divider shared by the grid and linear spacing decorations,
 * and declares the draw and offset hooks they implement. It does not extend
 * RecyclerView.ItemDecoration. SpacingItemDecoration forwards its own callbacks to these
 * package-private methods.
 */
package com.mivanix.partner.community.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView ItemDecoration 基类
 */
public abstract class BaseItemDecoration{

    protected int spacingHorizontal;
    protected int spacingVertical;
    protected Drawable mDivider;

    public BaseItemDecoration(int horizontal, int vertical, int color) {
        this.spacingHorizontal = horizontal;
        this.spacingVertical = vertical;
        // A color of 0 leaves mDivider null, and the subclasses' onDraw then returns at once, so
        // only spacing is applied.
        if (color != 0){
            mDivider = new ColorDrawable(color);
        }
    }

    abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);

    abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

}
