/*
 * Shows a paged news list for one market type in a pull-to-refresh ListView. Pull-down calls
 * onRefresh, which resets the paging state and asks the presenter for the first page. Pull-up or a
 * drag near the list end raises mPageIndex and requests the next page, keyed by the last loaded
 * item's news id. The presenter answers through the MarketNewsContract.View methods.
 * getNewsListSuccess replaces or appends the data, and hideLoading clears the in-flight flag. The
 * first load starts from initPresenter only while the fragment is visible, and tapping a row opens
 * its URL in JSBridgeActivity.
 */
package com.mivanix.partner.market.fragment

import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import com.mivanix.partner.R
import com.mivanix.partner.bean.MarketNewsBean
import com.mivanix.partner.common.base.fragment.BaseUIFragment
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity
import com.mivanix.partner.common.utils.AppConstants.START_PAGE
import com.mivanix.partner.common.utils.CommonUtils
import com.mivanix.partner.market.adapter.MarketNewsAdapter
import com.mivanix.partner.market.contract.MarketNewsContract
import com.mivanix.partner.market.presenter.MarketNewsPresenter
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView

/**
 * Bundle key written by newInstance and read back in onCreate.
 */
private const val MARKET_TYPE = "marketType"

class DiscountStoresFragment : BaseUIFragment(), AdapterView.OnItemClickListener, MarketNewsContract.View, PullToRefreshBase.OnRefreshListener2<ListView> {

    private lateinit var mAdapter: MarketNewsAdapter
    /**
     * The accumulated list handed to the adapter: the first page replaces it and later pages are
     * added to it; it stays null until the first success.
     */
    private var newsList: MutableList<MarketNewsBean>? = null
    private var marketType = "0"
    private lateinit var presenter: MarketNewsPresenter
    /**
     * Paging cursor; onRefresh resets it, and getLastPageKey overwrites it with the last item's
     * news id once mPageIndex passes START_PAGE.
     */
    private var lastPageKey = "-1"
    /**
     * While this equals START_PAGE, the next response replaces the list instead of appending.
     */
    private var mPageIndex = START_PAGE
    // 是否允许显示加载动画
    private var showLoading = true
    //用来标记是否正在向最后一个滑动
    private var isSlidingToLast = true
    // 上拉加载更多的listView
    private lateinit var listView : ListView
    /**
     * Set only by the scroll load-more; success or hideLoading clears it, and while set it blocks
     * both pull-up and further scroll loads.
     */
    private var loading = false

    //当之前的count值
    private var lastTotalCount = 0
    //第一个可见的item的下标
    private var lastFirstVisibleItem : Int = 0

    /**
     * Keeps the automatic refresh in initPresenter to a single run.
     */
    private var firstLoad = true

    private lateinit var refresh_list: PullToRefreshListView

    override fun getLayoutId(): Int {
        return R.layout.fragment_discount_stores
    }

