package com.mivanix.partner.common.tools.grid;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Spacing for a grid (plain or staggered; a list counts as one column): a gap between columns, a
 * gap between rows, and space at the left and right edges and at the top and bottom edges, in px.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int columnSpacing;
    private int rowSpacing;
    private int sideEdge;
    private int topBottomEdge;

    public GridSpacingDecoration(int columnSpacing, int rowSpacing, int sideEdge, int topBottomEdge) {
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
        this.sideEdge = sideEdge;
        this.topBottomEdge = topBottomEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int spanCount = 1;
        int column = 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (!params.isFullSpan()) {
                spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
                column = params.getSpanIndex();
            }
        }
        // Each cell takes an equal share of the column gaps and side edges, so all cells stay
        // as wide: left(c + 1) = columnSpacing - right(c), left(0) = right(last) = sideEdge.
        int share = (columnSpacing * (spanCount - 1) + sideEdge * 2) / spanCount;
        outRect.left = sideEdge + column * (columnSpacing - share);
        outRect.right = share - outRect.left;
        outRect.top = position < spanCount ? topBottomEdge : rowSpacing;
        if (isLastRow(position, state.getItemCount(), spanCount)) {
            outRect.bottom = topBottomEdge;
        }
    }

    private boolean isLastRow(int position, int itemCount, int spanCount) {
        return position >= itemCount - ((itemCount - 1) % spanCount + 1);
    }
}
