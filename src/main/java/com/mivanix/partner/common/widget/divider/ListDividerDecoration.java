/*
 * Draws dividers between RecyclerView items and reserves matching space through item offsets. The
 * drawable comes from the theme's listDivider attribute or from a resource, optionally with alpha.
 * Vertical lists get a line below each item, inset by the left and right offsets, and registered
 * special view types use a second drawable or none. Horizontal lists get a line to the right of
 * each item, inset by the top and bottom offsets.
 */
package com.mivanix.partner.common.widget.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private Drawable mDivider;
    private Drawable specialDivider;
    private List<Integer> specialViewTypes;

    private int mOrientation;
    private int leftOffset;
    private int rightOffset;
    private int topOffset;
    private int bottomOffset;
    private boolean showLastDivider = true;

    public ListDividerDecoration(Context context, int orientation) {

        // Reads the theme's listDivider drawable; the TypedArray is recycled at once.
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        mDivider = typedArray.getDrawable(0);
        typedArray.recycle();

        setOrientation(orientation);
    }

    public ListDividerDecoration(Context context, int orientation, @DrawableRes int drawableId) {
        mDivider = context.getResources().getDrawable(drawableId);
        setOrientation(orientation);
    }

    public ListDividerDecoration(Context context, int orientation, @DrawableRes int drawableId,
                                 int alpha) {
        // If the resource lookup throws, the theme's listDivider is used instead.
        try {
            mDivider = context.getResources().getDrawable(drawableId);
        } catch (Exception e) {
            final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
            mDivider = typedArray.getDrawable(0);
            typedArray.recycle();
        }
        setOrientation(orientation);
        // mutate gives this instance its own drawable state, so setAlpha (0 transparent to 255
        // opaque) leaves other users of the same resource unchanged.
        mDivider = mDivider.mutate();
        mDivider.setAlpha(alpha);
    }

    /**
     * Left and right offsets inset only the vertical-list dividers, and top and bottom offsets
     * only the horizontal-list ones; setters return this for chaining.
     */
    public ListDividerDecoration setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
        return this;
    }

    public ListDividerDecoration setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
        return this;
    }

    public ListDividerDecoration setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        return this;
    }

    public ListDividerDecoration setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
        return this;
    }

    /**
     * Accepts only LinearLayoutManager's HORIZONTAL or VERTICAL; anything else throws, so a bad
     * value fails at construction.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent,
                           RecyclerView.State state) {
        // horizontal lists get vertical dividers, vertical lists get horizontal ones
        if (mOrientation == HORIZONTAL) {
            drawVertical(c, parent, state);
        } else {
            drawHorizontal(c, parent, state);
        }
    }

    /**
     * 设置特殊分隔条的ViewType 以及 新分隔条div
     */
    public void setSpecialViewTypes(List<Integer> types, Drawable div) {
        // types replaces any earlier list and must not be null, since addAll rejects null. A null
        // div means special items get neither a drawn line nor reserved space.
        if (specialViewTypes == null) {
            specialViewTypes = new ArrayList<>();
        }
        specialViewTypes.clear();
        specialViewTypes.addAll(types);
        specialDivider = div;
    }


    public void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Example: width 1080, padding 16 on each side and both offsets 32 give a line from x=48
        // to x=1032.
        final int left = parent.getPaddingLeft() + leftOffset;
        final int right = parent.getWidth() - parent.getPaddingRight() - rightOffset;

        final int childCount = parent.getChildCount();
        final RecyclerView.Adapter adapter = parent.getAdapter();
        for (int i = 0; i < childCount; i++) {
            // Returning at the last attached child means the bottom child on screen never gets a
            // drawn line, whatever showLastDivider says; that flag only affects getItemOffsets.
            if (i == childCount - 1) {
                return;
            }
            int position = parent.getChildLayoutPosition(parent.getChildAt(i));
            if (specialViewTypes != null && specialViewTypes.contains(adapter.getItemViewType(position))) {
                if (specialDivider != null) {
                    drawDividerBelow(c, specialDivider, parent, i, left, right);
                }
            } else {
                drawDividerBelow(c, mDivider, parent, i, left, right);
            }
        }
    }

    private void drawDividerBelow(Canvas c, Drawable div, RecyclerView parent, int childIndex, int left, int right) {
        final View child = parent.getChildAt(childIndex);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                .getLayoutParams();
        // The line starts right below the child's bottom margin, inside the bottom inset from
        // getItemOffsets; for example, bottom 300, margin 8 and a 2 px drawable give y=308 to 310.
        final int top = child.getBottom() + params.bottomMargin;
        final int bottom = top + div.getIntrinsicHeight();
        div.setBounds(left, top, right, bottom);
        div.draw(c);
    }

    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    public void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int top = parent.getPaddingTop() + topOffset;
        final int bottom = parent.getHeight() - parent.getPaddingBottom() - bottomOffset;

        final int childCount = parent.getChildCount();
        // Every attached child, the last included, gets a line at its right edge; special view
        // types are not consulted in this direction.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Vertical lists reserve the divider's height below each item, matching where
        // drawDividerBelow paints.
        if (mOrientation == VERTICAL) {
            int position = parent.getChildLayoutPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (specialViewTypes != null && specialViewTypes.contains(adapter.getItemViewType(position))) {
                outRect.set(0, 0, 0, specialDivider != null ? specialDivider.getIntrinsicHeight() : 0);
            } else {
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            }
            // Clears the inset only for the adapter's final item, so with showLastDivider off the
            // list ends without trailing space.
            if (!showLastDivider && position == parent.getAdapter().getItemCount() - 1) {
                outRect.set(0, 0, 0, 0);
            }
        } else {
            // Horizontal lists reserve the divider's width right of every item, with no
            // exceptions.
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
