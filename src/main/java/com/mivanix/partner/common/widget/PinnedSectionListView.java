/*
 * Installs its own scroll listener in both constructors. On each onScroll it finds the nearest
 * section row at or above the first visible row, builds a detached copy of that row from the
 * adapter, and dispatchDraw paints the copy over the list's top, shifted up by pinnedOffset.
 * setOnScrollListener keeps a caller's listener as a delegate that still gets every callback. The
 * pinned state changes only in onScroll, so it follows scrolling, not adapter changes.
 */
package com.mivanix.partner.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose section rows stay pinned at the top while their section scrolls under them;
 * the next section row pushes the pinned one away. The adapter says which view types are
 * sections.
 */
public class PinnedSectionListView extends ListView {

    /**
     * An adapter whose rows of some view types are section rows.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private OnScrollListener delegateScrollListener;
    private View pinnedView;
    /**
     * -1 means nothing is pinned.
     */
    private int pinnedPosition = -1;
    /**
     * 0 or a negative number of pixels by which the pinned copy is drawn higher.
     */
    private int pinnedOffset;

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (delegateScrollListener != null) {
                delegateScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (delegateScrollListener != null) {
                delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinnedView(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Keeps the internal listener from becoming its own delegate, which would make its
        // onScroll call itself without end.
        if (listener != scrollListener) {
            delegateScrollListener = listener;
        }
    }

    private boolean isPinned(ListAdapter adapter, int position) {
        // False for an adapter that does not implement PinnedSectionListAdapter and for
        // out-of-range positions, so plain adapters pin nothing.
        return adapter instanceof PinnedSectionListAdapter && position >= 0 && position < adapter.getCount()
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        int sectionPosition = -1;
        // Walks back from the first visible row; with sections at 0 and 5 and row 8 first visible,
        // section 5 is picked.
        for (int i = firstVisibleItem; i >= 0 && adapter != null; i--) {
            if (isPinned(adapter, i)) {
                sectionPosition = i;
                break;
            }
        }
        // The first visible row is a section row that sits fully in place: nothing to pin.
        if (sectionPosition < 0 || (sectionPosition == firstVisibleItem && getChildCount() > 0 && getChildAt(0).getTop() >= 0)) {
            pinnedView = null;
            pinnedPosition = -1;
            invalidate();
            return;
        }
        if (sectionPosition != pinnedPosition || pinnedView == null) {
            // A null convertView keeps the copy separate from the list's recycled rows; it is
            // rebuilt only when the section changes, measured to the list's inner width with an
            // unbounded height.
            pinnedView = adapter.getView(sectionPosition, null, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            pinnedView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
            pinnedPosition = sectionPosition;
        }
        // The next section row pushes the pinned one up as it arrives.
        pinnedOffset = 0;
        for (int i = 1; i < visibleItemCount && adapter != null; i++) {
            if (isPinned(adapter, firstVisibleItem + i)) {
                int nextTop = getChildAt(i).getTop() - getPaddingTop();
                // For example, with a pinned copy 60 px high and the next section's top at 40 px,
                // the offset is -20; once that top is at 60 px or lower, the offset is 0.
                pinnedOffset = Math.min(0, nextTop - pinnedView.getHeight());
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            // Drawn after the children, so it covers the rows beneath it.
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            pinnedView.draw(canvas);
            canvas.restore();
        }
    }
}
