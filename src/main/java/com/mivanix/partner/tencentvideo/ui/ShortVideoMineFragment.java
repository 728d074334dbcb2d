/*
 * Lists the user's own videos in a two-column staggered grid with a search and filter header,
 * paging by passing the last loaded video id to the presenter. Pull-to-refresh, load-more, a
 * filter result and a reload event each set page and call getData. The presenter answers through
 * the contract callbacks, which replace or append data and clear the loading flags. Tapping a
 * video plays it or, in same-shop mode, posts it to the feed and closes. The empty view offers
 * recording after a permission check, and EventBus events reload the list or toggle a video's
 * upvote.
 */
package com.mivanix.partner.tencentvideo.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.eventCenter.RefreshVideoBean;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.bean.video.MarkerVideoCarBean;
import com.mivanix.partner.bean.video.ShortVideoLabelBean;
import com.mivanix.partner.bean.video.VideoTemplateBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.grid.GridSpacingDecoration;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.tencentvideo.ui.adapter.ShortVideoAdapter;
import com.mivanix.partner.tencentvideo.ui.contract.MarketVideoContract;
import com.mivanix.partner.tencentvideo.ui.presenter.MarketVideoPresenter;
import com.mivanix.partner.txcloud.player.VideoPlayerActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortVideoMineFragment extends BaseUIFragment implements RefreshRecycleLayout.RefreshLayoutListener, MarketVideoContract.View {

    private static final int REQUEST_CODE_FILTER = 1; // 筛选车系

    @BindView(R.id.refresh_layout)
    RefreshRecycleLayout refreshLayout;

    // when set, tapping a video hands it back to the feed instead of playing it
    private boolean sameShopMode = false;

    private MarketVideoPresenter presenter;
    private ShortVideoAdapter adapter;

    private View headerView;
    private View emptyView;

    /**
     * isLoading and isLoadingMore block overlapping requests; both are cleared only in the success
     * and failure callbacks.
     */
    private boolean isLoading;//是否正在加载
    private boolean isLoadingMore;
    /**
     * Page 1 means a fresh load that replaces the list, and higher pages append; it advances
     * before the request is sent.
     */
    private int page = 1;
    /**
     * Passed to the adapter and to the player, and scanned by the upvote event handler.
     */
    private ArrayList<MarkerVideoBean> videoList = new ArrayList<>();
    /**
     * -1 means no car filter; it is sent to the presenter as the string "-1" and passed to the
     * filter screen as the current choice.
     */
    private int selectedCarId = -1;

    protected com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;
    protected String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video_mine;
    }

    @Override
    protected void initView(View view) {
        // The guard keeps a repeated initView from registering the same instance twice; onDestroy
        // undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(getActivity());

        adapter = new ShortVideoAdapter(2, videoList);
        adapter.setOnItemClickListener(new ShortVideoAdapter.OnItemClickListener() {
            @Override
            public void onClickToPlay(MarkerVideoBean data, int position) {
                // A video without a URL only shows a toast and is neither played nor passed on.
                if(CommonUtils.isEmpty(data.getVideoUrl())){
                    CommonUtils.showToast(getString(R.string.tip_short_video_url_empty));
                    return;
                }
                // In same-shop mode the video is marked and posted to the feed, then the hosting
                // activity is closed instead of opening the player.
                if(isSameShopMode()){
                    data.setQuotevideopos(2);
                    EventBus.getDefault().post(new EventCenter("EVENT_FOR_SHORT_VIDEO_SANME_SHOP_TO_FEEDS",data));
                    ShortVideoMineFragment.this.finishActivity();
                }else{
                    UmengEventUtils.logUmengEvent(getActivity(), "YiCheShortVideo_MineVideoClickVideoPlaying");
                    UmengEventUtils.logAppEvent(UmengEventKeys.mineVideoPlayingEvent(data.getVideoId()));
                    VideoPlayerActivity.launchWithSearch(getActivity(), 2003, position, selectedCarId + "", "", videoList);
                }
            }

            @Override
            public void onClickToJump(MarkerVideoBean data) {
                JumpPageUtils.nativeJump(getActivity(),data.getBlockUrl());
            }

            @Override
            public void onSelectVideo(int position) {

            }
        });
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        refreshLayout.getRecyclerView().setLayoutManager(layoutManager);
        // Only the first spacing argument is non-zero: 12dp converted to pixels.
        refreshLayout.getRecyclerView().addItemDecoration(new GridSpacingDecoration(CommonUtils.dip2px(12.0F), CommonUtils.dip2px(0.0F), CommonUtils.dip2px(0.0F), CommonUtils.dip2px(0.0F)));
        refreshLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        refreshLayout.setRefreshListener(this);
        refreshLayout.setAdapter(adapter);
        // The header must exist before header-count offsets are used; the empty view is only
        // inflated here and is attached to the adapter after the first load result.
        initHeader();
        initEmptyView();
        // Keeps the header visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    protected void initPresenter() {
        presenter = new MarketVideoPresenter(getActivity(), true);
        presenter.attachView(this);
        // The same presenter is also stored in basePresenter from the base fragment.
        super.presenter = presenter;
    }

    private void initHeader() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_short_video_mine_header, null, false);

        TextView tvFilter = headerView.findViewById(R.id.tv_filter);
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtils.logEvent(getContext(),"ShortVideo-FilterScreenButton");
                // The filter screen opens only after the car list arrives in getCarListSuccess.
                presenter.getCarList();
            }
        });

        headerView.findViewById(R.id.layout_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchMarketVideoActivity.class);
                startActivity(intent);
            }
        });

        adapter.addHeaderView(headerView);
    }

    private void initEmptyView() {
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_short_video_mine_empty, null);
        ImageView ivRecording = emptyView.findViewById(R.id.iv_recording);
        ivRecording.setOnClickListener(recordClickListener);
    }

    View.OnClickListener recordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkPermissionThenRecord();

            UmengEventUtils.logEvent(getActivity(),"YiCheShortVideo_MineVideoClickVideoRecording");
        }
    };

    /**
     * Paging works by cursor: the first page sends "-1" as lastVideoId, and later pages send the
     * id of the last loaded video. For example, with 20 videos loaded ending in id "v20",
     * load-more sets page to 2 and requests with "v20".
     */
    private void getData() {
        String lastVideoId;
        if (page > 1) {
            lastVideoId = getLastVideoId();
        } else {
            lastVideoId = "-1";
        }
        presenter.getVideoList(null, selectedCarId + "", lastVideoId,"");
    }

    /**
     * 得到最后一个视频ID
     */
    public String getLastVideoId() {
        // Reads the adapter's data, so a null or empty list yields "-1", the same marker the first
        // page uses.
        List<MarkerVideoBean> markerVideoBeans = adapter.getData();
        if (!CommonUtils.isListEmpty(markerVideoBeans)) {
            MarkerVideoBean lastData = markerVideoBeans.get(markerVideoBeans.size() - 1);
            return lastData.getVideoId();
        }
        return "-1";
    }

    /**
     * Returns 0 before initView has created the adapter or when nothing is loaded.
     */
    public int getVideoCount(){
        if(adapter != null && !CommonUtils.isListEmpty(adapter.getData())){
            return adapter.getData().size();
        }

        return 0;
    }

    /**
     * @methodName onRefreshing
     * @description 下拉刷新监听方法
     */
    @Override
    public void onRefreshing() {
        // Ignored while either request is in flight, so a refresh cannot interleave with
        // load-more.
        if (isLoading || isLoadingMore) {
            return;
        }
        this.page = 1;
        getData();
        // The guard above means this always flips false to true.
        isLoading = !isLoading;
    }

    /**
     * @methodName onLoadMore
     * @description 加载更多
     */
    @Override
    public void onLoadMore() {
        if (isLoading || isLoadingMore) {
            return;
        }
        // The page advances before the request; a later refresh resets it to 1.
        ++page;
        getData();
        isLoadingMore = !isLoadingMore;
    }

    @Override
    public void refreshUnVerifiedNum(int unVerifiedVideoNum) {
        // Relies on headerView, so this must not arrive before initView has run.
        TextView tvVerifyCount = headerView.findViewById(R.id.tv_verify_count);
        if(unVerifiedVideoNum > 0){
            tvVerifyCount.setText(getString(R.string.market_center_video_unverfied_num,String.valueOf(unVerifiedVideoNum)));
            tvVerifyCount.setVisibility(View.VISIBLE);
        }else{
            tvVerifyCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCarListSuccess(List<MarkerVideoCarBean> carBeans) {
        Intent intent = new Intent(getActivity(), ShortVideoFilterActivity.class);
        // The cast requires the presenter's list to be Serializable, otherwise it throws
        // ClassCastException.
        intent.putExtra(ShortVideoFilterActivity.EXTRA_CAR_LIST, (Serializable) carBeans);
        intent.putExtra(ShortVideoFilterActivity.EXTRA_CHECKED_ID, selectedCarId);
        startActivityForResult(intent, REQUEST_CODE_FILTER);

        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.hold);
    }

    @Override
    public void getLabelListSuccess(List<ShortVideoLabelBean> videoLabelBeans) {

    }

    @Override
    public void getRecommendVideoListSuccess(List<MarkerVideoBean> videoBeans) {

    }

    @Override
    public void getTemplateListSuccess(List<VideoTemplateBean> templateBeans) {

    }

    @Override
    public void getVideoListSuccess(List<MarkerVideoBean> videoBeans, String lastVideoId) {
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        if (page == 1) {
            // 刷新
            adapter.replaceData(videoBeans);
        } else {
            // 上拉加载
            adapter.addData(videoBeans);
        }

        isLoadingMore = false;
        isLoading = false;

        // The empty view is attached only once, after the first result, so it does not appear
        // before the first load returns.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(emptyView);
        }

        boolean isEmpty = CommonUtils.isListEmpty(adapter.getData());
        // Posted after every successful load, with true when the adapter holds no videos after the
        // merge.
        EventBus.getDefault().post(new EventCenter("EVENT_FOR_SHORT_VIDEO_MINE_DATAS_EMPTY",isEmpty));
    }

    @Override
    public void updateCardVideoSuccess() {

    }

    @Override
    public void showLoadVideoListFailed() {
        // Clears both flags so the next refresh or load-more is accepted; page is left as it was.
        isLoading = false;
        isLoadingMore = false;
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_FILTER:
                // Only RESULT_OK applies a new filter, so backing out of the filter screen keeps
                // the old one; a new filter always reloads from page 1, and a result with no id
                // sets the filter to -1.
                if (resultCode == Activity.RESULT_OK) {
                    selectedCarId = data.getIntExtra(ShortVideoFilterActivity.EXTRA_CHECKED_ID, -1);
                    page = 1;
                    getData();
                }
                break;
        }
    }

    private void checkPermissionThenRecord() {
        // RxPermissions emits a single true only when all four permissions are granted; any denial
        // emits false.
        rxPermissions.request(permissions).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    CreateShortVideoActivity.launch(ShortVideoMineFragment.this.getActivity());
                } else {
                    showAlertDialog("需要开启读写权限", 1);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Type 1 asks for the same permissions again with request code 1, and type 2 opens the app's
     * settings page.
     */
    protected void showAlertDialog(String msg, final int type) {
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setTitle(msg, 18);
        dialog.setContent(null, 0);
        dialog.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (type) {
                    case 1:
                        ActivityCompat.requestPermissions(getActivity(), permissions, 1); //申请权限
                        break;
                    case 2:
                        CommonUtils.openAppSettings(getActivity());
                        break;
                }
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
    }

    /**
     * @method: onEventMainThread
     * @Description: EventBus统一广播接收
     */
    public void onEventMainThread(EventCenter event) {
        switch (event.getEventCode()) {
            // A reload event restarts from page 1 with the current filter.
            case "EVENT_FOR_RELOAD_VIDEO_LIST":
                page = 1;
                getData();
                break;
            case "EVENT_FOR_RELOAD_VIDEO_LIST_MINE":
                RefreshVideoBean refreshVideoBean = (RefreshVideoBean) event.getData();
                int position = refreshVideoBean.getPosition();
                String videoID = refreshVideoBean.getVideoID();
                // The scan starts at the event's position and stops at the first video whose id
                // matches; a match earlier in the list is not found.
                for (int i = position; i < videoList.size(); i++) {
                    MarkerVideoBean bean = videoList.get(i);
                    if(videoID.equals(bean.getVideoId())) {
                        // Toggles the vote: an unvoted video gains one vote, and a voted one loses
                        // one but never drops below 0, so a voted video with count 0 stays at 0.
                        if(bean.getIsUpVote() == 0){
                            bean.setIsUpVote(1);
                            bean.setUpVoteCount(bean.getUpVoteCount() +1);
                        }else{
                            bean.setIsUpVote(0);
                            int selectVoteCount = bean.getUpVoteCount() -1;
                            if(selectVoteCount >= 0){
                                bean.setUpVoteCount(bean.getUpVoteCount() -1);
                            }else{
                                bean.setUpVoteCount(0);
                            }
                        }
                        // Adds the header count because adapter positions include the header, so
                        // list index 3 with one header refreshes item 4.
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                    break;
                    }
                }
                break;
        }
    }


    public boolean isSameShopMode() {
        return sameShopMode;
    }

    public void setSameShopMode(boolean sameShopMode) {
        this.sameShopMode = sameShopMode;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, matching the guarded register in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
