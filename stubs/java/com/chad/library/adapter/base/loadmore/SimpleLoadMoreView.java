// Stand-in for BaseRecyclerViewAdapterHelper 2.x SimpleLoadMoreView: the default load-more row, a spinner built in code.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class SimpleLoadMoreView extends LoadMoreView {

    private final int loadingId = View.generateViewId();

    /**
     * Unlike the library's default row, which has loading, fail and end views, this stub builds a
     * 40dp row holding only a spinner.
     */
    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ProgressBar loading = new ProgressBar(context);
        loading.setId(loadingId);
        root.addView(loading, new FrameLayout.LayoutParams(height / 2, height / 2, Gravity.CENTER));
        return root;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return View.NO_ID;
    }

    @Override
    protected int getLoadEndViewId() {
        return View.NO_ID;
    }
}
