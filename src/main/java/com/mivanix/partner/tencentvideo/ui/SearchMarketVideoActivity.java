/*
 * Searches marketing short videos by keyword and shows them in a two-column staggered grid with
 * pull-to-refresh and load-more. Pressing Enter URL-encodes the trimmed text, resets to page 1 and
 * asks MarketVideoPresenter for videos. The presenter answers through getVideoListSuccess or
 * showLoadVideoListFailed, which replace or append adapter data and clear the refreshing and
 * loadingMore flags that gate new requests. Paging works by cursor: later pages send the id of the
 * last loaded video. An EventBus subscription, registered in initView and removed in onDestroy,
 * applies like and unlike events to the listed videos.
 */
package com.mivanix.partner.tencentvideo.ui;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.eventCenter.RefreshVideoBean;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.bean.video.MarkerVideoCarBean;
import com.mivanix.partner.bean.video.ShortVideoLabelBean;
import com.mivanix.partner.bean.video.VideoTemplateBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.grid.GridSpacingDecoration;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.tencentvideo.ui.adapter.ShortVideoAdapter;
import com.mivanix.partner.tencentvideo.ui.contract.MarketVideoContract;
import com.mivanix.partner.tencentvideo.ui.presenter.MarketVideoPresenter;
import com.mivanix.partner.txcloud.player.VideoPlayerActivity;

import io.rong.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：搜索市场营销视频
 */
public class SearchMarketVideoActivity extends BaseUIActivity implements View.OnKeyListener, RefreshRecycleLayout.RefreshLayoutListener, MarketVideoContract.View {

    @BindView(R.id.refresh_layout)
    RefreshRecycleLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;

    private ShortVideoAdapter adapter;

