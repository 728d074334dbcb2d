/*
 * A RelativeLayout that inflates the video-play layout, drives a TXVodPlayer rendering into the
 * bound TCVideoView, and overlays tags, title, like, share, seller, discount and activity panels
 * whose visibility depends on sceneType. Callers construct it, which inflates, binds and
 * configures the player, then call setVideoData, then refreshView to fill the panels and register
 * on the event bus, then onResume to start or resume playback, and finally onDestroy to detach the
 * listener and unregister. Player callbacks arrive in onPlayEvent, which posts loading events on
 * the bus, moves the seek bar and loops or stops at the end. The flags mVideoPlay, mVideoPause and
 * mStartSeek and the timestamp mTrackingTouchTS are shared by click handlers, the seek bar
 * listener and the progress handler.
 */
package com.mivanix.partner.txcloud.player.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.eventCenter.UpdateShortVideoCommentNum;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.tagview.TagLayout;
import com.mivanix.partner.txcloud.player.VideoCommentDialogFragment;
import com.mivanix.partner.txcloud.record.RecordConfig;
import com.mivanix.partner.txcloud.record.ShortVideoRecordActivity;
import com.mivanix.partner.txcloud.videoview.TCVideoView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

import java.util.List;
import java.util.Locale;

//视频播放器包括播放视频，播放控制，点赞，分享，商家信息，打标等功能
public class VideoPlayerView extends RelativeLayout implements ITXVodPlayListener {
    private final static String TAG = "VideoPlayerView";
    private Context mContext;
    @BindView(R.id.tcvideoview)
    TCVideoView tcvideoview;
    @BindView(R.id.img_video_paly)
    ImageView imgVideoPaly;
    @BindView(R.id.img_video_paly_cover)
    ImageView imgVideoPalyCover;
    @BindView(R.id.tv_video_play_title)
    TextView tvVideoPlayTitle;
    @BindView(R.id.tv_video_play_sum)
    TextView tvVideoPlaySum;
    @BindView(R.id.img_share_video_play)
    ImageView imgShareVideoPlay;
    @BindView(R.id.img_like_video_play)
    ImageView imgLikeVideoPlay;
    @BindView(R.id.tv_share_video_play)
    TextView tvShareVideoPlay;
    @BindView(R.id.tv_like_video_play)
    TextView tvLikeVideoPlay;
    @BindView(R.id.tv_num_comment)
    TextView tvNumComment;
    @BindView(R.id.tv_video_paly_progress)
    TextView tvVideoPalyProgress;
    @BindView(R.id.seekbar_video_paly)
    SeekBar seekbarVideoPaly;
    @BindView(R.id.tv_video_paly_progress_count)
    TextView tvVideoPalyProgressCount;
    @BindView(R.id.img_saler)
    ImageView imgSaler;
    @BindView(R.id.tv_saler_name)
    TextView tvSalerName;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.img_start_record)
    ImageView imgStartRecord;
    @BindView(R.id.rl_video_play_progress)
    RelativeLayout rlVideoPlayProgress;
    @BindView(R.id.taglayout_video_play)
    TagLayout taglayoutVideoPlay;
    @BindView(R.id.layout_disacount)
    LinearLayout layoutDisacount;
    @BindView(R.id.tv_title_disacount)
    TextView tvTitleDisacount;
    @BindView(R.id.tv_title_activity)
    TextView tvTitleActivity;
    @BindView(R.id.layout_activity)
    View layoutActivity;
    /**
     * Created once in the constructor and never replaced; every playback method dereferences it
     * without a null check.
     */
    private TXVodPlayer vodPlayer = null;
    private TXVodPlayConfig mTXPlayConfig = null;//点播播放器配置
    private MarkerVideoBean videoBean;
    private OnOprationListener oprationListener;
    private VideoCommentDialogFragment commentFragment;
    /**
     * Filled from the bean in showTags and only read there.
     */
    private List<MarkerVideoBean.CslistBean> carList;
    /**
     * Milliseconds of the last seek release or last accepted progress update; progress events
     * arriving within 500 ms of it are dropped.
     */
    private long mTrackingTouchTS = 0;
    /**
     * Becomes true after the first startPlay, so later onResume calls resume instead of reloading
     * the URL.
     */
    private boolean mVideoPlay = false;
    /**
     * While true, each progress event re-pauses the player, so playback stays stopped even if a
     * progress event still arrives.
     */
    private boolean mVideoPause = false;//点击播放和暂停的区别
    /**
     * Selects which panels appear: 1001 and 2005 hide seller, discount and title; 2002, 2003 and
     * 2006 show the like state, and 2002 shows the record button instead of share.
     */
    private int sceneType;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; init must run before initPlayer because initPlayer uses
     * tcvideoview, which only exists after ButterKnife binds it.
     */
    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
        initPlayer();
    }

    protected void init() {
        // Inflating with this as root attaches the layout's children to this view, which lets
        // ButterKnife.bind(this) find the ids.
        LayoutInflater.from(mContext).inflate(R.layout.view_video_play, this);
        ButterKnife.bind(this);
    }

    private void initPlayer() {
        // Playback is software-decoded, unrotated and shown in adjust-resolution mode; with
        // autoplay on, startPlay begins playing as soon as the stream loads.
        vodPlayer = new TXVodPlayer(mContext);
        mTXPlayConfig = new TXVodPlayConfig();
        tcvideoview.disableLog(true);
        vodPlayer.setPlayerView(tcvideoview);
        vodPlayer.setVodListener(this);
        vodPlayer.enableHardwareDecode(false);
        vodPlayer.setRenderRotation(0);
        vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);//视频画面显示模式，包括按比例铺满和自动适应两种模式
        mTXPlayConfig.setCacheFolderPath(RecordConfig.VIDEO_CACHE_DIR);
        // The on-demand cache under RecordConfig.VIDEO_CACHE_DIR keeps at most 5 items.
        mTXPlayConfig.setMaxCacheItems(5);
        vodPlayer.setConfig(mTXPlayConfig);
        vodPlayer.setAutoPlay(true);
    }

    /**
     * Only stores the values; nothing on screen changes until refreshView is called.
     */
    public void setVideoData(MarkerVideoBean videoBean, int sceneType) {
        this.videoBean = videoBean;
        this.sceneType = sceneType;
    }

    //init data
    public void refreshView() {
        // Requires a non-null bean from setVideoData, since showTags, showTitleInfo,
        // refreshLikeState, initProgress and showActivity dereference it directly.
        showTags();
        showTitleInfo();
        refreshLikeState();
        showShareButtons();
        showSalerInfo();
        showDiscount();
        ImageLoader.loadImage(mContext, videoBean.getCoverImg(), imgVideoPalyCover);
        initProgress();
        showActivity();
        // The guard keeps repeated refreshView calls from registering this view on the bus twice.
        if (!EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().register(this);
        }
    }

    public void setOprationListener(OnOprationListener oprationListener) {
        this.oprationListener = oprationListener;
    }

    //商家信息
    private void showSalerInfo() {
        // For scenes 1001 and 2005 the seller row keeps whatever visibility the layout gives it.
        if (sceneType == 1001 || sceneType == 2005) {
            return;
        }
        if (videoBean != null) {
            llOperation.setVisibility(View.VISIBLE);
            ImageLoader.loadCenterCropWithPlaceholder(mContext, videoBean.getSalesImgUrl(), R.drawable.icon_im_head_default, imgSaler);
            tvSalerName.setText(videoBean.getSalesName());
        }
    }

    //显示优惠信息
    private void showDiscount() {
        if (sceneType == 1001 || sceneType == 2005) {
            layoutDisacount.setVisibility(GONE);
            return;
        } else if (videoBean != null) {
            // The panel appears only when the type is not -1 and both the URL and the title are
            // non-empty; any missing piece hides it.
            if (videoBean.getDiscountType() != -1 && !CommonUtils.isEmpty(videoBean.getDiscountUrl()) && !CommonUtils.isEmpty(videoBean.getDiscountTitle())) {
                layoutDisacount.setVisibility(VISIBLE);
                tvTitleDisacount.setText(videoBean.getDiscountTitle());
                // The listener reads videoBean when clicked, so it jumps to the URL of whatever
                // bean is current at that moment.
                layoutDisacount.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UmengEventUtils.logUmengEvent(mContext, "YiCheShortVideoClickVideoDetailsDiscount");
                        JumpPageUtils.nativeJump(mContext, videoBean.getDiscountUrl());
                    }
                });
            } else {
                layoutDisacount.setVisibility(GONE);
            }
        } else {
            layoutDisacount.setVisibility(GONE);
        }
    }

    //车系标签和标签名
    private void showTags() {
        carList = videoBean.getCslist();
        // Returns early only when there are no car series, the scene is 2002 and there is no label
        // name; in every other case the tag layout is made visible, even if no tag gets added.
        if (CommonUtils.isListEmpty(carList) && sceneType == 2002 && CommonUtils.isEmpty(videoBean.getLabelName())) {
            return;
        }
        taglayoutVideoPlay.setVisibility(VISIBLE);
        if (!CommonUtils.isListEmpty(carList)) {
            for (MarkerVideoBean.CslistBean carBean : carList) {
                taglayoutVideoPlay.addTag(carBean.getCsName());
            }
        }
        // The label name is added only in scene 2002 and always after the car series names.
        if (sceneType == 2002 && !CommonUtils.isEmpty(videoBean.getLabelName())) {
            taglayoutVideoPlay.addTag(videoBean.getLabelName());
        }
    }

    private void showTitleInfo() {
        if (!(sceneType == 1001 || sceneType == 2005)) {
            tvVideoPlayTitle.setVisibility(VISIBLE);
            tvVideoPlaySum.setVisibility(VISIBLE);
            tvVideoPlayTitle.setText(videoBean.getVideoTitle());
            // The view count is passed to formatCount as a string and inserted into the
            // browsing-count string resource.
            tvVideoPlaySum.setText(mContext.getString(R.string.market_center_video_browsing_count, CommonUtils.formatCount("" + videoBean.getViewCount())));
        }
    }

    //init progress
    private void initProgress() {
        // Seek bar values are seconds: a progress of 125 shows "02:05", and the total label is
        // rebuilt from getMax the same way.
        seekbarVideoPaly.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvVideoPalyProgress.setText(String.format(Locale.CHINA, "%02d:%02d",
                        i / 60, i % 60));
                tvVideoPalyProgressCount.setText(String.format(Locale.CHINA, "%02d:%02d",
                        seekBar.getMax() / 60, seekBar.getMax() % 60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Set so onPlayEvent ignores progress updates while the user drags, keeping the
                // thumb under the finger.
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (vodPlayer != null) {
                    // Seeks to the thumb position in seconds, then stamps the time so progress
                    // events from the next 500 ms cannot jump the thumb back.
                    vodPlayer.seek(seekBar.getProgress());
                }
                mTrackingTouchTS = System.currentTimeMillis();
                mStartSeek = false;
            }
        });

        // The bean's duration is in milliseconds: 95000 gives 95 seconds and the label "01:35",
        // shown before the player reports its own duration.
        tvVideoPalyProgressCount.setText(String.format(Locale.CHINA, "%02d:%02d",
                videoBean.getmVideoDuration() / 1000 / 60, videoBean.getmVideoDuration() / 1000 % 60));
    }

    public void showActivity() {
        // With no activity the panel is hidden; otherwise its tag is shown and a click jumps to
        // the activity URL.
        if (videoBean.hasActivity()) {
            layoutActivity.setVisibility(View.VISIBLE);
            tvTitleActivity.setText(videoBean.getActivityTag());
            layoutActivity.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpPageUtils.nativeJump(mContext, videoBean.getActivityUrl());
                }
            });
        } else {
            layoutActivity.setVisibility(View.GONE);
        }
    }

    /**
     * Gives callers direct access to the player owned by this view.
     */
    public TXVodPlayer getTXLivePlayer() {
        return vodPlayer;
    }

    //handle click
    @OnClick({R.id.tv_num_comment, R.id.img_comment, R.id.img_like_video_play, R.id.tv_like_video_play, R.id.img_start_record, R.id.img_video_paly, R.id.tcvideoview, R.id.tv_share_video_play, R.id.img_share_video_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_video_paly:
                // The play icon toggles between resume and pause based on mVideoPause.
                if (mVideoPause) {
                    onResume();
                } else {
                    onPause();
                }
                break;
            case R.id.tcvideoview:
                // Tapping the video surface only pauses; resuming takes the play icon or an
                // onResume call.
                if (!mVideoPause) {
                    vodPlayer.pause();
                    mVideoPause = true;
                    updatePlayIcon(false);
                }
                break;
            case R.id.tv_share_video_play:
            case R.id.img_share_video_play:
                // The operation listener must be set before share or like clicks, because both
                // cases call it without a null check.
                oprationListener.OnShareListener();
                break;
            case R.id.tv_like_video_play:
            case R.id.img_like_video_play:
                oprationListener.OnLikeListener();
                // The like is toggled locally after notifying the listener: not liked with 10
                // likes becomes liked with 11, and unliking with 0 likes stays at 0 because of the
                // clamp.
                if (videoBean.getIsUpVote() == 0) {
                    videoBean.setIsUpVote(1);
                    videoBean.setUpVoteCount(videoBean.getUpVoteCount() + 1);
                } else {
                    videoBean.setIsUpVote(0);
                    videoBean.setUpVoteCount(videoBean.getUpVoteCount() - 1 >= 0 ? videoBean.getUpVoteCount() - 1 : 0);
                }
                refreshLikeState();
                break;
            case R.id.img_start_record:
                UmengEventUtils.logUmengEvent(mContext, "YiCheShortVideo_MineVideoDetailRecording");
                try {
                    // Parse failures are caught and printed, and the record screen opens in either
                    // case.
                    Integer.parseInt(ConfigManager.getInstance().getConfigValue("VideoRecordingMaxLength"));
                    Integer.parseInt(ConfigManager.getInstance().getConfigValue("VideoRecordingMinLength"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ShortVideoRecordActivity.start(mContext);
                break;
            case R.id.img_comment:
            case R.id.tv_num_comment:
                UmengEventUtils.logUmengEvent(mContext, "YiCheShortVideo_ClickCommentButton");
                // The dialog needs an AppCompatActivity context and a bean; the fragment is kept
                // so onPlayEvent can tell whether it is showing.
                if (mContext instanceof AppCompatActivity && videoBean != null) {
                    AppCompatActivity activity = (AppCompatActivity) mContext;
                    commentFragment = VideoCommentDialogFragment.newInstance(videoBean.getVideoId());
                    commentFragment.show(activity.getSupportFragmentManager(), "");
                }
                break;
        }
    }

    public void refreshLikeState() {
        // Like state and the operation row are updated only in scenes 2003, 2002 and 2006; other
        // scenes leave them untouched.
        if (sceneType == 2003 || sceneType == 2002 || sceneType == 2006) {
            llOperation.setVisibility(View.VISIBLE);
            if (videoBean.getIsUpVote() == 1) {
                imgLikeVideoPlay.setImageResource(R.mipmap.icon_video_liked);
            } else {
                imgLikeVideoPlay.setImageResource(R.mipmap.icon_video_like);
            }
            tvLikeVideoPlay.setText(CommonUtils.formatCount("" + videoBean.getUpVoteCount()));
        }
    }

    /**
     * Also called from onEventMainThread when a comment count update for this video arrives.
     */
    public void setCommentCount(int count) {
        tvNumComment.setText(CommonUtils.formatCount("" + count));
    }

    private void showShareButtons() {
        if (sceneType == 2003 || sceneType == 2002 || sceneType == 2006) {
            // Scene 2002 gets the record button; 2003 and 2006 get both share views.
            if (sceneType == 2002) {
                imgStartRecord.setVisibility(VISIBLE);
            } else {
                imgShareVideoPlay.setVisibility(VISIBLE);
                tvShareVideoPlay.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The first call loads the URL through startPlay; later calls resume the existing stream, and
     * both clear the pause flag and hide the play icon.
     */
    public void onResume() {
        if (mVideoPlay) {
            vodPlayer.resume();
        } else {
            startPlay();
        }
        mVideoPause = false;
        updatePlayIcon(true);
    }

    /**
     * Only moves to the start; whether playback continues depends on the pause state.
     */
    public void replay() {
        vodPlayer.seek(0);
    }

    public void onPause() {
        vodPlayer.pause();
        mVideoPause = true;
        updatePlayIcon(false);
    }

    /**
     * The listener is cleared first so no player callbacks reach this view while the video view
     * and player are being torn down.
     */
    public void onDestroy() {
        vodPlayer.setVodListener(null);
        tcvideoview.onDestroy();
        stopPlay(true);
        if (EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().unregister(this);
        }
    }

    public void stopPlay(boolean clearLastFrame) {
        if (tcvideoview != null) {
            vodPlayer.stopPlay(clearLastFrame);
        }
    }

    /**
     * Sets mVideoPlay so the next onResume resumes rather than restarts.
     */
    private void startPlay() {
        vodPlayer.startPlay(videoBean.getVideoUrl());
        mVideoPlay = true;
    }

    /**
     * The play icon is visible while paused and hidden while playing.
     */
    private void updatePlayIcon(boolean isPlay) {
        if (isPlay) {
            imgVideoPaly.setVisibility(View.GONE);
        } else {
            imgVideoPaly.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True from the start to the end of a seek bar drag.
     */
    private boolean mStartSeek;

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        Log.e(TAG, "event:" + event + "---param:" + param);
        if (tcvideoview != null) {
            // Passes the event and its bundle to the video view's log display, whose logging
            // initPlayer disabled.
            tcvideoview.setLogText(null, param, event);
        }
        // In scenes 2002, 2006 and 2003 the loading event is not posted while the comment dialog
        // is showing; other scenes always post it.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            if (sceneType == 2002 || sceneType == 2006 || sceneType == 2003) {
                boolean isComment = (commentFragment != null && commentFragment.getDialog() != null && commentFragment.getDialog().isShowing());
                if (!isComment) {
                    EventBusCommon.getDefault().post(new EventCenter("VIDEO_PROGRESS_LOADING"));
                }
            } else {
                EventBusCommon.getDefault().post(new EventCenter("VIDEO_PROGRESS_LOADING"));
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN || event == TXLiveConstants.PLAY_EVT_VOD_LOADING_END) {
            EventBusCommon.getDefault().post(new EventCenter("VIDEO_PROGRESS_LOADING_END"));
        } else if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            // Width above height chooses landscape: 1280 by 720 rotates to landscape, and 720 by
            // 1280 or a square frame stays portrait.
            if (param.getInt(TXLiveConstants.EVT_PARAM1) > param.getInt(TXLiveConstants.EVT_PARAM2)) {
                player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_LANDSCAPE);
            } else {
                player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // The pause is reapplied on every progress tick while mVideoPause is set, before the
            // drag check, so it holds even during a drag.
            if (mVideoPause) {
                vodPlayer.pause();
            }
            if (mStartSeek) {
                return;
            }

            // The cover image is hidden on the first progress event handled outside a drag.
            if (imgVideoPalyCover.isShown()) {
                imgVideoPalyCover.setVisibility(GONE);
            }

            // Progress and duration arrive in seconds; the duration is scaled to milliseconds and
            // back, so 95 becomes 95000 and then the label "01:35".
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
            int durationSec = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
            int duration = durationSec * 1000;
            long curTS = System.currentTimeMillis();
            // 避免滑动进度条松开的瞬间可能出现滑动条瞬间跳到上一个位置
            if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                return;
            }
            mTrackingTouchTS = curTS;

            if (seekbarVideoPaly != null) {
                seekbarVideoPaly.setProgress(progress);
            }
            tvVideoPalyProgress.setText(String.format(Locale.CHINA, "%02d:%02d", progress / 60, progress % 60));
            tvVideoPalyProgressCount.setText(String.format(Locale.CHINA, "%02d:%02d", duration / 1000 / 60, duration / 1000 % 60));
            if (seekbarVideoPaly != null) {
                // The maximum is set in seconds to match the progress values the seek bar listener
                // formats as minutes and seconds.
                seekbarVideoPaly.setMax(durationSec);
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            // A network disconnect only shows a toast and does not stop or retry playback.
            CommonUtils.showToast("网络异常，请检查网络");
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // Scene 2005 stops at the end of the clip; every other scene loops by moving back to
            // the start and calling onResume, which resumes because mVideoPlay is already true.
            if (sceneType == 2005) {
                onPause();
            } else {
                replay();
                onResume();
            }
        }
    }

    /**
     * Network status reports from the player are ignored.
     */
    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * Share and like callbacks for the host; the like callback fires before the local like state
     * changes.
     */
    public interface OnOprationListener {
        void OnShareListener();

        void OnLikeListener();
    }

    /**
     * Handles bus events for this view; only the comment-count refresh is acted on, and other
     * codes fall through the switch unchanged.
     */
    public void onEventMainThread(EventCenter center) {
        String str = center.getEventCode();
        switch (str) {
            case "EVENT_FOR_SHORT_VIDEO_REFRESH_COMMENT_NUM":
                if (center.getData() != null) {
                    UpdateShortVideoCommentNum commentNum = (UpdateShortVideoCommentNum) center.getData();
                    // The count is applied only when the event's video id matches this view's
                    // bean, so one event updates only the matching player; the bean must be set by
                    // then.
                    if (commentNum != null && commentNum.getVideoId().equals(videoBean.getVideoId())) {
                        setCommentCount(commentNum.getCommentnum());
                    }
                }
                break;
        }
    }
}
