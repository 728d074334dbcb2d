/*
 * Lets the pull-to-refresh library wrap a pinned-section list. The library calls
 * createRefreshableView to build the inner list from the same attributes, and the pull direction
 * is fixed as vertical.
 */
package com.mivanix.partner.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

/**
 * Pull-to-refresh around a {@link PinnedSectionListView}.
 */
public class PinnedSectionRefreshListView extends PullToRefreshAdapterViewBase<PinnedSectionListView> {

    public PinnedSectionRefreshListView(Context context) {
        super(context);
    }

    public PinnedSectionRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected PinnedSectionListView createRefreshableView(Context context, AttributeSet attrs) {
        PinnedSectionListView listView = new PinnedSectionListView(context, attrs);
        // Gives the inner list the standard list id, so lookups by android.R.id.list find it.
        listView.setId(android.R.id.list);
        return listView;
    }
}
