/*
 * Plays a vertically swipeable list of short videos, one VideoPlayerView backed by a TXVodPlayer
 * per page, and runs download, delete, visibility, like, share and comment actions for whichever
 * video is on screen. The launch helpers pack a MarkerVideoBean list into the Intent. handleExtras
 * filters out unplayable entries, the pager adapter builds a page per entry, and a page
 * transformer starts the player once a page has settled. Reaching the last page fetches more
 * videos through one of three presenters, chosen by the source code, and appends them to the
 * shared videoList. Menu choices go through showConfirmDialog to VideoPlayPresenter, which reads
 * currentVideo back through the View getters and reports through the success and download
 * callbacks.
 */
package com.mivanix.partner.txcloud.player;

import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.eventCenter.RefreshVideoBean;
import com.mivanix.partner.bean.homepage.FeedCommentReplySubmitRet;
import com.mivanix.partner.bean.homepage.MyFeedComment;
import com.mivanix.partner.bean.homepage.MyFeedCommentListBean;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.bean.video.MarkerVideoCarBean;
import com.mivanix.partner.bean.video.ShortVideoLabelBean;
import com.mivanix.partner.bean.video.VideoTemplateBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.http.newnet.utils.NetworkUtils;
import com.mivanix.partner.common.receiver.NetworkConnectChangedReceiver;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.router.jsBridge.video.RxTimerUtil;
import com.mivanix.partner.common.tools.utils.ItemTypes;
import com.mivanix.partner.common.umeng.utils.ShareUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.PopupMenu;
import com.mivanix.partner.common.widget.adapter.PopupAdapter;
import com.mivanix.partner.common.widget.divider.ListDividerDecoration;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedCommentContract;
import com.mivanix.partner.homepage.myfeed.presenter.MyFeedCommentPresenter;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.VideoPlayDataTranslate;
import com.mivanix.partner.tencentvideo.ui.contract.MarketVideoContract;
import com.mivanix.partner.tencentvideo.ui.contract.SameShopContract;
import com.mivanix.partner.tencentvideo.ui.presenter.MarketVideoPresenter;
import com.mivanix.partner.tencentvideo.ui.presenter.SameShopPresenter;
import com.mivanix.partner.txcloud.player.contract.VideoPlayContract;
import com.mivanix.partner.txcloud.player.presenter.VideoPlayPresenter;
import com.mivanix.partner.txcloud.player.view.VideoPlayerView;
import com.mivanix.partner.txcloud.widget.LoadingDialog2;
import com.tencent.rtmp.TXVodPlayer;
import com.umeng.socialize.UMShareAPI;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import io.rong.eventbus.EventBus;
import io.rong.imlib.model.Message;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@IntentSchemeTag(tagClass = VideoPlayDataTranslate.class)
public class VideoPlayerActivity extends BaseUIActivity implements MyFeedCommentContract.View,MarketVideoContract.View, SameShopContract.View, VideoPlayContract.View,VideoPlayerView.OnOprationListener{
    private static final String TAG = "VideoPlayerActivity";
    //展示店面
    public static final int ACTION_SET_SHOP_DISPLAY = 8;
    //取消店面
    public static final int ACTION_CANCEL_SHOP_DISPLAY = 9;
    //下架视频活动
    public static final int ACTION_OFF_SHELF_ACTIVITY = 10;



    /**
     * 从列表进入视频播放的Extra Key
     */
    public static final String EXTRA_VIDEO_INFO_LIST = "extra_video_info_list";
    /**
     * 列表中Item的Index
     */
    public static final String EXTRA_VIDEO_LIST_INDEX = "extra_video_list_index";

    /**
     * 视频来源
     */
    public static final String EXTRA_VIDEO_SOURCE = "extra_video_source";
    /**
     * The search car id and keyword are passed back to getVideoList when source 2003 loads further
     * pages. The label id feeds getRecommendVideoList for source 2002.
     */
    public static final String EXTRA_VIDEO_SEAR_CARID = "extra_video_sear_carid";
    public static final String EXTRA_VIDEO_SEAR_KEY = "extra_video_sear_key";
    public static final String EXTRA_VIDEO_LABEL_ID = "extra_video_label_id";

    /**
     * 设为名片视频
     */
    public static final int ACTION_USE_CARD_VIDEO = 1;
    /**
     * 删除视频
     */
    public static final int ACTION_DELETE_VIDEO = 2;
    /**
     * 撤下名片视频
     */
    public static final int ACTION_DELETE_CARD_VIDEO = 3;
    /**
     * 下载视频
     */
    public static final int ACTION_DOWNLOAD_VIDEO = 4;
    /**
     * 取消易车展示
     */
    public static final int ACTION_CANCEL_PRIVATE =5;
    /**
     * 设置易车展示
     */
    public static final int ACTION_SET_PRIVATE =6;
    /**
     * 继续播放
     */
    public static final int ACTION_RESUME_NETWORK =7;
    /**
     * Of these bound views, imgVideoPlayMore opens the popup menu, and the two card text views are
     * switched by updateCardVisibility for source 2001.
     */
    @BindView(R.id.img_video_paly_back)
    ImageView imgVideoPalyBack;
    @BindView(R.id.img_video_play_more)
    ImageView imgVideoPlayMore;
    @BindView(R.id.tv_video_play_this_card)
    TextView tvVideoPlayThisCard;
    @BindView(R.id.tv_video_play_used)
    TextView tvVideoPlayUsed;
    @BindView(R.id.rl_video_play_title)
    RelativeLayout rlVideoPlayTitle;

    @BindView(R.id.vertical_view_pager)
    VerticalViewPager verticalViewPager;