    override fun initView(contentView: View?) {
        refresh_list = contentView!!.findViewById<PullToRefreshListView>(R.id.refresh_list)!!
        mAdapter = MarketNewsAdapter(activity, marketType)
        mAdapter.setDiscountStyle(true)
        refresh_list.setAdapter(mAdapter)
        refresh_list.setOnRefreshListener(this)
        refresh_list.setOnItemClickListener(this)
        listView = refresh_list.refreshableView
        listView.setOnScrollListener(object: AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // True only during a finger drag, so flings and idle scroll states never start a
                // load.
                isSlidingToLast = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Counts the rows from the last visible position to the end. For example,
                // totalItemCount 20 with lastVisiblePosition 18 gives 2, which passes the check if
                // the user is dragging downward, nothing is loading, and the total has changed
                // since the last load.
                val i = totalItemCount - listView.lastVisiblePosition
                if (isSlidingToLast && firstVisibleItem > lastFirstVisibleItem && i == 2 && !loading && totalItemCount != lastTotalCount) {
                    loading = true
                    showLoading = false
                    // Storing the total stops a repeat load at the same list length; onRefresh
                    // sets it back to 0.
                    lastTotalCount = totalItemCount
                    ++mPageIndex
                    // mPageIndex is already raised, so getLastPageKey builds the key from the
                    // adapter's last item.
                    presenter.getNewslist(getCategoryID(), getLastPageKey())

                }
                // Saved on every callback so the next call can tell that the list moved down.
                lastFirstVisibleItem = firstVisibleItem
            }
        })
    }

    override fun initPresenter() {
        presenter = MarketNewsPresenter()
        presenter.attachView(this)
        // The first refresh runs only when the fragment is visible.
        if (userVisibleHint && firstLoad) {
            firstLoad = false
            onRefresh()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(categoryID: String): DiscountStoresFragment {
            return DiscountStoresFragment().apply {
                arguments = Bundle().apply {
                    putString(MARKET_TYPE, categoryID)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if the bundle lacks the key; newInstance always puts it.
            marketType = it.getString(MARKET_TYPE)!!
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
        val bean = parent?.getItemAtPosition(position) as MarketNewsBean
        JSBridgeActivity.callActivity(context, bean.getNewsUrl())
    }


    /*region MarketNewsContract.View
     --------------------------------------------------------------------------------------------*/
    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>?) {
        if (loading) return
        // Raised before getLastPageKey runs, so the key comes from the last loaded item; unlike
        // the scroll path, this does not set loading.
        mPageIndex++
        showLoading = true
        presenter.getNewslist(getCategoryID(), getLastPageKey())
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>?) {
        onRefresh()
    }

    fun onRefresh() {
        // 类型 "2" 的首页 key 为空串
        lastPageKey = if(marketType == "2") "" else "-1"
        // Going back to START_PAGE makes getLastPageKey return the reset key unchanged and makes
        // the response replace the list.
        mPageIndex = START_PAGE
        lastTotalCount = 0
        showLoading = true
        // The first page uses a separate presenter call; later pages use getNewslist.
        presenter.getPromotionNewsListFirstPage(getCategoryID(), getLastPageKey())
    }

    override fun getNewsListSuccess(newsList: MutableList<MarketNewsBean>?) {
        loading = false
        refresh_list.onRefreshComplete()
        if (mPageIndex != START_PAGE && newsList!!.isEmpty()) {
            CommonUtils.showSingleToast(getString(R.string.tip_no_more_data))
        }
        // The first page takes the list reference and clears the adapter. Later pages are appended
        // only when both lists are non-null.
        if (mPageIndex == START_PAGE) {
            this.newsList = newsList
            mAdapter.clear()
        } else if (this.newsList != null && newsList != null){
            this.newsList!!.addAll(newsList)
        }
        mAdapter.setData(this.newsList)
        // The empty state follows the adapter's count, not the latest response.
        if (mAdapter.count > 0) {
            showEmptyUI(false)
        } else {
            showEmptyUI(true)
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        // A failed request also ends the in-flight flag and the pull indicator, so a pull-up can
        // retry.
        loading = false
        refresh_list.onRefreshComplete()
    }
    override fun getCategoryID(): String {
        return marketType
    }

    override fun getLastPageKey(): String {
        // After onRefresh the reset key is returned as is. On later pages it is replaced by the id
        // of the adapter's last item, or by "" if the adapter is empty.
        if(mPageIndex > START_PAGE) {
            lastPageKey = getLastNewsId(mAdapter.items)
        }
        return lastPageKey
    }

    /**
     * True for refresh and pull-up, false for the scroll-triggered load.
     */
    override fun isShowLoading(): Boolean {
        return showLoading
    }
    /*endregion
    --------------------------------------------------------------------------------------------*/

    /*region private methods
     --------------------------------------------------------------------------------------------*/
    private fun getLastNewsId(list: List<MarketNewsBean>): String {
        if(list.isEmpty()) {
            return ""
        } else {
            // The last element is the item most recently appended.
            return list[list.size - 1].getNewsID()
        }
    }
    /*endregion
    --------------------------------------------------------------------------------------------*/
}
