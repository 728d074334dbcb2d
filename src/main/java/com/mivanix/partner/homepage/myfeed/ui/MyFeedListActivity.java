/*
 * Lists the user's own feed posts in pages, with a banner header, an empty view and a publish
 * button, and opens MyFeedDetailActivity when a row is tapped. initEvents binds the presenter and
 * loads the first page. Pull-to-refresh, load-more and the list-refresh event all go through
 * loadFeeds, which sends the id of the last loaded post as the paging cursor. Results arrive in
 * onGetFeedListSuccess, which marks date section headers, replaces or appends data depending on
 * pageIndex, and clears the busy flags that keep refresh and load-more from overlapping.
 */
package com.mivanix.partner.homepage.myfeed.ui;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MyFeedBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.divider.ListDividerDecoration;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.homepage.myfeed.presenter.MyFeedListPresenter;
import com.mivanix.partner.homepage.myfeed.adapter.FeedListAdapter;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedListContract;
import com.mivanix.partner.market.activity.SendTheFeedActivity;

import io.rong.eventbus.EventBus;

import java.util.List;

public class MyFeedListActivity extends BaseUIActivity implements RefreshRecycleLayout.RefreshLayoutListener, MyFeedListContract.View {

    private MyFeedListPresenter presenter;

    private RefreshRecycleLayout recycleLayout;

    private FeedListAdapter adapter;
    private View headerView;
    /**
     * Busy flags, each set after its request starts and cleared only in onGetFeedListSuccess;
     * while either one is true, both onRefreshing and onLoadMore return without loading.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    /**
     * Passed unchanged to presenter.getFeedList; it is true for the first load and for the refresh
     * event.
     */
    private boolean isRefresh = true;
    private View mEmptyView;
    /**
     * Cursor sent for the first page, and the value getLastFeedId falls back to when the adapter
     * holds no data.
     */
    private String lastFeedId = "-1";

