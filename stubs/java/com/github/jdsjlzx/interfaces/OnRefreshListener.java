// Stand-in for LRecyclerView (not served by Maven Central): a pull-down refresh.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
