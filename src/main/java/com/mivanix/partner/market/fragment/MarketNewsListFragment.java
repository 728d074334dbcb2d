/*
 * Shows one category of marketing news in a pull-to-refresh list, like MarketNewsFragment but with
 * the share type given by the caller instead of derived from the category. The arguments supply
 * the category, which also sets the first-page cursor, and the share type. The first visible load
 * or a refresh asks for the first page. A pull-up or a trigger two items from the end advances the
 * page index and sends the last item's key. getNewsListSuccess replaces or extends newsList and
 * the adapter, and hideLoading clears the in-flight flag.
 */
package com.mivanix.partner.market.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketNewsBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.market.adapter.MarketNewsAdapter;
import com.mivanix.partner.market.contract.MarketNewsContract;
import com.mivanix.partner.market.presenter.MarketNewsPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 营销中心资讯列表页（可指定分享类型）。
 */
public class MarketNewsListFragment extends BaseUIFragment implements AdapterView.OnItemClickListener, MarketNewsContract.View, PullToRefreshBase.OnRefreshListener2<ListView> {
    public static final String MARKET_TYPE_KEY = "marketType";
    /**
     * Argument key for the share type that is applied to every item's share data.
     */
    public static final String SHARE_TYPE_KEY = "shareType";
    @BindView(R.id.refresh_list)
    PullToRefreshListView refresh_list;
    @BindView(R.id.marker_news_tv_bg)
    TextView marker_news_tv_bg;

    private MarketNewsAdapter adapter;
    private ListView listView;
    private String marketType = "0";
    /**
     * Share type used when the arguments carry none.
     */
    private int shareType = 7;

    private MarketNewsPresenter presenter;
    private List<MarketNewsBean> newsList;

    /**
     * Cursor sent with each request: "-1" or, for category "2", "" on a first page, and otherwise
     * the id or create time of the last item shown.
     */
    private String lastPageKey = "-1";
    private boolean isLoadingMore = false;
    private int lastRequestedCount = 0;//上次请求列表时的数量，加载更多是根据这个数字判断新列表中是否有更多数据
    private int mPageIndex = AppConstants.START_PAGE;
    private boolean showLoading = true;//请求时是否显示加载提示

    private boolean isScrolling = true;
    private boolean firstLoad = true;//第一次加载需要手动执行一次刷新网络请求。
    private int lastFirstVisibleItem = 0;

    /**
     * Stores both values in the arguments so parseArguments can read them back.
     */
    public static MarketNewsListFragment newInstance(String marketType, int shareType) {
        Bundle data = new Bundle();
        data.putString(MARKET_TYPE_KEY, marketType);
        data.putInt(SHARE_TYPE_KEY, shareType);
        MarketNewsListFragment marketNewsListFragment = new MarketNewsListFragment();
        marketNewsListFragment.setArguments(data);
        return marketNewsListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_news;
    }

    @Override
    protected void initPresenter() {
        presenter = new MarketNewsPresenter();
        presenter.attachView(this);
        super.presenter = presenter;
        // getUserVisibleHint()判断这个Fragment在ViewPager中是否可见
        if (getUserVisibleHint() && firstLoad) {
            // Unlike a refresh, this first load does not go through onRefresh. It sends
            // lastPageKey as parseArguments or the "-1" default left it.
            firstLoad = false;
            presenter.getNewslist(getCategoryID(), getLastPageKey());
        }
    }

    @Override
    protected void initData() {
        parseArguments();
    }

