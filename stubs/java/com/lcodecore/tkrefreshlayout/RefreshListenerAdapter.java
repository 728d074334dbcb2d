// Stand-in for twinklingrefreshlayout RefreshListenerAdapter: the refresh/load-more callbacks, each empty until overridden.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
