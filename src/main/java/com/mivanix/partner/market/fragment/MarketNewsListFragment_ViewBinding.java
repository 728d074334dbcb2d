/*
 * Binds MarketNewsListFragment's pull-to-refresh list and background text from its root view by
 * id, and unbind nulls both fields. Binding and unbinding each happen once per instance; a second
 * unbind throws IllegalStateException.
 */
package com.mivanix.partner.market.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MarketNewsListFragment_ViewBinding implements Unbinder {
    private MarketNewsListFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view there has another type, so
     * both fields are non-null after construction.
     */
    @UiThread
    public MarketNewsListFragment_ViewBinding(MarketNewsListFragment target, View source) {
        this.target = target;

        target.refresh_list = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refresh_list'", PullToRefreshListView.class);
        target.marker_news_tv_bg = Utils.findRequiredViewAsType(source, R.id.marker_news_tv_bg, "field 'marker_news_tv_bg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketNewsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_list = null;
        target.marker_news_tv_bg = null;
    }
}