    @Override
    protected void initView(View view) {
        // The adapter receives the category, so it must be created after the arguments have been
        // parsed.
        adapter = new MarketNewsAdapter(getActivity(), marketType);
        refresh_list.setAdapter(adapter);
        refresh_list.setOnRefreshListener(this);
        refresh_list.setOnItemClickListener(this);

        listView = refresh_list.getRefreshableView();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger-driven drag counts; flings and the idle state turn it off, so
                // momentum alone never loads more.
                isScrolling = (scrollState == SCROLL_STATE_TOUCH_SCROLL);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int lastVisibleItem = listView.getLastVisiblePosition();
                // For example, 20 items with position 18 last on screen gives a count of 2, which
                // triggers the next page.
                int count = totalItemCount - lastVisibleItem;
                // Requires the first visible position to have grown since the previous callback,
                // so scrolling back up does not fire.
                if (isScrolling && firstVisibleItem > lastFirstVisibleItem && count == 2) {
                    // 请求更多
                    // 是否正在请求中
                    if (!isLoadingMore) {
                        if (totalItemCount != lastRequestedCount) {//判断是为了防止重复请求已经加载过的数据
                            isLoadingMore = true;
                            showLoading = false;//加载更多数据时不显示加载提示

                            // Later callbacks at the same total do nothing. After a request at 20
                            // items, nothing more is sent until the total differs from 20.
                            lastRequestedCount = totalItemCount;//记录每次请求的数量
                            // Incremented before getLastPageKey is called, so the cursor is built
                            // from the last loaded item.
                            mPageIndex++;
                            presenter.getNewslist(getCategoryID(), getLastPageKey());
                        }
                    }
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    private void parseArguments() {
        Bundle data = getArguments();
        if (data != null && data.containsKey(MARKET_TYPE_KEY)) {
            marketType = getArguments().getString(MARKET_TYPE_KEY);

            // Sets the first-page cursor here as well as in onRefresh: "" for category "2" and
            // "-1" otherwise.
            if (marketType.equals("2")) {
                lastPageKey = "";
            } else {
                lastPageKey = "-1";//第一页请求使用此值
            }
        }
        if (data != null && data.containsKey(SHARE_TYPE_KEY)) {
            // The fallback 8 is returned only when the entry is not an int; newInstance always
            // stores an int.
            shareType = getArguments().getInt(SHARE_TYPE_KEY, 8);
        }
    }

    @Override
    public void getNewsListSuccess(List<MarketNewsBean> data) {
        isLoadingMore = false;
        refresh_list.onRefreshComplete();
        // An empty result for a later page only shows a toast; the page index keeps its
        // incremented value.
        if (mPageIndex != AppConstants.START_PAGE && data.size() == 0) {
            CommonUtils.showSingleToast(getString(R.string.tip_no_more_data));
        }
        if (mPageIndex == AppConstants.START_PAGE) {
            // A first-page result becomes the list itself and the adapter is emptied. Later pages
            // are appended, so a first page must have set newsList before any append.
            newsList = data;
            adapter.clear();
        } else {
            newsList.addAll(data);
        }
        adapter.setData(newsList);
        // The background text shows only while items exist; otherwise the base class's empty state
        // is shown.
        if (adapter.getCount() > 0) {
            marker_news_tv_bg.setVisibility(View.VISIBLE);
            showEmptyUI(false);
        } else {
            marker_news_tv_bg.setVisibility(View.GONE);
            showEmptyUI(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // A failed request also ends the in-flight flag and the pull indicator, so a pull-up can
        // retry.
        isLoadingMore = false;
        refresh_list.onRefreshComplete();
    }

    @Override
    public String getCategoryID() {
        return marketType;
    }

    @Override
    public String getLastPageKey() {
        // Pages after the first take the key from the adapter's current items; the first page
        // returns the stored first-page value.
        if (mPageIndex > AppConstants.START_PAGE) {
            lastPageKey = getLastItemKey(adapter.getItems());
        }
        return lastPageKey;
    }

    @Override
    public boolean isShowLoading() {
        return showLoading;
    }

    /**
     * 返回本次请求的最后一条数据key，下次请求使用
     */
    private String getLastItemKey(List<MarketNewsBean> data) {
        // An empty adapter yields "" rather than failing on the index.
        if (data.isEmpty()) {
            return "";
        }
        // Category "2" pages by the last item's create time; every other category pages by its
        // news id.
        if ("2".equals(marketType)) {
            return data.get(data.size() - 1).getCreateTime();
        } else {
            return data.get(data.size() - 1).getNewsID();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MarketNewsBean data = (MarketNewsBean) parent.getItemAtPosition(position);
        // Opens the clicked item's news URL in JSBridgeActivity, using the host activity as the
        // context.
        JSBridgeActivity.callActivity(getActivity(), data.getNewsUrl());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        onRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Ignored while a scroll-triggered load is running. This path shows the loading prompt and
        // sets neither isLoadingMore nor lastRequestedCount.
        if (isLoadingMore) {
            return;
        }
        mPageIndex++;
        showLoading = true;
        presenter.getNewslist(getCategoryID(), getLastPageKey());
    }

    public void onRefresh() {
        // Resetting lastRequestedCount to 0 lets the scroll trigger fire again at any total.
        if (marketType.equals("2")) {
            lastPageKey = "";
        } else {
            lastPageKey = "-1";//第一页请求使用此值
        }
        mPageIndex = AppConstants.START_PAGE;
        lastRequestedCount = 0;
        showLoading = true;
        // Every category, including "1", uses the same list call here.
        presenter.getNewslist(getCategoryID(), getLastPageKey());
    }


    /**
     * 根据资讯数据构造分享参数。
     */
    private ShareBean buildShareBean(MarketNewsBean newsBean) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTargetUrl(newsBean.getNewsShareUrl());
        shareBean.setShareTitle(newsBean.getTitle());
        shareBean.setTitle(newsBean.getTitle());
        shareBean.setShareContent(newsBean.getSummary());
        shareBean.setShareImageUrl(newsBean.getPicUrlForShare());
        shareBean.setShareID(newsBean.getNewsID());
        // The fragment's share type is used regardless of any share type the item carries.
        shareBean.setType(shareType);
        return shareBean;
    }

}
