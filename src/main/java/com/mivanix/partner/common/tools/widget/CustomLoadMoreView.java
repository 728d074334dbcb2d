/*
 * Load-more footer for the adapter library that returns 0 for its layout id and for each of its
 * loading, failed and ended view ids.
 */
package com.mivanix.partner.common.tools.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLoadFailViewId() {
        return 0;
    }

    @Override
    protected int getLoadEndViewId() {
        return 0;
    }
}
