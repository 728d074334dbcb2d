/*
 * Spaces and optionally divides the items of a LinearLayoutManager list. getItemOffsets puts
 * spacing before each item and on both of its sides, and after only the last item, so adjacent
 * items are one spacing apart. onDraw paints mDivider into the gap after each attached child
 * except the last one attached.
 */
package com.mivanix.partner.community.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Linear{@link android.support.v7.widget.RecyclerView.ItemDecoration}
 */

public class LinearItemDecoration extends BaseItemDecoration {

    public LinearItemDecoration(int horizontal, int vertical, int color) {
        super(horizontal, vertical, color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // Draws nothing when there is no divider or no child.
        if (null == mDivider || layoutManager.getChildCount() == 0) {
            return;
        }
        int count = parent.getChildCount();
        if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            // Stops at count - 1, so no bar is drawn after the last attached child.
            for (int i = 0; i < count - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The division is integer. With a top decoration of 30 and spacing 30, (31-30)/2 =
                // 0, so the bar starts at the child's bottom and fills the next item's top offset.
                float dividerTop = (float) ((layoutManager.getTopDecorationHeight(child) + 1 - spacingVertical) / 2);
                int dividerLeft = layoutManager.getLeftDecorationWidth(child);
                // The right edge subtracts the left decoration, which gives equal insets when left
                // and right spacing match.
                int dividerRight = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                int dividerBottom = (int) (child.getBottom() + dividerTop);
                int dividerTop1 = dividerBottom + spacingVertical;
                mDivider.setBounds(dividerLeft, dividerBottom, dividerRight, dividerTop1);
                mDivider.draw(c);
            }
        } else {
            for (int i = 0; i < count - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Same integer rounding as the vertical case, based on the left decoration. The
                // bar sits right after the child and fills the next item's leading offset.
                float dividerLeft = (float) ((layoutManager.getLeftDecorationWidth(child) + 1 - spacingHorizontal) / 2);
                int dividerLeft2 = (int) (child.getRight() + dividerLeft);
                int dividerRight2 = dividerLeft2 + spacingHorizontal;
                int dividerBottom2 = layoutManager.getTopDecorationHeight(child);
                // The bar spans from the top decoration to the height minus that same decoration.
                int dividerTop2 = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                mDivider.setBounds(dividerLeft2, dividerBottom2, dividerRight2, dividerTop2);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            int position = parent.getChildAdapterPosition(view);
            // Only the last adapter item gets trailing spacing. The end of the list then gets an
            // edge as wide as the start.
            if (position == layoutManager.getItemCount() - 1) {
                outRect.bottom = spacingVertical;
            }
            // Every item gets spacing before it, so this alone sets the gap between neighbours.
            outRect.top = spacingVertical;
            outRect.left = spacingHorizontal;
            outRect.right = spacingHorizontal;
        } else {
            int position = parent.getChildAdapterPosition(view);
            if (position == layoutManager.getItemCount() - 1) {
                outRect.right = spacingHorizontal;
            }
            outRect.top = spacingVertical;
            outRect.left = spacingHorizontal;
            outRect.bottom = spacingVertical;
        }
    }

}