    private RxTimerUtil.IRxNext rxNextCallback;
    private MyFeedCommentPresenter myFeedPresenter;
    private int videoSource;
    private PopupMenu moreMenuPopup;
    /**
     * progressDialog wraps progressView to show download progress. It is separate from
     * downloadDialog, which is the loading spinner.
     */
    private CommonDialog progressDialog;
    private View progressView;
    private TextView progressTitleView;
    private TextView progressSpeedView;
    private ProgressBar progressBar;
    private TextView progressButton;
    //小数点的话为"0.00"
    private DecimalFormat decimalFormat = new  DecimalFormat("0");
    /**
     * Download phase read by the progress button: 0 before any download, 1 while connected and
     * running, 2 after the user paused, 3 after success, 4 after failure.
     */
    private int downloadState = 0;
    /**
     * Shared by the pager adapter, the page listener and the paging callbacks. handleExtras
     * replaces this empty list with the Intent's list, and later pages are only appended, never
     * removed.
     */
    private List<MarkerVideoBean> videoList = new ArrayList<>();

    /**
     * The video on screen. Every presenter getter (URL, id, cover, flags) reads from it, so it
     * must be updated before the presenter runs.
     */
    private MarkerVideoBean currentVideo;
    private LoadingDialog2 downloadDialog;

    private VideoPagerAdapter pagerAdapter;
    /**
     * Start page taken from the extras, then remapped by filterPlayableVideos to its place in the
     * filtered list.
     */
    private int currentIndex = 0;
    /**
     * False only when checkNetworkType found a mobile connection with more than one video. In that
     * case pages are not started automatically, and playback waits for the resume dialog.
     */
    private boolean isWifi = false;
    /**
     * Stops the page transformer from picking up a page it has already started. onPageSelected
     * clears it so the next settled page is picked up.
     */
    private boolean currentPlayerStarted = false;
    /**
     * Player view of the settled page, set by the transformer. Lifecycle forwarding, the network
     * resume and comment counts all go to it.
     */
    private VideoPlayerView currentPlayerView;
    /**
     * True when the current video is the one in use as the card video. It selects the header badge
     * and the delete wording.
     */
    private boolean isCurrentCard;
    private NetworkConnectChangedReceiver networkChange;
    private IntentFilter intentFilter;
    private MarketVideoPresenter videoListPresenter;
    private VideoPlayPresenter videoPlayPresenter;
    private SameShopPresenter sameShopPresenter;
    /**
     * Index of the selected page. Like events send it so the list the user came from can refresh
     * that row.
     */
    private int currentPosition = 0;
    /**
     * Cleared once a paging call returns nothing. After that, reaching the last page makes no
     * further requests.
     */
    private boolean hasMoreVideos = true;
    private String searchCarId;
    private String searchKey;
    private String labelId;
    /**
     * Dialog labels are kept as fields. showConfirmDialog overwrites them for each action type,
     * and a type without a case keeps whatever the previous call left.
     */
    String  positiveButtonText = "确定";
    String negativeButtonText = "取消";
    /**
     * Player of the settled page, copied from currentPlayerView by the transformer.
     */
    private TXVodPlayer mTXVodPlayer;
    private PhoneStateListener phoneStateListener = null;        // 电话窗口状态监听


    /**
     * Wraps one URL in a one-item list with vType 1 so filterPlayableVideos keeps it. It opens
     * that list with source 1001 at index 0 and empty search fields, with the activity flag at 0.
     */
    public static void launchSingle(Activity activity, String videoUrl, String coverImg, long duration) {
        ArrayList<MarkerVideoBean> list = new ArrayList<>();
        MarkerVideoBean videoBean = new MarkerVideoBean();
        videoBean.setVideoUrl(videoUrl);
        videoBean.setCoverImg(coverImg);
        videoBean.setmVideoDuration(duration);
        videoBean.setVType(1);
        videoBean.setIsactivity(0);
        list.add(videoBean);
        launchWithSearch(activity, 1001, 0,"","",list);
    }