    private View emptyView;
    private MarketVideoPresenter presenter;
    /**
     * Passed to the adapter when it is built, and also used by the player launch and the like-sync
     * loop.
     */
    private ArrayList<MarkerVideoBean> videoList = new ArrayList<>();
    /**
     * The URL-encoded form of the last searched text. It stays null until the first Enter, so a
     * pull-to-refresh before any search sends a null keyword.
     */
    private String keyword;
    /**
     * Starts at 1. It only decides whether results replace or append, and whether a last-id cursor
     * is sent.
     */
    private int page = 1;
    /**
     * Together these flags allow only one refresh or load-more request at a time. Each is cleared
     * when the presenter reports success or failure.
     */
    private boolean refreshing, loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_market_video;
    }

    @Override
    protected void initView() {
        setHeadVisible(false);
        // The check prevents registering the activity twice if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        etSearch.setHint("请输入主题关键词");
        etSearch.setOnKeyListener(this);
        emptyView = PlaceholderViews.createEmptyView(activity, "没有符合条件的搜索结果", "", R.drawable.icon_customer_card_no_data);
        adapter = new ShortVideoAdapter(2, videoList);
        adapter.setOnItemClickListener(new ShortVideoAdapter.OnItemClickListener() {

            @Override
            public void onClickToPlay(MarkerVideoBean model, int position) {
                // A video with no URL shows a toast and is not played.
                if (CommonUtils.isEmpty(model.getVideoUrl())) {
                    CommonUtils.showToast(getString(R.string.tip_short_video_url_empty));
                    return;
                }
                UmengEventUtils.logUmengEvent(SearchMarketVideoActivity.this, "YiCheShortVideo_MineVideoClickVideoPlaying");
                UmengEventUtils.logAppEvent(UmengEventKeys.mineVideoPlayingEvent(model.getVideoId()));
                // Hands the player the tapped position, the encoded keyword and the whole result
                // list.
                VideoPlayerActivity.launchWithSearch(SearchMarketVideoActivity.this, 2003, position, "", keyword, videoList);
            }

            @Override
            public void onSelectVideo(int type) {

            }

            @Override
            public void onClickToJump(MarkerVideoBean model) {
                JumpPageUtils.nativeJump(SearchMarketVideoActivity.this, model.getBlockUrl());
            }
        });
        StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        refreshLayout.getRecyclerView().setLayoutManager(layoutManager1);
        refreshLayout.getRecyclerView().addItemDecoration(new GridSpacingDecoration(CommonUtils.dip2px(12f), CommonUtils.dip2px(0f), CommonUtils.dip2px(0f), CommonUtils.dip2px(0f)));
        refreshLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        refreshLayout.setRefreshListener(this);
        refreshLayout.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        presenter = new MarketVideoPresenter(this, false);
        super.presenter = presenter;
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the ACTION_DOWN of Enter starts a search, so the matching key-up does not trigger a
        // second request. Returning true consumes it. Other keys return false and reach the
        // EditText normally.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (i == KeyEvent.KEYCODE_ENTER) {
                keyword = etSearch.getText().toString().trim();
                try {
                    // The keyword is encoded before it is sent, so "a b" becomes "a+b". UTF-8 is a
                    // required Java charset, so in practice the catch keeps the trimmed text
                    // unchanged.
                    keyword = URLEncoder.encode(keyword, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // A new search restarts at the first page, so its results replace the current
                // list.
                page = 1;
                loadVideoList();
                return true;
            }
        }
        return false;
    }

    private void loadVideoList() {
        String videoId = "-1";
        // Page 1 sends "-1". Later pages send the last loaded video's id as the cursor.
        if (page > 1) {
            videoId = getLastVideoId();
        }
        presenter.getVideoList(keyword, null, videoId, "");
    }

    /**
     * 获取列表中最后一条数据的id
     */
    public String getLastVideoId() {
        // Reads the adapter's current data and returns "-1" when it is empty.
        String lastId = "-1";
        List<MarkerVideoBean> list = adapter.getData();
        if (!CommonUtils.isListEmpty(list)) {
            lastId = list.get(list.size() - 1).getVideoId();
        }
        return lastId;
    }

    @Override
    public void getVideoListSuccess(List<MarkerVideoBean> list, String uid) {
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        // Page 1, from a search or a refresh, replaces the adapter data. Any later page, from
        // onLoadMore, appends to it.
        if (page == 1) {
            adapter.replaceData(list);
        } else {
            adapter.addData(list);
        }
        loadingMore = false;
        refreshing = false;
        // The empty view is attached only after the first result arrives, so the placeholder does
        // not appear before any search. It is attached once.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showLoadVideoListFailed() {
        // Both flags are cleared on failure so that a later refresh or load-more is not blocked
        // for good.
        refreshing = false;
        loadingMore = false;
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshing() {
        // Ignored while either kind of request is in flight.
        if (!refreshing && !loadingMore) {
            page = 1;
            loadVideoList();
            // Both flags were false to get here, so the toggle sets refreshing to true until the
            // presenter responds.
            refreshing = !refreshing;
        }
    }

    @Override
    public void onLoadMore() {
        if (!refreshing && !loadingMore) {
            // The page counter only moves past 1. The actual position comes from the last-id
            // cursor in loadVideoList.
            page = page + 1;
            loadVideoList();
            loadingMore = !loadingMore;
        }
    }

    /**
     * By this EventBus's method-name convention, events arrive on the main thread, so adapter
     * updates here are allowed.
     */
    public void onEventMainThread(EventCenter eventCenter){
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_RELOAD_VIDEO_LIST_MINE"://重新刷新数据
                RefreshVideoBean bean = (RefreshVideoBean) eventCenter.getData();
                int position = bean.getPosition();
                String videoID = bean.getVideoID();
                // The search starts at the event's position and stops at the first id match. A
                // position at or beyond the list size changes nothing.
                for (int i = position; i < videoList.size(); i++) {
                    MarkerVideoBean videoBean = videoList.get(i);
                    if (videoID.equals(videoBean.getVideoId())) {
                        //修改数据
                        if (videoBean.getIsUpVote() == 0) {//点赞
                            videoBean.setIsUpVote(1);
                            videoBean.setUpVoteCount(videoBean.getUpVoteCount() + 1);
                        } else {//取消点赞
                            videoBean.setIsUpVote(0);
                            int votecount = videoBean.getUpVoteCount() - 1 >= 0 ? videoBean.getUpVoteCount() - 1 : 0;
                            videoBean.setUpVoteCount(votecount);
                        }
                        // Only the changed row is refreshed, not the whole grid.
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering ends event delivery once the activity is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The remaining MarketVideoContract callbacks have no effect on this screen.
     */
    @Override
    public void getRecommendVideoListSuccess(List<MarkerVideoBean> list) {

    }

    @Override
    public void getTemplateListSuccess(List<VideoTemplateBean> list) {

    }

    @Override
    public void getCarListSuccess(List<MarkerVideoCarBean> list) {

    }

    @Override
    public void getLabelListSuccess(List<ShortVideoLabelBean> list) {

    }

    @Override
    public void updateCardVideoSuccess() {

    }

    @Override
    public void refreshUnVerifiedNum(int num) {

    }
}
