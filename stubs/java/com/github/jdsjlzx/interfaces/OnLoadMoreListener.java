// Stand-in for LRecyclerView (not served by Maven Central): a scroll to the end that asks for the next page.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