    /**
     * Same as launchSingle, but sets the activity flag to 1 or 0 from isShowActivity and carries
     * the activity tag and URL in the bean.
     */
    public static void launchWithActivity(Activity activity, String videoUrl, String coverImg, long duration,boolean isShowActivity,String activityTag,String activityUrl) {
        ArrayList<MarkerVideoBean> list = new ArrayList<>();
        MarkerVideoBean videoBean = new MarkerVideoBean();
        videoBean.setVideoUrl(videoUrl);
        videoBean.setCoverImg(coverImg);
        videoBean.setmVideoDuration(duration);
        videoBean.setVType(1);
        if (isShowActivity){
            videoBean.setIsactivity(1);
        }else {
            videoBean.setIsactivity(0);
        }
        videoBean.setActivityTag(activityTag);
        videoBean.setActivityUrl(activityUrl);
        list.add(videoBean);
        launchWithSearch(activity, 1001, 0,"","",list);
    }
    /**
     * 带搜索条件进入
     *
     * @param mContext
     * @param videoinfo
     * @param position
     */
    public static void launchWithSearch(Activity mContext, int videoSource, int position, String searchCarId, String searchKey, ArrayList<MarkerVideoBean> videoinfo) {
        // No label id is put here, so handleExtras reads null for it. The label id is only used
        // when source 2002 loads more pages.
        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_SOURCE, videoSource);
        intent.putExtra(EXTRA_VIDEO_LIST_INDEX, position);
        intent.putExtra(EXTRA_VIDEO_SEAR_CARID, searchCarId);
        intent.putExtra(EXTRA_VIDEO_SEAR_KEY, searchKey);
        intent.putParcelableArrayListExtra(EXTRA_VIDEO_INFO_LIST, videoinfo);
        mContext.startActivity(intent);
    }

    /**
     * 视频标签进入
     *
     * @param mContext
     * @param videoSource
     * @param position
     * @param labelId
     * @param videoInfo
     */
    public static void launchWithLabel(Activity mContext, int videoSource, int position, String labelId, ArrayList<MarkerVideoBean> videoInfo) {
        // The search extras are empty strings here. The label id later drives
        // getRecommendVideoList when the source is 2002.
        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_SOURCE, videoSource);
        intent.putExtra(EXTRA_VIDEO_LIST_INDEX, position);
        intent.putExtra(EXTRA_VIDEO_SEAR_CARID, "");
        intent.putExtra(EXTRA_VIDEO_SEAR_KEY, "");
        intent.putExtra(EXTRA_VIDEO_LABEL_ID, labelId);
        intent.putParcelableArrayListExtra(EXTRA_VIDEO_INFO_LIST, videoInfo);
        mContext.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadVisible(false);
        initViewPager();
        // Runs after initViewPager because setCurrentItem has no pages to move to until the
        // adapter is set.
        scrollToCurrentItem();
    }

    @Override
    public void getData() {

    }

    @Override
    public void getCarListSuccess(List<MarkerVideoCarBean> carList) {

    }

    @Override
    public void getVideoListSuccess(List<MarkerVideoBean> videoList, String pageId) {
        // A null or empty page ends paging for the rest of this screen. Otherwise new items go
        // after the existing ones, so the adapter only gains pages and pages already shown keep
        // their positions.
        if (null == videoList || videoList.size() == 0){
            hasMoreVideos = false;
        }else {
            this.videoList.addAll(videoList);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadVideoListFailed() {

    }

    @Override
    public void getLabelListSuccess(List<ShortVideoLabelBean> labelList) {

    }

    @Override
    public void getTemplateListSuccess(List<VideoTemplateBean> templateList) {

    }

    @Override
    public void getRecommendVideoListSuccess(List<MarkerVideoBean> videoBeans) {
        // Same paging rule as getVideoListSuccess, applied to source 2002 results.
        if (null == videoBeans || videoBeans.size() == 0){
            hasMoreVideos = false;
        }else {
            this.videoList.addAll(videoBeans);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getSameShopVideoListSuccess(List<MarkerVideoBean> videoBeans) {
        // Same paging rule as getVideoListSuccess, applied to source 2006 results.
        if (null == videoBeans || videoBeans.size() == 0){
            hasMoreVideos = false;
        }else {
            this.videoList.addAll(videoBeans);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void refreshUnVerifiedNum(int unVerifiedNum) {

    }

    @Override
    public void onGetCommentListSuccess(MyFeedCommentListBean resultBean) {
        // Only the comment count is used. It is shown on the view of the settled page.
        if (resultBean != null){
            currentPlayerView.setCommentCount(resultBean.getCommentnum());
        }
    }

    @Override
    public void onSubmitReplySuccess(String priusername, String pritime, MyFeedComment feedComment, FeedCommentReplySubmitRet resultBean) {

    }


    /**
     * Mutes the player while a call rings or is answered, and unmutes it when the line goes idle.
     * The player is held weakly, so this listener, which the telephony service keeps, does not
     * keep the player alive.
     */
    static class CallStateListener extends PhoneStateListener {
        WeakReference<TXVodPlayer> playerRef;
        public  CallStateListener(TXVodPlayer player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String phoneNo) {
            super.onCallStateChanged(state, phoneNo);

            // get() returns null once the player has been collected; every case then does nothing.
            TXVodPlayer player = playerRef.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:   // 接听
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:   // 响铃
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
            }
        }
    }




    @Override
    protected void handleExtras(Bundle extras) {
        // The list is filtered before currentIndex is used. filterPlayableVideos both drops
        // entries and remaps currentIndex, and the two reads below depend on the remapped value.
        videoList = extras.getParcelableArrayList(EXTRA_VIDEO_INFO_LIST);
        currentIndex = extras.getInt(EXTRA_VIDEO_LIST_INDEX, 0);
        // The default source 1001 is the same one the single-video launchers pass.
        videoSource = extras.getInt(EXTRA_VIDEO_SOURCE, 1001);
        searchCarId = extras.getString(EXTRA_VIDEO_SEAR_CARID);
        searchKey = extras.getString(EXTRA_VIDEO_SEAR_KEY);
        labelId = extras.getString(EXTRA_VIDEO_LABEL_ID);
        filterPlayableVideos();
        if (videoList.isEmpty()) {
            finishActivity();
            return;
        }
        // Any nonzero getIsCurrent value counts as the current card video.
        isCurrentCard = videoList.get(currentIndex).getIsCurrent() == 0 ? false : true;
        currentVideo = videoList.get(currentIndex);
    }


    @Override
    protected void initView() {
        // The activity is checked first so it is never registered twice. onDestroy does the
        // matching unregister.
        if (!EventBusCommon.getDefault().isRegistered(this)) {
            //注册自己
            EventBusCommon.getDefault().register(this);
        }
        checkNetworkType();
        initPhoneListener();
        initMorePopup();
        updateCardVisibility();
        initProgress();
        registerNetworkReceiver();
    }

    /**
     * Registered here and unregistered in onDestroy. The two calls must stay paired, because
     * unregisterReceiver throws for a receiver that is not registered.
     */
    private void registerNetworkReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkChange = new NetworkConnectChangedReceiver();
        registerReceiver(networkChange, intentFilter);
    }

    /**
     * Only lists with more than one video are checked, so a single video counts as Wi-Fi and plays
     * at once. An empty type string means no connection, and the screen closes after a toast. Any
     * other type asks before playing and leaves isWifi false, so the transformer does not start
     * the player.
     */
    private void checkNetworkType() {
        if (videoList.size() > 1){
            String networkType = NetworkUtils.getNetworkType();
            if ("WIFI".equals(networkType)) {
                isWifi = true;
            }else if ("".equals(networkType)){
                CommonUtils.showSingleToast("网络不可用，请检查网络设置");
                finishActivity();
            }else {
                showConfirmDialog("当前使用移动网络，可能产生流量费用", ACTION_RESUME_NETWORK);
            }
        }else {
            isWifi = true;
        }
    }

    @Override
    protected void initEvents() {
        // videoPlayPresenter is also stored in the base presenter field. The other three
        // presenters take this same activity as their view, so all their callbacks land here.
        videoPlayPresenter = new VideoPlayPresenter(this);
        presenter = videoPlayPresenter;
        videoListPresenter = new MarketVideoPresenter(this, false);
        videoListPresenter.attachView(this);

        sameShopPresenter = new SameShopPresenter();
        sameShopPresenter.initialize();
        sameShopPresenter.attachView(this);

        myFeedPresenter = new MyFeedCommentPresenter();
        myFeedPresenter.attachView(this);
    }


    /**
     * Wraps mTXVodPlayer in the weakly holding listener and registers it for call-state changes
     * only. The null check limits it to one registration, which onDestroy removes.
     */
    private void initPhoneListener() {
        //电话监听
        if (phoneStateListener == null) {
            phoneStateListener = new CallStateListener(mTXVodPlayer);
            TelephonyManager tpm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
            tpm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void initViewPager() {
        // Keeps one page on each side alive, so at most three player views exist. The adapter
        // destroys the players of pages that leave this window.
        verticalViewPager.setOffscreenPageLimit(1);
        verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Runs each time a new page is selected. It updates the current video and header,
            // stops the outgoing player, and loads more videos when the last item is reached.
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                currentVideo = videoList.get(position);
                isCurrentCard = currentVideo.getIsCurrent() != 0;
                updateCardVisibility();
                // Calling replay then onPause on the outgoing view and clearing the started flag
                // lets the transformer pick up the incoming page's player when that page reaches
                // position 0.
                if (currentPlayerView != null) {
                    currentPlayerView.replay();
                    currentPlayerView.onPause();
                    currentPlayerStarted = false;
                }
                // Paging starts only on the final page, with the last video's id as the cursor.
                // For a list of 10, the call at position 9 asks for what follows item 9's id.
                // Sources other than 2003, 2002 and 2006 never load more pages.
                if (position == videoList.size() - 1 && hasMoreVideos) {
                    if (videoSource == 2003) {
                        videoListPresenter.getVideoList(searchKey, searchCarId,lastListVideoId(),"");
                    }else if (videoSource == 2002){
                        videoListPresenter.getRecommendVideoList(labelId,lastListVideoId());
                    }else if (videoSource == 2006){
                        sameShopPresenter.getSameShopVideoList(lastListVideoId());
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        verticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Position 0 means the page sits fully in view. The transformer runs on every
                // scroll frame, so the started flag keeps an already started page from being taken
                // up again.
                if (position == 0){
                    if (!currentPlayerStarted) {
                        ViewGroup view = (ViewGroup) page;
                        currentPlayerView = view.findViewById(R.id.videoplayview);
                        // Without Wi-Fi the view is captured but not resumed; the confirm button
                        // of the network dialog starts it later.
                        if (isWifi){
                            currentPlayerStarted = true;
                            currentPlayerView.onResume();
                        }
                        // The player reference and the comment request follow the captured view,
                        // whether or not it was started.
                        mTXVodPlayer = currentPlayerView.getTXLivePlayer();
                        if (phoneStateListener != null) {
                            ((CallStateListener) phoneStateListener).playerRef = new WeakReference<>(mTXVodPlayer);
                        }
                        loadComments();
                    }
                }
            }
        });
        pagerAdapter = new VideoPagerAdapter();
        verticalViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Id of the last loaded video, used as the paging cursor. It reads index size minus 1, so
     * videoList must not be empty.
     */
    private String lastListVideoId() {
        String videoId = videoList.get(videoList.size() - 1).getVideoId();
        return videoId;
    }


    /**
     * For source 2001 exactly one of the two card labels is visible: the badge when the current
     * video is the card video, the use button otherwise. Source 2003 shows the more button. Other
     * sources keep the layout's default visibility.
     */
    private void updateCardVisibility() {
        if (videoSource == 2001) {
            if (isCurrentCard) {
                tvVideoPlayThisCard.setVisibility(View.VISIBLE);
                tvVideoPlayUsed.setVisibility(View.GONE);
            } else {
                tvVideoPlayThisCard.setVisibility(View.GONE);
                tvVideoPlayUsed.setVisibility(View.VISIBLE);
            }
        } else if (videoSource == 2003){
            imgVideoPlayMore.setVisibility(View.VISIBLE);
        }
    }

    private void initProgress() {
        // downloadDialog is the spinner shown and hidden by the VIDEO_PROGRESS_LOADING events.
        // progressDialog, built at the end of this method, holds the progress view inflated below.
        downloadDialog = new LoadingDialog2();
        downloadDialog.createLoadingView(mContext, "");
        downloadDialog.setCancelable(true);
        downloadDialog.setCanceledOnTouchOutside(false);
        progressView = LayoutInflater.from(VideoPlayerActivity.this).inflate(R.layout.pop_down_progress, null, false);
        progressTitleView = (TextView) progressView.findViewById(R.id.tv_down_progress_title);
        progressSpeedView = (TextView) progressView.findViewById(R.id.tv_down_progress_speed);
        progressBar = (ProgressBar) progressView.findViewById(R.id.progessBar_down_progress);
        progressButton = (TextView) progressView.findViewById(R.id.btn_down_progress);
        progressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's action depends on downloadState. While running (1) it closes the
                // dialog, pauses the download and moves to 2. After a pause (2) or a failure (4)
                // it restarts through downVideo, which checks the network again. In 0 and 3 it
                // does nothing.
                switch (downloadState) {
                    case 1:
                        if (isPageAlive()){
                            progressDialog.dismiss();
                        }
                        videoPlayPresenter.pauseDown();
                        downloadState = 2;
                        break;
                    case 2:
                    case 4:
                        downVideo();
                        break;
                    default:
                        break;
                }
            }
        });
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setView(progressView);
        progressDialog = builder.create();
    }

    private void initMorePopup() {
        // Built once; its items are replaced by buildMoreMenuItems each time the more button is
        // tapped.
        if (moreMenuPopup == null) {
            ListDividerDecoration dividerDecoration = new ListDividerDecoration(this, 1, R.color.c999EAE)
                    .setLeftOffset(CommonUtils.dip2px(5.0F))
                    .setRightOffset(CommonUtils.dip2px(5.0F));
            moreMenuPopup = new PopupMenu(this, "150dp", PopupMenu.PopupPosition.ShowOnRight, R.color.black, R.color.black, 102, null, dividerDecoration);
            moreMenuPopup.setMargins(0, 0, 20, 0);
            moreMenuPopup.setBackgroundDrawable(new BitmapDrawable());
            Drawable drawable = getResources().getDrawable(R.drawable.icon_pop_bg_white);
            moreMenuPopup.setPopupBackground(drawable);
            moreMenuPopup.setOnItemClickListener(new PopupAdapter.OnItemClickListener() {
                @Override
                public void itemClick(View view, String str) {
                    moreMenuPopup.dismiss();
                    // Items are matched by their text, so each case must equal a label set in
                    // buildMoreMenuItems. A label with no match only dismisses the popup.
                    switch (str) {
                        case "下载":
                            UmengEventUtils.logUmengEvent(mContext, "ShortVideo-Download");
                            downVideo();
                            break;
                        case "删除":
                            UmengEventUtils.logUmengEvent(mContext, "ShortVideo-Delete");
                            // The card video gets a warning that it is in use on the personal
                            // card. Both choices end in the same delete call.
                            if (isCurrentCard) {
                                showConfirmDialog("该视频素材目前用于个人名片确认删除？", ACTION_DELETE_CARD_VIDEO);
                            } else {
                                showConfirmDialog("确认删除此视频？", ACTION_DELETE_VIDEO);
                            }
                            break;
                        case "取消易车展示":
                            showConfirmDialog(getString(R.string.video_private), ACTION_CANCEL_PRIVATE);
                            break;
                        case "设置易车展示":
                            showConfirmDialog(getString(R.string.video_no_private), ACTION_SET_PRIVATE);
                            break;
                        case "设置店铺展示":
                            showConfirmDialog("该视频将在店铺展示，确认设置展示？", ACTION_SET_SHOP_DISPLAY);
                            break;
                        case "取消店铺展示":
                            showConfirmDialog("该视频将在店铺隐藏，确认取消展示？", ACTION_CANCEL_SHOP_DISPLAY);
                            break;
                        case "下架视频活动":
                            UmengEventUtils.logAppEvent(UmengEventKeys.shortVideoClickOffActivityEvent(currentVideo.getActivityId(),currentVideo.getVideoId()));
                            showConfirmDialog("确定下架视频活动吗？", ACTION_OFF_SHELF_ACTIVITY);
                            break;
                    }
                }
            });
        }
    }

    private void scrollToCurrentItem() {
        verticalViewPager.setCurrentItem(currentIndex);
    }


    /**
     * Downloads at once on Wi-Fi, shows a toast and stops when there is no network (empty type),
     * and otherwise asks first. The confirm of ACTION_DOWNLOAD_VIDEO calls the presenter without
     * checking the network again.
     */
    private void downVideo() {
        String networkType = NetworkUtils.getNetworkType();
        if ("WIFI".equals(networkType)) {
            videoPlayPresenter.downVideo();
        }else if ("".equals(networkType)){
            CommonUtils.showSingleToast("网络不可用，请检查网络设置");
        }else {
            showConfirmDialog("当前为非wifi环境,是否使用流量下载?", ACTION_DOWNLOAD_VIDEO);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards to the settled page's player, so returning to the screen resumes playback and
        // onPause below pauses it.
        if (currentPlayerView != null){
            currentPlayerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (currentPlayerView != null){
            currentPlayerView.onPause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown mirrors setup: it cancels the timer utility, destroys every live player through
        // the adapter, then unregisters the receiver, the bus and the call listener.
        RxTimerUtil.cancel();
        if (currentPlayerView != null) {
            currentPlayerView = null;
        }
        pagerAdapter.onDestroy();
        unregisterReceiver(networkChange);
        if (EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().unregister(this);
        }
        if (phoneStateListener != null) {
            TelephonyManager tpm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
            // LISTEN_NONE stops the telephony service from calling the listener after the screen
            // is gone.
            tpm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
    }


    @OnClick({R.id.img_video_paly_back, R.id.img_video_play_more, R.id.tv_video_play_used})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_video_paly_back:
                finishActivity();
                break;
            case R.id.img_video_play_more:
                UmengEventUtils.logUmengEvent(mContext, "ShortVideo-More");
                // Menu items are rebuilt on each tap so their labels match currentVideo's flags at
                // that moment.
                moreMenuPopup.setItems(buildMoreMenuItems());
                moreMenuPopup.show(view);
                break;
            case R.id.tv_video_play_used:
                showConfirmDialog("确认使用此视频作为名片视频?", ACTION_USE_CARD_VIDEO);
                break;
        }
    }

    @Override
    public String getdownUrl() {
        return currentVideo.getVideoUrl();
    }

    @Override
    public String getPath() {
        // Names the file after the current time to the second, as AndroidVideo_yyyyMMdd_HHmmss.mp4
        // in the public DCIM directory. Appending "000" to the seconds value turns it back into
        // milliseconds with the fraction of a second dropped.
        long time = System.currentTimeMillis() / 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String videoName = String.format("AndroidVideo_%s.mp4",sdf.format(new Date(Long.valueOf(String.valueOf(time) + "000"))));
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return file.getAbsolutePath() + File.separator + videoName;
    }

    @Override
    public String getVideoCoverPath() {
        return currentVideo.getCoverImg();
    }

    @Override
    public long getVideoDuration() {
        return currentVideo.getmVideoDuration();
    }

    @Override
    public void connected(int discoveryDuration, int totalDuration) {
        // Marks the download as running and scales the bar to totalDuration so setProgress can
        // pass raw counts. The dialog is shown only while the page is alive.
        downloadState = 1;
        progressBar.setMax(totalDuration);
        progressBar.setProgress(0);
        if (isPageAlive()){
            progressDialog.show();
        }
        updateDownloadUi(true);
    }

    @Override
    public void setProgress(int currentProgress, int totalDuration, int duration) {
        // The percentage is currentProgress / totalDuration * 100 in double arithmetic: 300 of
        // 1200 gives 25.0 and shows "25%". The bar takes the raw count because connected set its
        // maximum.
        progressSpeedView.setText( decimalFormat.format( currentProgress * 1.0 / totalDuration * 100)  + "%");
        progressBar.setProgress(currentProgress);
    }

    @Override
    public void downSuccess() {
        CommonUtils.showSingleToast("保存成功");
        if (isPageAlive()){
            progressDialog.dismiss();
        }
        // State 3 makes the progress button do nothing.
        downloadState = 3;
    }

    @Override
    public void downFail() {
        // State 4 makes the progress button restart the download.
        downloadState = 4;
        updateDownloadUi(false);
    }

    /**
     * True gives the running look with a cancel button; false gives the failure look with a retry
     * button. What the button does follows downloadState, not these labels.
     */
    private void updateDownloadUi(boolean isDown) {
        if (isDown) {
            progressTitleView.setText("下载中");
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.theme_progress_drawable));
            progressButton.setText("取消下载");
        } else {
            progressTitleView.setText("下载失败");
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.theme_progress_failure_drawable));
            progressButton.setText("重新下载");
        }
    }

    @Override
    public String getFileID() {
        return currentVideo.getVideoId();
    }

    @Override
    public void delViewdeoSuccess() {
        // Posts a reload to the list screens and closes, since the deleted video can no longer be
        // shown.
        EventBus.getDefault().post(new EventCenter("EVENT_FOR_RELOAD_VIDEO_LIST"));
        CommonUtils.showSingleToast("删除成功");
        finishActivity();
    }

    @Override
    public void updateCardVideoSuccess() {
        EventBus.getDefault().post(new EventCenter("EVENT_FOR_RELOAD_PERSONAL_CARD"));
        finishActivity();
    }

    @Override
    public String getIsPrivate() {
        // Returns the value to send, which is the inverse of the current flag: 0 gives "1", any
        // other value gives "0". updateVideoPrivateSuccess then flips the local flag the same way,
        // so the next menu shows the opposite label.
        return currentVideo.getIsPrivate() == 0 ? "1" : "0";
    }

    @Override
    public void updateVideoPrivateSuccess(String msg) {
        EventBus.getDefault().post(new EventCenter("EVENT_FOR_RELOAD_VIDEO_LIST"));
        currentVideo.setIsPrivate(currentVideo.getIsPrivate() == 0 ? 1 : 0);
        CommonUtils.showSingleToast(msg);
    }

    @Override
    public String getUpVoteState() {
        // Like getIsPrivate, this sends the inverse of the current like flag: 0 gives "1", any
        // other value gives "0".
        return currentVideo.getIsUpVote() == 0 ? "1" : "0";
    }

    @Override
    public String getLastVideoId() {
        return  currentVideo.getLastVideoId();
    }


    @Override
    public void upDealerShowSuccess(String msg) {
        CommonUtils.showToast(msg);
        // The local flag is flipped so the next menu build offers the opposite shop-display
        // action.
        currentVideo.setIsDealerShow(currentVideo.getIsDealerShow() == 0 ? 1 : 0);
        EventBus.getDefault().post(new EventCenter("EVENT_FOR_RELOAD_VIDEO_LIST"));
    }

    @Override
    public void doOffShelfActivitySuccess(String msg) {
        CommonUtils.showToast(msg);
        currentVideo.setIsactivity(0);
        currentPlayerView.showActivity();
        //发送信息
        EventBus.getDefault().post(new EventCenter("EVENT_FOR_RELOAD_VIDEO_LIST"));
    }


    /**
     * Handles bus events. A Wi-Fi-disable event pauses any download and shows the failure state.
     * The loading pair shows or hides the spinner, only while the page is alive. Other codes are
     * ignored.
     */
    public void onEventMainThread(EventCenter<Message> event) {
        String eventCode = event.getEventCode();
        switch (eventCode) {
            case "EVENT_FOR_NETWORD_WIFI_DISABLE":
                videoPlayPresenter.pauseDown();
                downFail();
                break;
            case "VIDEO_PROGRESS_LOADING":
                if (isPageAlive()){
                    if (!downloadDialog.isShowing()) {
                        downloadDialog.show();
                    }
                }
                break;
            case "VIDEO_PROGRESS_LOADING_END":
                if (isPageAlive()){
                    if (downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 列表中有可能存在废数据 确保只显示可以播放的视频
     */
    private void filterPlayableVideos() {
        // Removes entries whose vType is not 1 or whose URL is empty, and remaps currentIndex to
        // where the start video ends up. i tracks the kept index and steps back on each removal.
        // For [A, B(bad), C] starting at C (index 2): A keeps i=0, B is removed and i falls back,
        // C gets i=1, so currentIndex becomes 1. A removed start video maps to the kept entry
        // before it, or to 0.
        MarkerVideoBean target = videoList.get(currentIndex);
        int i = 0;
        for (Iterator<MarkerVideoBean> iterator = videoList.iterator(); iterator.hasNext(); i++) {
            MarkerVideoBean video = iterator.next();
            if (video.getVType() != 1 || video.getVideoUrl().equals("")) {
                iterator.remove();
                i--;
            }
            if (target == video) {
                currentIndex = i < 0 ? 0 : i;
            }
        }
    }

    private void loadComments() {
        // Only sources 2002, 2006 and 2003 load comments. The reply sets the count on the settled
        // player view.
        if (currentVideo != null && (videoSource == 2002 || videoSource == 2006 || videoSource == 2003)) {
            myFeedPresenter.getCommentList("9", currentVideo.getVideoId(), "1", "-1", false);
        }
    }

    @Override
    public void OnLikeListener() {
        UmengEventUtils.logUmengEvent(mContext, "YiCheShortVideo_MineVideoDetailClickFabulous");
        videoPlayPresenter.updateVote();
        if (videoSource == 2003){
            EventBus.getDefault().post(new EventCenter("EVENT_FOR_RELOAD_VIDEO_LIST_MINE", new RefreshVideoBean(currentPosition, currentVideo.getVideoId())));
        }else if (videoSource == 2002){
            EventBus.getDefault().post(new EventCenter("EVENT_FOR_RELOAD_VIDEO_LIST_RECOMMRND", new RefreshVideoBean(currentPosition, currentVideo.getVideoId())));
        }else if (videoSource == 2006){
            EventBus.getDefault().post(new EventCenter("EVENT_FOR_RELOAD_VIDEO_LIST_SAME_SHOP", new RefreshVideoBean(currentPosition, currentVideo.getVideoId())));
        }
    }

    @Override
    public void OnShareListener() {
        UmengEventUtils.logUmengEvent(mContext, "ShortVideo-Share");
        // When module 10 is disabled, sharing is blocked and the configured prompt text is shown
        // instead.
        if (!ItemTypes.isModuleEnabled(10)){
            CommonUtils.showSingleToast(ConfigManager.getInstance().getConfig("AuthorityUserSharePrompt"));
            return;
        }
        ShareUtils.shareMiniProgramChecked(this, getShareBean(),shareListener,getShareBeforeListener());
    }

    @Override
    public void finishActivity() {
        super.finishActivity();
    }





    protected void showConfirmDialog(String content, final int type) {
        // Builds a new dialog on every call. type picks the labels and, on confirm, the presenter
        // call, which acts on currentVideo as it is at the moment of confirming.
        CommonDialog.Builder builder = new CommonDialog.Builder(VideoPlayerActivity.this);
        builder.setMessage(content, 18);
        switch (type) {
            case ACTION_DELETE_CARD_VIDEO:
                positiveButtonText = "确认删除";
                negativeButtonText = "再想想";
                break;
            case ACTION_USE_CARD_VIDEO:
                positiveButtonText = "确认使用";
                negativeButtonText = "再想想";
                break;
            case ACTION_DOWNLOAD_VIDEO:
                positiveButtonText = "下载";
                negativeButtonText = "暂不下载";
                break;
            case ACTION_DELETE_VIDEO:
                builder.setSubMessage("删除后无法找回");
                positiveButtonText = "确认删除";
                negativeButtonText = "再想想";
                break;
            case ACTION_CANCEL_PRIVATE:
                positiveButtonText = "取消展示";
                negativeButtonText = "暂不取消";
                break;
            case ACTION_SET_PRIVATE:
                positiveButtonText = "设置展示";
                negativeButtonText = "暂不设置";
                break;
            case ACTION_SET_SHOP_DISPLAY:
                positiveButtonText = "设置展示";
                negativeButtonText = "暂不展示";
                break;
            case ACTION_CANCEL_SHOP_DISPLAY:
                positiveButtonText = "取消展示";
                negativeButtonText = "暂不取消";
                break;
            case ACTION_OFF_SHELF_ACTIVITY:
                positiveButtonText = "确定下架";
                negativeButtonText = "取消";
                break;

        }
        // ACTION_RESUME_NETWORK has no case above, so it shows the labels left in the fields,
        // which are the field defaults when it is the first dialog.
        builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (type) {
                    case ACTION_USE_CARD_VIDEO:
                        videoPlayPresenter.updateCardVideo();
                        break;
                    case ACTION_DELETE_VIDEO:
                    case ACTION_DELETE_CARD_VIDEO:
                        videoPlayPresenter.deleteVideo();
                        break;
                    case ACTION_DOWNLOAD_VIDEO:
                        videoPlayPresenter.downVideo();
                        break;
                    case ACTION_CANCEL_PRIVATE:
                    case ACTION_SET_PRIVATE:
                        videoPlayPresenter.updateVideoPrivate();
                        break;
                    case ACTION_RESUME_NETWORK:
                        // Starts the captured player that the transformer left paused because
                        // there was no Wi-Fi.
                        currentPlayerView.onResume();
                        isWifi = true;
                        currentPlayerStarted = true;
                        dialog.dismiss();
                        break;
                    case ACTION_SET_SHOP_DISPLAY:
                        videoPlayPresenter.upDealerShow(currentVideo.getVideoId(),1);
                        break;
                    case ACTION_CANCEL_SHOP_DISPLAY:
                        videoPlayPresenter.upDealerShow(currentVideo.getVideoId(),0);
                        break;
                    case ACTION_OFF_SHELF_ACTIVITY:
                        videoPlayPresenter.doOffShelfActivity(currentVideo.getVideoId());
                        break;
                }
            }
        });
        builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining mobile playback leaves the screen; every other cancel only closes the
                // dialog.
                if (type == ACTION_RESUME_NETWORK){
                    finish();
                }else {
                    dialog.dismiss();
                }
            }
        });
        builder.create().show();
    }

    /**
     * 生成更多MenuItems
     *
     * @return
     */
    private ArrayList<PopupMenu.PopupMenuItem> buildMoreMenuItems() {
        // Items are in this order: download, platform display toggle, shop display toggle, the
        // optional off-shelf item, delete. Toggle labels follow the flags: isPrivate 0 offers
        // cancel, and isDealerShow 0 offers set.
        ArrayList<PopupMenu.PopupMenuItem> items = new ArrayList<PopupMenu.PopupMenuItem>();
        PopupMenu.PopupMenuItem popupMenuItem1 = new PopupMenu.PopupMenuItem();
        popupMenuItem1.setContent("下载");
        popupMenuItem1.setIconRes(R.mipmap.icon_video_play_down_local);
        items.add(popupMenuItem1);
        PopupMenu.PopupMenuItem popupMenuItem2 = new PopupMenu.PopupMenuItem();
        popupMenuItem2.setIconRes(R.mipmap.icon_video_private);
        if (currentVideo.getIsPrivate() == 0) {
            popupMenuItem2.setContent("取消易车展示");
        } else {
            popupMenuItem2.setContent("设置易车展示");
        }
        items.add(popupMenuItem2);

        PopupMenu.PopupMenuItem popupMenuItem3 = new PopupMenu.PopupMenuItem();
        popupMenuItem3.setIconRes(R.mipmap.icon_video_dealer_show);
        if (currentVideo.getIsDealerShow() == 0) {
            popupMenuItem3.setContent("设置店铺展示");
        } else {
            popupMenuItem3.setContent("取消店铺展示");
        }
        items.add(popupMenuItem3);
        /*是否有活动*/
        if (currentVideo.hasActivity()){
            PopupMenu.PopupMenuItem popupMenuItem4 = new PopupMenu.PopupMenuItem();
            popupMenuItem4.setIconRes(R.mipmap.icon_video_activity_off_shelf);
            popupMenuItem4.setContent("下架视频活动");
            items.add(popupMenuItem4);
        }
        PopupMenu.PopupMenuItem popupMenuItem5 = new PopupMenu.PopupMenuItem();
        popupMenuItem5.setContent("删除");
        popupMenuItem5.setIconRes(R.mipmap.icon_video_play_delete);
        items.add(popupMenuItem5);
        return items;
    }

    private ShareBean getShareBean() {
        // Fills the share data from currentVideo with type 10 and a fixed platform list, so the
        // share covers whichever video is on screen when share is tapped.
        ShareBean shareBean = new ShareBean();
        shareBean.setTargetUrl(currentVideo.getShareUrl());
        shareBean.setShareTitle(currentVideo.getVideoTitle());
        shareBean.setTitle(currentVideo.getVideoTitle());
        shareBean.setShareContent(currentVideo.getShareContent());
        shareBean.setShareImageUrl(currentVideo.getCoverImg());
        shareBean.setShareID(currentVideo.getVideoId());
        shareBean.setType(10);
        shareBean.setPlatform(new String[]{"Wechat", "WechatMoments", "QQ", "QZone", "WeiBo", "CreateQRCode", "CopyShareLink"});
        shareBean.setQRCodeIcon(currentVideo.getQRCodeIcon());
        return shareBean;
    }

    @Override
    public void updateVoteSuccess(String success) {

    }

    @Override
    public String getVideoId() {
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result on to UMShareAPI so the share platforms can report back.
        super.onActivityResult(requestCode, resultCode, data);
         /*完成回调*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates a page for each videoList entry and records each live page's player in items, so
     * players can be destroyed when pages leave the window or the activity ends. getItemPosition
     * is not overridden, so notifyDataSetChanged after an append keeps existing pages and only
     * adds new ones.
     */
    class VideoPagerAdapter extends PagerAdapter {
        ArrayList<PlayerItem> items = new ArrayList<>();


        /**
         * Loops until no item has this position, so every entry recorded for it is destroyed.
         */
        protected void releasePosition(int position) {
            PlayerItem item;
            while ((item = findByPosition(position)) != null) {
                item.playerView.onDestroy();
                items.remove(item);
            }
        }

        public PlayerItem findByPosition(int position) {
            for (int i = 0; i < items.size(); ++i) {
                PlayerItem item = items.get(i);
                if (item.pos == position) {
                    return item;
                }
            }
            return null;
        }


        /**
         * Matches by identity of the player object; returns null when no live page owns it.
         */
        public PlayerItem findByPlayer(TXVodPlayer player) {
            for (int i = 0; i < items.size(); ++i) {
                PlayerItem item = items.get(i);
                if (item.txPlayer == player) {
                    return item;
                }
            }
            return null;
        }

        /**
         * Each view's listener is detached before its player is destroyed, so no callback reaches
         * the finishing activity.
         */
        public void onDestroy() {
            for (PlayerItem item : items) {
                item.playerView.setOprationListener(null);
                item.playerView.onDestroy();
            }
            items.clear();
        }

        @Override
        public int getCount() {
            return videoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MarkerVideoBean videoInfo = videoList.get(position);
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_video_play, null);
            itemView.setId(position);
            VideoPlayerView videoPlayerView = itemView.findViewById(R.id.videoplayview);
            // refreshView follows setVideoData so the new page shows this entry's data.
            videoPlayerView.setVideoData(videoInfo,videoSource);
            videoPlayerView.refreshView();
            PlayerItem item = new PlayerItem();
            item.playerView = videoPlayerView;
            // The page's player is taken now and recorded with its position, for releasePosition
            // and findByPlayer.
            item.txPlayer = videoPlayerView.getTXLivePlayer();
            item.videoUrl = videoInfo.getVideoUrl();
            item.pos = position;
            videoPlayerView.setOprationListener(VideoPlayerActivity.this);
            items.add(item);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Destroys the player before removing the view, so pages outside the window stop
            // holding players.
            releasePosition(position);
            container.removeView((View) object);
        }
    }

    /**
     * Links a live page's position to its view, player and URL.
     */
    class PlayerItem {
        public VideoPlayerView playerView;
        public TXVodPlayer txPlayer;
        public String videoUrl;
        public int pos;
    }








}
