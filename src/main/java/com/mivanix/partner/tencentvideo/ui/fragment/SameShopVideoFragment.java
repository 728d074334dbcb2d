/*
 * Shows the shop's own short videos in a two-column staggered grid with pull-to-refresh and
 * load-more, loading through SameShopPresenter. page 1 means a fresh load, for which getData sends
 * "-1". Later pages send the last loaded video's id, and results replace or append to the adapter.
 * EventBus events switch delete selection, trigger deletion, reload the list and update like
 * counts. The fragment in turn posts the delete-button state and whether the list is empty.
 */
package com.mivanix.partner.tencentvideo.ui.fragment;

import android.support.v7.widget.StaggeredGridLayoutManager;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.eventCenter.RefreshVideoBean;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration2;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.tencentvideo.ui.BaseVideoListFragment;
import com.mivanix.partner.tencentvideo.ui.presenter.SameShopPresenter;
import com.mivanix.partner.tencentvideo.ui.adapter.ShortVideoAdapter;
import com.mivanix.partner.tencentvideo.ui.contract.SameShopContract;
import com.mivanix.partner.txcloud.player.VideoPlayerActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 同店短视频列表Fragment
 */
public class SameShopVideoFragment extends BaseVideoListFragment implements RefreshRecycleLayout.RefreshLayoutListener, SameShopContract.View {


    private RefreshRecycleLayout refreshLayout;
    private ShortVideoAdapter shortVideoAdapter;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private SameShopPresenter presenter;
    private ArrayList<MarkerVideoBean> videoList;
    /**
     * page 1 requests from the start and replaces the rows; any higher value pages on from the
     * last loaded video and appends.
     */
    private int page = 1;
    /**
     * When set from outside through setDeleteMode, a tap picks the video and hands it back instead
     * of playing or marking it.
     */
    private boolean deleteMode = false;

    public SameShopVideoFragment() {
        videoList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sanme_shop_video;
    }

    @Override
    protected void initView(android.view.View view) {
        super.initView(view);
        // The check keeps the fragment from registering a second time if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout = (RefreshRecycleLayout) view.findViewById(R.id.refresh_layout);
        showEmptyView("您的店铺还没有视频", "马上创作一个");
        shortVideoAdapter = new ShortVideoAdapter(4, videoList);
        shortVideoAdapter.setOnItemClickListener(new ShortVideoAdapter.OnItemClickListener() {
            @Override
            public void onClickToPlay(MarkerVideoBean bean, int position) {
                // In pick mode the bean gets quotevideopos 1, is posted to the feeds event, and
                // the hosting activity closes. Neither deletion marking nor playback happens.
                if (getDeleteMode()) {
                    bean.setQuotevideopos(1);
                    EventBus.getDefault().post(new EventCenter<MarkerVideoBean>("EVENT_FOR_SHORT_VIDEO_SANME_SHOP_TO_FEEDS", bean));
                    finishActivity();
                    return;
                }

                // In selection mode a tap flips the row's delete mark, rebinds that position and
                // recomputes whether the delete button should be enabled.
                if (shortVideoAdapter.isSelectable()) {//选择删除
                    bean.setSelectDelte(!bean.isSelectDelte());
                    shortVideoAdapter.setData(position, bean);
                    updateDeleteButton();
                } else {
                    // A video without a URL only shows a toast. Otherwise the tap is logged and
                    // the player opens with request code 2006, the tapped position, empty search
                    // strings and the whole list.
                    String videoUrl = bean.getVideoUrl();
                    if (CommonUtils.isEmpty(videoUrl)) {
                        CommonUtils.showToast(getString(R.string.tip_short_video_url_empty));
                        return;
                    }
                    UmengEventUtils.logUmengEvent(getActivity(), "YiCheShortVideoClickSameStoreVideoDetails");
                    if (bean != null){
                        UmengEventUtils.logAppEvent(UmengEventKeys.shortVideoSameStoreVideoDetailsEvent(bean.getVideoId()));
                    }
                    VideoPlayerActivity.launchWithSearch(getActivity(), 2006, position, "", "", videoList);
                }
            }

            @Override
            public void onSelectVideo(int position) {

            }

            @Override
            public void onClickToJump(MarkerVideoBean bean) {
                JumpPageUtils.nativeJump(getActivity(), bean.getBlockUrl());
            }
        });
        // Two vertical columns, with item spacing of 12dp in the first decoration argument and
        // zero in the others.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        refreshLayout.getRecyclerView().setLayoutManager(manager);
        refreshLayout.getRecyclerView().addItemDecoration(new SpaceItemDecoration2(CommonUtils.dip2px(12f), CommonUtils.dip2px(0f), CommonUtils.dip2px(0f), CommonUtils.dip2px(0f)));
        refreshLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        refreshLayout.setRefreshListener(this);
        refreshLayout.setAdapter(shortVideoAdapter);


    }

    @Override
    protected void initData() {
        // The presenter must be initialized and attached before getData, which calls it straight
        // away. initView has already built the adapter that getData reads when page is above 1.
        presenter = new SameShopPresenter();
        presenter.initialize();
        presenter.attachView(this);

        getData();
    }

