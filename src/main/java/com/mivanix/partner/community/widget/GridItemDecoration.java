/*
 * Spaces and optionally divides the items of a GridLayoutManager list. getItemOffsets gives the
 * outer edges full spacing and splits each inner gap between neighbouring spans, so that, up to
 * integer truncation, every gap equals the spacing. onDraw paints mDivider over those gaps,
 * reading back the decoration sizes that getItemOffsets produced. Both methods branch on
 * orientation and swap the roles of the horizontal and vertical spacing.
 */
package com.mivanix.partner.community.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid {@link  android.support.v7.widget.RecyclerView.ItemDecoration}
 */

public class GridItemDecoration extends BaseItemDecoration {

    public GridItemDecoration(int horizontal, int vertical, int color) {
        super(horizontal, vertical, color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        // Draws nothing when there is no divider or no child.
        if (null == mDivider || layoutManager.getChildCount() == 0) {
            return;
        }
        int spanCount = layoutManager.getSpanCount();
        int count = parent.getChildCount();
        if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                // Left plus right offsets sum to spacing*(n+1)/n, so rate gets back the spacing.
                // Example: with n=3 and spacing 30, 40*3/4=30.
                float rate = (float) (layoutManager.getLeftDecorationWidth(child) + layoutManager.getRightDecorationWidth(child)) * spanCount / (spanCount + 1);
                // With rate equal to the spacing, this is (1+30-30)/2 = 0.5, so the vertical bar
                // starts at the child's right edge once it is cast to int.
                float dividerLeft = ((float) 1 + rate - spacingHorizontal) / 2;
                // The division is integer, before the float cast. With a bottom decoration of 30
                // and spacing 30, 31-30 = 1 and 1/2 = 0.
                float dividerTop = (float) ((layoutManager.getBottomDecorationHeight(child) + 1 - spacingVertical) / 2);
                int childAdapterPosition = parent.getChildAdapterPosition(child);
                int spanSize = lookup.getSpanSize(childAdapterPosition);
                int spanIndex = lookup.getSpanIndex(childAdapterPosition, layoutManager.getSpanCount());
                // True for span group 0, the first row of cells.
                boolean firstRaw = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount) == 0;
                // The span-0 cell of each row after the first draws one full-width bar in the
                // spacing strip just above itself. That gives one horizontal bar per row gap.
                if(!firstRaw && spanIndex == 0){
                    int dividerLeft1 = layoutManager.getLeftDecorationWidth(child);
                    int dividerRight1 = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                    int dividerBottom1 = (int) (child.getTop() - dividerTop) - spacingVertical;
                    int dividerTop1 = dividerBottom1 + spacingVertical;
                    mDivider.setBounds(dividerLeft1, dividerBottom1, dividerRight1, dividerTop1);
                    mDivider.draw(c);
                }
                // The last span of a row has no gap to its right. A full-span item also lands
                // here, since 0 + spanCount == spanCount.
                if(spanIndex + spanSize == spanCount){
                    continue;
                }
                int dividerLeft2 = (int) (child.getRight() + dividerLeft);
                int dividerRight2 = dividerLeft2 + spacingHorizontal;
                // In the first row the bar starts at the child's top. In other rows it reaches up
                // by dividerTop toward the bar above.
                int dividerBottom2 = firstRaw ? child.getTop() : (int) (child.getTop() - dividerTop);
                int dividerTop2 = (int) (child.getBottom() + dividerTop);
                mDivider.setBounds(dividerLeft2, dividerBottom2, dividerRight2, dividerTop2);
                mDivider.draw(c);
            }
        } else {
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                float dividerTop = (float) ((layoutManager.getRightDecorationWidth(child) + 1 - spacingHorizontal) / 2);
                float rate = (float) (layoutManager.getTopDecorationHeight(child) + layoutManager.getBottomDecorationHeight(child)) * spanCount / (spanCount + 1);
                float dividerLeft = (rate - spacingVertical) / 2;
                int childAdapterPosition = parent.getChildAdapterPosition(child);
                int spanSize = lookup.getSpanSize(childAdapterPosition);
                int spanIndex = lookup.getSpanIndex(childAdapterPosition, layoutManager.getSpanCount());
                // The horizontal branch mirrors the vertical one: span group 0 is the first
                // column, and gaps run below cells rather than to their right.
                boolean firstColumn = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount) == 0;
                // The span-0 cell of each column after the first draws a full-height bar in the
                // spacing strip just left of itself.
                if(!firstColumn && spanIndex == 0){
                    int dividerLeft3 = (int) (child.getLeft() - dividerTop) - spacingHorizontal;
                    int dividerRight3 = dividerLeft3 + spacingHorizontal;
                    int dividerBottom3 = layoutManager.getTopDecorationHeight(child);
                    int dividerTop3 = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                    mDivider.setBounds(dividerLeft3, dividerBottom3, dividerRight3, dividerTop3);
                    mDivider.draw(c);
                }
                // The last span of a column has no gap below it, so no bar is drawn there.
                if(spanIndex + spanSize == spanCount){
                    continue;
                }
                // In the first column the bar starts at the child's left edge. In other columns it
                // reaches back by dividerTop.
                int dividerLeft4 = firstColumn ? child.getLeft() : (int) (child.getLeft() - dividerTop);
                int dividerRight4 = (int) (child.getRight() + dividerLeft);
                int dividerBottom4 = (int) (child.getBottom() + dividerTop);
                int dividerTop4 = dividerBottom4 + spacingVertical;
                mDivider.setBounds(dividerLeft4, dividerBottom4, dividerRight4, dividerTop4);
                mDivider.draw(c);
            }
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();
        if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            // Only span group 0 gets leading spacing. Every cell gets trailing spacing, so the gap
            // between rows is a single spacing.
            boolean firstColumn = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount) == 0;
            if (firstColumn) {
                outRect.top = spacingVertical;
            }
            outRect.bottom = spacingVertical;
            // A full-span item takes full spacing on both sides.
            if (params.getSpanSize() == spanCount) {
                outRect.left = spacingHorizontal;
                outRect.right = spacingHorizontal;
            } else {
                // Example with n=3 and spacing 30: span 0 gets left 30 and right 40-30=10, span 1
                // gets 20 and 20, span 2 gets 10 and 30. The edges come to 30, and each inner gap
                // is 10+20 or 20+10, also 30.
                outRect.left = (int) (spacingHorizontal * ((float) (spanCount - params.getSpanIndex()) / spanCount));
                outRect.right = (int) ((float) spacingHorizontal * (spanCount + 1) / spanCount - outRect.left);
            }
        } else {
            // Mirrors the vertical case: the first column gets leading spacing on the left, and
            // spacingVertical is split across rows.
            boolean firstRow = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount) == 0;
            if (firstRow) {
                outRect.left = spacingHorizontal;
            }
            outRect.right = spacingHorizontal;
            if (params.getSpanSize() == spanCount) {
                outRect.top = spacingVertical;
                outRect.bottom = spacingVertical;
            } else {
                outRect.top = (int) (spacingVertical * ((float) (spanCount - params.getSpanIndex()) / spanCount));
                outRect.bottom = (int) ((float) spacingVertical * (spanCount + 1) / spanCount - outRect.top);
            }
        }
    }
}
