/*
 * Shows recommended short videos in a two-column staggered grid whose header holds a horizontal
 * label strip and a template view, all filled through MarketVideoPresenter callbacks. Each video
 * request sends the selected label id and a cursor: "-1" for the first page, otherwise the id of
 * the last loaded video. Pull-to-refresh, load-more, label taps and the reload event each reset or
 * advance pageIndex and then call getData, and the success callback replaces or appends depending
 * on pageIndex. The refreshing and loadingMore flags keep refresh and load-more from overlapping
 * and are cleared by both the success and the failure callback. EventBus registration in initView
 * and removal in onDestroy let posted EventCenter events toggle a video's like state or force a
 * reload.
 */
package com.mivanix.partner.tencentvideo.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.eventCenter.RefreshVideoBean;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.bean.video.MarkerVideoCarBean;
import com.mivanix.partner.bean.video.ShortVideoLabelBean;
import com.mivanix.partner.bean.video.VideoTemplateBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration2;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.tencentvideo.ui.presenter.MarketVideoPresenter;
import com.mivanix.partner.tencentvideo.ui.adapter.ShortVideoAdapter;
import com.mivanix.partner.tencentvideo.ui.adapter.ShortVideoLabelAdapter;
import com.mivanix.partner.tencentvideo.ui.contract.MarketVideoContract;
import com.mivanix.partner.tencentvideo.ui.widget.VideoTemplateView;
import com.mivanix.partner.txcloud.player.VideoPlayerActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频推荐页面
 */