    /**
     * Dispatches on the event code; codes not listed are ignored.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        String eventCode = eventCenter.getEventCode();
        switch (eventCode) {
            case "EVENT_FOR_SHORT_VIDEO_SANME_SHOP_DELETE_BTN_CLICK":
                presenter.deleteVideoById();//删除
                break;
            case "EVENT_FOR_SHORT_VIDEO_SANME_SHOP_DELETE":
                // The event data must be a non-null Boolean. setNewData with the adapter's own
                // list rebinds every row so all of them show the new selection mode.
                Boolean mode = (Boolean) eventCenter.getData();//是否设置删除模式
                if (shortVideoAdapter == null) return;
                shortVideoAdapter.setSelectable(mode);
                shortVideoAdapter.setNewData(shortVideoAdapter.getData());
                break;
            case "EVENT_FOR_RELOAD_VIDEO_LIST":
                // A reload always starts again from the first page, whatever page was reached.
                page = 1;
                getData();
                break;
            case "EVENT_FOR_RELOAD_VIDEO_LIST_SAME_SHOP": {//点赞后刷新点赞数
                RefreshVideoBean refreshVideoBean = (RefreshVideoBean) eventCenter.getData();
                int refreshPosition = refreshVideoBean.getPosition();
                String videoID = refreshVideoBean.getVideoID();
                // The search starts at the reported position, not at 0, and stops at the first id
                // match. Its like state flips: 0 becomes 1 and the count rises by one, any other
                // value becomes 0 and the count falls by one, floored at 0 (a count of 0 stays 0).
                for (int i = refreshPosition; i < videoList.size(); i++) {
                    MarkerVideoBean bean = videoList.get(i);
                    if (videoID.equals(bean.getVideoId())) {
                        if (bean.getIsUpVote() == 0) {
                            bean.setIsUpVote(1);
                            bean.setUpVoteCount(bean.getUpVoteCount() + 1);
                        } else {
                            bean.setIsUpVote(0);
                            bean.setUpVoteCount(bean.getUpVoteCount() - 1 >= 0 ? bean.getUpVoteCount() - 1 : 0);
                        }
                        shortVideoAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void getSameShopVideoListSuccess(List<MarkerVideoBean> data) {
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        // page decides the merge: 1 replaces all rows, for example after a refresh, and anything
        // higher appends the new page.
        if (page == 1) {
            shortVideoAdapter.replaceData(data);
        } else {
            shortVideoAdapter.addData(data);
        }
        // Recomputed after every load because replacing the rows can drop videos that were marked
        // for deletion.
        updateDeleteButton();
        // Both flags are cleared here, which lets the next pull-to-refresh or load-more through.
        isLoadingMore = false;
        isRefreshing = false;
        // The empty view is attached once, after the first response, so it cannot show while the
        // first page is still loading.
        if (shortVideoAdapter.getEmptyView() == null) {
            shortVideoAdapter.setEmptyView(getEmptyView());
        }
        EventBus.getDefault().post(new EventCenter<Boolean>("EVENT_FOR_SHORT_VIDEO_SAME_SHOP_DATAS_EMPTY", CommonUtils.isListEmpty(shortVideoAdapter.getData())));
    }


    /**
     * Returns the ids of all rows marked for deletion, each followed by a comma, e.g. "12,34,".
     * With no marked rows, or before the adapter exists, it returns an empty string.
     */
    @Override
    public String getVideoId() {
        if (shortVideoAdapter == null) {
            return "";
        }
        List<MarkerVideoBean> selectList = shortVideoAdapter.getData();
        StringBuffer stringBuffer = new StringBuffer();
        for (MarkerVideoBean bean : selectList) {
            if (bean.isSelectDelte()) {
                stringBuffer.append(bean.getVideoId()).append(",");
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public void getData() {
        String videoId;
        // Later pages are requested after the id of the last loaded video, which the base class's
        // getLastVideoId reads from the adapter's rows.
        if (page > 1) {
            videoId = getLastVideoId(shortVideoAdapter.getData());
        } else {
            videoId = "-1";
        }
        presenter.getSameShopVideoList(videoId);
    }

    @Override
    public void refreshData() {
        // Always requests the first page, like getData with page 1, but without going through
        // getData.
        page = 1;
        presenter.getSameShopVideoList("-1");
    }

    @Override
    public void onRefreshing() {
        // Runs only when neither refreshing nor loading more. The flag is set true after the
        // request starts, since it was false to get here.
        if (!isRefreshing && !isLoadingMore) {
            page = 1;
            getData();
            isRefreshing = !isRefreshing;
        }
    }

    @Override
    public void onLoadMore() {
        if (!isRefreshing && !isLoadingMore) {
            // page is raised before getData so the request uses the last loaded video's id rather
            // than "-1".
            page++;
            getData();
            isLoadingMore = !isLoadingMore;
        }
    }

    public boolean getDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    /**
     * Posts true when at least one row is marked for deletion. It posts false when none is marked
     * or the adapter has not been built.
     */
    private void updateDeleteButton() {
        if (shortVideoAdapter == null) {
            EventBus.getDefault().post(new EventCenter<Boolean>("EVENT_FOR_SHORT_VIDEO_SANME_SHOP_DELETE_BTN", false));
            return;
        }

        List<MarkerVideoBean> selectList = shortVideoAdapter.getData();
        for (MarkerVideoBean bean : selectList) {
            if (bean.isSelectDelte()) {
                EventBus.getDefault().post(new EventCenter<Boolean>("EVENT_FOR_SHORT_VIDEO_SANME_SHOP_DELETE_BTN", true));
                return;
            }
        }
        EventBus.getDefault().post(new EventCenter<Boolean>("EVENT_FOR_SHORT_VIDEO_SANME_SHOP_DELETE_BTN", false));
    }

    /**
     * The count comes from the base class's getItemCount helper, applied to this fragment's
     * adapter.
     */
    public int getDataCount() {
        return super.getItemCount(shortVideoAdapter);
    }
}
