/*
 * Computes item offsets for a StaggeredGridLayoutManager grid in either orientation. Along the
 * scroll axis, first-line items get leading space and every item gets trailing space. Across the
 * scroll axis, the spacing is split so that the outer edges and the gaps between spans come out
 * equal. countLines estimates an item's line from its adapter position to decide whether the item
 * is on the first line. Nothing is drawn; the spacing comes only from the offsets.
 */
package com.mivanix.partner.community.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Provides spacing between the items of a {@link StaggeredGridLayoutManager}, in either orientation.
 */
public class StaggeredGridSpacingDecoration extends BaseItemDecoration {

    public StaggeredGridSpacingDecoration(int sideMargin,int verticalMargin,int horizontalMargin) {
        super(sideMargin,verticalMargin,horizontalMargin);
    }

    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The casts require a StaggeredGridLayoutManager and its LayoutParams; any other manager
        // throws ClassCastException.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();

        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        int totalSpanCount = layoutManager.getSpanCount();
        int currentSpanSize;
        // A full-span item counts as filling a whole line when countLines is called.
        if (lp.isFullSpan()) {
            currentSpanSize = layoutManager.getSpanCount();
        } else {
            currentSpanSize = 1;
        }

        if (layoutManager.getOrientation() == layoutManager.VERTICAL) {
            // Only items on the first line get a top margin. Every item gets a bottom margin, so
            // two stacked lines are separated by exactly one spacingVertical.
            if (countLines(position, totalSpanCount, currentSpanSize) == 0) {
                    outRect.top = spacingVertical;
            }
            outRect.bottom = spacingVertical;
            if (lp.isFullSpan()) {
                    outRect.left = spacingHorizontal;
                    outRect.right = spacingHorizontal;
            } else {
                // column
                outRect.left = (int) (((float)(totalSpanCount - lp.getSpanIndex()) / totalSpanCount) * spacingHorizontal);
                // Each item's left plus right equals spacing*(n+1)/n. With 2 spans and spacing 30,
                // span 0 gets left 30 and right 15, and span 1 gets left 15 and right 30, so both
                // edges are 30 and the middle gap is 15+15.
                outRect.right = (int) ((float)spacingHorizontal * (totalSpanCount + 1) / totalSpanCount - outRect.left);
            }

        } else{
            // Horizontal mirrors vertical with the axes swapped: first-column items get leading
            // left space, and top and bottom split spacingVertical across rows in the same way.
            if (countLines(position, totalSpanCount, currentSpanSize) == 0) {
                    outRect.left = spacingHorizontal;
            }
            outRect.right = spacingHorizontal;
            if (lp.isFullSpan()) {
                    outRect.top = spacingVertical;
                    outRect.bottom = spacingVertical;
            } else {
                // row
                outRect.top = (int) (((float)(totalSpanCount - lp.getSpanIndex()) / totalSpanCount) * spacingVertical);
                outRect.bottom = (int) ((float)spacingVertical * (totalSpanCount + 1) / totalSpanCount - outRect.top);
            }
        }

    }



    @Override
    void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // do nothing
    }

    /**
     * Counts the lines filled by the items before the given position, plus one if the
     * current item does not fit into the last of them.
     */
    public int countLines(int position, int totalSpanCount, int currentSpanSize) {

        // Every earlier item is assumed to take currentSpanSize spans. Example with 2 spans, size
        // 1, position 3: the loop closes one line after two items and ends with one span used, the
        // item still fits, so the result is 1. Position 0 gives 0, the first line.
        int totalLines = 0;
        int currentSpanCount = 0;

        int itemCount = position;
        for (int i = 0; i < itemCount; i++) {
            currentSpanCount += currentSpanSize;
            if (currentSpanCount == totalSpanCount) {
                totalLines++;
                currentSpanCount = 0;

            } else if (currentSpanCount > totalSpanCount) {
                totalLines++;
                currentSpanCount = currentSpanSize;
            }

        }
        if (currentSpanCount + currentSpanSize > totalSpanCount) {
            totalLines++;
        }

        return totalLines;
    }

}