public class ShortVideoRecommendFragment extends BaseUIFragment implements RefreshRecycleLayout.RefreshLayoutListener,
        MarketVideoContract.View {

    @BindView(R.id.refresh_layout)
    RefreshRecycleLayout refreshLayout;
    private View emptyView;
    /**
     * True from onRefreshing until a video-list success or failure callback clears it; while set,
     * onRefreshing and onLoadMore return without requesting.
     */
    private boolean refreshing;
    /**
     * True from onLoadMore until a video-list callback clears it; it blocks refresh and further
     * load-more in the same way.
     */
    private boolean loadingMore;

    /**
     * Only compared with 1: at 1 the request uses the "-1" cursor and the result replaces the
     * list, and above 1 the last loaded id is the cursor and the result is appended.
     */
    private int pageIndex = 1;
    private ShortVideoAdapter videoAdapter;
    /**
     * Handed to the adapter's constructor and passed to the player screen; the like event searches
     * this list by video id.
     */
    private ArrayList<MarkerVideoBean> videoList = new ArrayList<>();

    RecyclerView labelRecyclerView;
    VideoTemplateView templateView;
    private MarketVideoPresenter presenter;
    /**
     * Stays "-1" until the first label arrives, and is then the label id sent with every video
     * request and to the player.
     */
    private String labelId = "-1";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video_recommend;
    }

    @Override
    protected void initPresenter() {
        presenter = new MarketVideoPresenter(getActivity(), true);
        presenter.attachView(this);

        super.presenter = presenter;

        // The first video request goes out here while labelId is still "-1"; getLabelListSuccess
        // later changes labelId without requesting again.
        getData();
        loadInitialData();
    }

    private void loadInitialData() {
        presenter.getLabelList();
        presenter.getTemplateList();
    }

    /**
     * 开始初始化
     *
     * @param view 布局
     */
    @Override
    protected void initView(View view) {
        View headView = View.inflate(getContext(), R.layout.headview_video_template, null);
        labelRecyclerView = headView.findViewById(R.id.label_recyclerview);
        templateView = headView.findViewById(R.id.template_video_view);
        templateView.setPageSource(1);

        // The check avoids registering twice; onDestroy performs the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        emptyView = PlaceholderViews.createEmptyView(getActivity(), "暂无相关视频数据", "",
                R.drawable.icon_customer_card_no_data);
        videoAdapter = new ShortVideoAdapter(1, videoList);
        videoAdapter.setOnItemClickListener(new ShortVideoAdapter.OnItemClickListener() {
            @Override
            public void onClickToPlay(MarkerVideoBean bean, int position) {
                // An empty URL only shows a toast, so nothing is logged and the player is not
                // opened.
                if (CommonUtils.isEmpty(bean.getVideoUrl())) {
                    CommonUtils.showToast(getString(R.string.tip_short_video_url_empty));
                } else {
                    UmengEventUtils.logUmengEvent(getActivity(), "YiCheShortVideo_RecommendVideoClickVideoPlaying");
                    UmengEventUtils.logAppEvent(UmengEventKeys.recommendVideoPlayingEvent(bean.getVideoId()));
                    // The player gets the tapped position, the current labelId and the whole
                    // videoList.
                    VideoPlayerActivity.launchWithLabel(getActivity(), 2002, position, labelId, videoList);
                }
            }

            @Override
            public void onClickToJump(MarkerVideoBean bean) {
                JumpPageUtils.nativeJump(getActivity(), bean.getBlockUrl());
                UmengEventUtils.logUmengEvent(getActivity(), "YiCheShortVideo_RecommendVideoClickHtml");
                UmengEventUtils.logAppEvent(UmengEventKeys.recommendVideoHtmlEvent(bean.getBlockUrl()));
            }

            @Override
            public void onSelectVideo(int position) {
            }
        });
        // Two columns stacked vertically; items of differing height stagger within their column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        refreshLayout.getRecyclerView().setLayoutManager(layoutManager);
        refreshLayout.getRecyclerView().addItemDecoration(new SpaceItemDecoration2(CommonUtils.dip2px(12),
                CommonUtils.dip2px(0), CommonUtils.dip2px(0), CommonUtils.dip2px(0)));
        refreshLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        refreshLayout.setRefreshListener(this);
        refreshLayout.setAdapter(videoAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRecyclerView.setLayoutManager(linearLayoutManager);
        labelRecyclerView.addItemDecoration(new SpaceItemDecoration2(0, 0, CommonUtils.dip2px(20), 0));
        // The header sits before the videos in the adapter, which is why the like handler adds
        // getHeaderLayoutCount to list indexes.
        videoAdapter.addHeaderView(headView);
    }

    @Override
    public void refreshUnVerifiedNum(int unVerifiedNum) {
    }

    @Override
    public void getCarListSuccess(List<MarkerVideoCarBean> carList) {
    }

    @Override
    public void getVideoListSuccess(List<MarkerVideoBean> videoList, String labelId) {
    }

    @Override
    public void updateCardVideoSuccess() {
    }

    @Override
    public void getTemplateListSuccess(List<VideoTemplateBean> templateBeans) {
        // Null or empty results leave the template view with whatever data it already has.
        if (templateBeans == null || templateBeans.isEmpty()) {
            return;
        }

        templateView.setData(templateBeans);
    }

    @Override
    public void getLabelListSuccess(final List<ShortVideoLabelBean> labels) {
        // With no labels the whole refresh layout is hidden, video grid included, not just the
        // label strip.
        if (CommonUtils.isEmptyList(labels)) {
            refreshLayout.setVisibility(View.GONE);
            return;
        }

        // The first label is preselected and its id becomes the label for later video requests.
        final ShortVideoLabelBean bean = labels.get(0);
        bean.setIsSelect(true);
        labelId = bean.getLabelid();

        final ShortVideoLabelAdapter labelAdapter = new ShortVideoLabelAdapter();
        labelAdapter.replaceData(labels);
        labelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.root_layout:
                        // Leaves exactly one label selected, the tapped one.
                        for (int i = 0; i < labels.size(); i++) {
                            if (i == position) {
                                labels.get(i).setIsSelect(true);
                            } else {
                                labels.get(i).setIsSelect(false);
                            }
                        }
                        labelAdapter.notifyDataSetChanged();
                        labelId = labels.get(position).getLabelid();
                        // Resetting to page 1 makes getData send the "-1" cursor and makes the
                        // success callback replace the grid rather than append; this path does not
                        // check or set the refreshing and loadingMore flags.
                        pageIndex = 1;
                        getData();
                        break;
                }
            }
        });
        labelRecyclerView.setAdapter(labelAdapter);
        labelRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Example: with pageIndex 2 and the last adapter item having id "57", the request is (labelId,
     * "57"); with pageIndex 1 it is (labelId, "-1").
     */
    private void getData() {
        String lastVideoId = "-1";
        if (pageIndex > 1) {
            lastVideoId = getLastVideoId();
        }

        presenter.getRecommendVideoList(labelId, lastVideoId);
    }

    public String getLastVideoId() {
        List<MarkerVideoBean> data = videoAdapter.getData();
        String videoId;
        // Reads the adapter's own data; when it is empty the cursor falls back to "-1", the same
        // as a first-page request.
        if (!CommonUtils.isEmptyList(data)) {
            videoId = data.get(data.size() - 1).getVideoId();
        } else {
            videoId = "-1";
        }

        return videoId;
    }

    @Override
    public void onRefreshing() {
        // Ignored while either request is in flight, so refresh and load-more never run at once.
        if (refreshing || loadingMore) {
            return;
        }
        pageIndex = 1;
        // Refresh reloads templates and videos but not the label list.
        presenter.getTemplateList();
        getData();
        // The guard above ensures refreshing was false, so this sets it to true until a callback
        // clears it.
        refreshing = !refreshing;
    }

    @Override
    public void onLoadMore() {
        if (refreshing || loadingMore) {
            return;
        }
        // The counter still rises on each load-more, but getData only checks whether it is above
        // 1.
        pageIndex++;

        getData();

        loadingMore = !loadingMore;
    }

    @Override
    public void showLoadVideoListFailed() {
        // Both flags are cleared on failure so a later refresh or load-more can start again.
        loadingMore = false;
        refreshing = false;
        // Same start-then-finish pair as in the success callback.
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
    }

    @Override
    public void getRecommendVideoListSuccess(List<MarkerVideoBean> videos) {
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        // A first page replaces the data and scrolls to the top; later pages are appended after
        // the current last item.
        if (pageIndex == 1) {
            videoAdapter.replaceData(videos);
            refreshLayout.getRecyclerView().scrollToPosition(0);
        } else {
            videoAdapter.addData(videos);
        }
        loadingMore = false;
        refreshing = false;
        // The empty placeholder is attached only after the first successful response, so no
        // placeholder is shown before any data arrives.
        if (videoAdapter.getEmptyView() == null) {
            videoAdapter.setEmptyView(emptyView);
        }
    }

    public void onEventMainThread(EventCenter center) {
        switch (center.getEventCode()) {
            case "EVENT_FOR_RELOAD_VIDEO_LIST_RECOMMRND": {
                //更新视频的点赞数
                final RefreshVideoBean data = (RefreshVideoBean) center.getData();
                int position = data.getPosition();
                String videoID = data.getVideoID();
                // The search starts at the reported position and stops at the first id match, so
                // entries before that position are never examined.
                for (int i = position; i < videoList.size(); i++) {
                    MarkerVideoBean marketVideoBean = videoList.get(i);
                    if (videoID.equals(marketVideoBean.getVideoId())) {
                        // Toggles the like: isUpVote 0 with count 4 becomes 1 with count 5, and
                        // isUpVote 1 with count 5 becomes 0 with count 4.
                        if (marketVideoBean.getIsUpVote() == 0) {
                            marketVideoBean.setIsUpVote(1);
                            marketVideoBean.setUpVoteCount(marketVideoBean.getUpVoteCount() + 1);

                        } else {
                            marketVideoBean.setIsUpVote(0);
                            // The count is clamped at zero: isUpVote 1 with count 0 becomes 0 with
                            // count 0, not -1.
                            marketVideoBean.setUpVoteCount((marketVideoBean.getUpVoteCount() - 1) >= 0 ? (marketVideoBean.getUpVoteCount() - 1) : 0);
                        }
                        // Converts the list index to an adapter position: index 3 with one header
                        // view refreshes adapter item 4.
                        videoAdapter.notifyItemChanged(i + videoAdapter.getHeaderLayoutCount());
                        break;
                    }
                }
                break;
            }
            case "EVENT_FOR_RELOAD_VIDEO_LIST":
                //刷新数据
                pageIndex = 1;
                getData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so events stop reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