    private ImageView publishButton;
    /**
     * Only ever compared against START_PAGE: equal means replace the data and send lastFeedId,
     * while any other value means append and send the last loaded post's id.
     */
    private int pageIndex = AppConstants.START_PAGE;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_feed_list;
    }

    @Override
    protected void initView() {
        setTitleName("我的动态");
        setRightButtonImg(R.drawable.icon_statistics_detail);
        setRightButtonVisible(true);

        recycleLayout = findViewById(R.id.recycleLayout_feed);
        publishButton = findViewById(R.id.iv_publish);
        recycleLayout.setRefreshListener(this);

        // initHeader sets the header on this adapter, so the adapter has to exist first.
        adapter = new FeedListAdapter(this);
        initHeader();
        recycleLayout.setAdapter(adapter);

        ListDividerDecoration dividerDecoration = new ListDividerDecoration(this, 1, R.color.ceaedf4)
                .setLeftOffset(CommonUtils.dip2px(72)).setRightOffset(CommonUtils.dip2px(20));
        recycleLayout.getRecyclerView().addItemDecoration(dividerDecoration);

        // The empty view has its own publish action; onGetFeedListSuccess hides the floating
        // publish button whenever the data is empty.
        mEmptyView = PlaceholderViews.createEmptyViewWithButton(this, "您还没发布过动态", "", "马上发布",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPublish();
                    }
                }, R.mipmap.umeng_icon_back_home);
        adapter.setEmptyView(mEmptyView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.root_layout:
                        // Only taps on root_layout open the detail screen, keyed by that row's
                        // feed id.
                        final MyFeedBean feedBean = MyFeedListActivity.this.adapter.getItem(position);
                        MyFeedDetailActivity.callActivity(MyFeedListActivity.this, feedBean.getFeedid());
                        break;
                }
            }
        });

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengEventUtils.logUmengEvent(MyFeedListActivity.this, "YiCheFeedListAddButton");
                openPublish();
            }
        });

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.view_my_feed_list_header, null);
        ImageView imgBanner = headerView.findViewById(R.id.image_banner);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = imgBanner.getLayoutParams();
        // The banner keeps a 375:190 ratio to the screen width using integer math: a
        // 1080-pixel-wide screen gives 1080 * 190 / 375 = 547 pixels.
        params.height = dm.widthPixels * 190 / 375;
        params.width = dm.widthPixels;
        imgBanner.setLayoutParams(params);
        imgBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExplainPage();
            }
        });
        adapter.setHeaderView(headerView);
        // Lets the header show together with the empty view instead of being hidden by it.
        adapter.setHeaderAndEmpty(true);
    }

    private void openPublish() {
        SendTheFeedActivity.start(this);
    }

    @Override
    protected void initEvents() {
        presenter = new MyFeedListPresenter();
        super.presenter = presenter;
        super.presenter.bindView(this);
        loadFeeds();
    }

    @Override
    protected void onClickRight(View v) {
        showExplainPage();
    }

    private void showExplainPage() {
        UmengEventUtils.logEvent(this, "YiCheDynamicClickExplainHtml");
        // The URL is read from a config map key; nothing happens when none is configured.
        String page = ConfigManager.getInstance().loadConfigMap().get("YiCheMyDynamicPublishExplainHtmlUrl");
        if (!CommonUtils.isEmpty(page)) {
            JumpPageUtils.nativeJump(this, page);
        }
    }

    @Override
    public void onRefreshing() {
        if (isRefreshing || isLoadingMore) {
            return;
        }

        //refresh
        pageIndex = AppConstants.START_PAGE;
        isRefresh = false;
        loadFeeds();
        isRefreshing = true;
    }

    @Override
    public void onLoadMore() {
        if (isRefreshing || isLoadingMore) {
            return;
        }

        //load more
        pageIndex += 1;
        isRefresh = false;
        loadFeeds();
        isLoadingMore = true;
    }

    private void loadFeeds() {
        String id = lastFeedId;
        // From page two onward the cursor is the last post already in the adapter; for the first
        // page it is lastFeedId.
        if (pageIndex != AppConstants.START_PAGE) {
            id = getLastFeedId();
        }

        presenter.getFeedList(id, isRefresh);
    }

    @Override
    public void onGetFeedListSuccess(List<MyFeedBean> myFeedBeanList) {
        recycleLayout.startRefresh();
        recycleLayout.finishRefresh();

        // Must run before replaceData or addData, because on later pages it reads the adapter's
        // current last item to continue the date grouping.
        markSectionDates(myFeedBeanList);
        if (pageIndex == AppConstants.START_PAGE) {
            adapter.replaceData(myFeedBeanList);
            recycleLayout.getRecyclerView().scrollToPosition(0);
        } else {
            adapter.addData(myFeedBeanList);
        }
        // The header is removed and re-added only when the list is empty, so the banner appears
        // only alongside the empty view.
        adapter.removeHeaderView(headerView);
        if (CommonUtils.isListEmpty(adapter.getData())) {
            adapter.addHeaderView(headerView);
            publishButton.setVisibility(View.GONE);
        } else {
            publishButton.setVisibility(View.VISIBLE);
        }
        isLoadingMore = false;
        isRefreshing = false;
    }

    private String getLastFeedId() {
        String lastId = lastFeedId;

        if (!CommonUtils.isListEmpty(adapter.getData())) {
            lastId = adapter.getData().get(adapter.getData().size() - 1).getFeedid();
        }
        return lastId;
    }

    /**
     * 标记补上日期（动态发布日期分组展示）
     */
    private void markSectionDates(List<MyFeedBean> feedBeans) {
        if (CommonUtils.isListEmpty(feedBeans)) return;
        String lastFeedDateTime = "";
        // On the first page the tracked date starts empty, so the first post always gets a header;
        // on later pages it starts from the last loaded post's day. Example: if the last loaded
        // post is from day A, new posts from A, A and B get "", "" and B.
        if (pageIndex != AppConstants.START_PAGE && !CommonUtils.isListEmpty(adapter.getData())) {
            List<MyFeedBean> myFeedBeans = adapter.getData();
            lastFeedDateTime = CommonUtils.convertDateFormat(myFeedBeans.get(myFeedBeans.size() - 1).getPublishtime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        for (int i = 0; i < feedBeans.size(); i++) {
            MyFeedBean feedBean = feedBeans.get(i);

            String dateTime = CommonUtils.convertDateFormat(feedBean.getPublishtime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            if (!CommonUtils.isEmpty(lastFeedDateTime) && dateTime.equals(lastFeedDateTime)) {
                feedBean.setSectionDate("");
            } else {
                feedBean.setSectionDate(dateTime);
                lastFeedDateTime = dateTime;
            }
        }
    }

    /**
     * Only "EVENT_FOR_REFRESH_FEED_LIST" is acted on, and MyFeedDetailActivity posts it after a
     * delete; handling it resets to the first page with isRefresh set to true.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        String eventCode = eventCenter.getEventCode();
        switch (eventCode) {
            case "EVENT_FOR_REFRESH_FEED_LIST":
                //here need to refresh the list
                pageIndex = AppConstants.START_PAGE;
                isRefresh = true;
                loadFeeds();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
