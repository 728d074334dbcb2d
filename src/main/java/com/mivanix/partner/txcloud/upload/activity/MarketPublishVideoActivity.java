/*
 * Collects a title, up to three chosen cars, a cover frame and two option switches for an edited
 * short video, then uploads it. A publish click may first save the video locally (at most once per
 * screen). checkAndPublish then checks the title, a config-driven cooldown and the network type,
 * sometimes through confirm dialogs, before asking VideoSignPresenter for a signature.
 * getSignSuccess stores that signature in publishParam, and publish() starts the TXUGCPublish
 * upload behind a progress fragment. getAppSourceContext builds the extra JSON that the contract
 * asks for. A successful upload records the time for the cooldown, appends the video id to a
 * stored JSON list, posts a reload event and closes the screen.
 */
package com.mivanix.partner.txcloud.upload.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.meldelix.engine.base.config.BaseConfig;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.bean.PublishVideonfoBean;
import com.mivanix.partner.bean.RecommendCar;
import com.mivanix.partner.bean.video.MarkerVideoExtendBean;
import com.mivanix.partner.bean.video.MusicUseLog;
import com.mivanix.partner.bean.video.VideoCategory;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.http.newnet.utils.NetworkUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.tools.utils.DownloadedVideoSaver;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.market.activity.RecommendCarListActivity;
import com.mivanix.partner.txcloud.editer.bgm.presenter.BGMMusicPresenter;
import com.mivanix.partner.txcloud.player.VideoPlayerActivity;
import com.mivanix.partner.txcloud.upload.contract.GetVideoSignContract;
import com.mivanix.partner.txcloud.upload.presenter.VideoSignPresenter;
import com.tencent.qcloud.ugckit.component.dialogfragment.VideoWorkProgressFragment;
import com.tencent.liteav.demo.videoediter.TCVideoEditerWrapper;
import com.mivanix.partner.txcloud.widget.LoadingDialog2;
import com.tencent.liteav.demo.videouploader.model.TXUGCPublish;
import com.tencent.liteav.demo.videouploader.model.TXUGCPublishTypeDef;

import io.rong.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布短视频信息数据提交页面
 */
public class MarketPublishVideoActivity extends BaseUIActivity implements GetVideoSignContract.View {

    /**
     * Created anew in each publish() call, so it is set only once an upload has been started; the
     * progress fragment's stop button calls it.
     */
    private TXUGCPublish ugcPublisher;
    /**
     * Also compared with mVideoFrom: when the launch "type" equals this value, publishing adds a
     * confirm step, shows a config-driven success tip and sends videoFrom "1".
     */
    public static final int REQUEST_SELECT_CAR = 1001;//启动车型列表页面
    /**
     * The cover screen's result carries "selectPosition" and "CoverImagePath", read back in
     * onActivityResult.
     */
    public static final int REQUEST_SELECT_COVER = 1005;//启动视频封面列表页面，用以截取视频封面
    /**
     * The three dialog types are dispatched by the positive button in showConfirmDialog.
     */
    public static final int DIALOG_NETWORK_PROMPT = 3;
    public static final int DIALOG_CONFIRM_PUBLISH = 1;
    public static final int DIALOG_EXIT = 2;
    private String mVideoPath;//视频路径
    private String mCoverImagePath;//视频封面路径
    private long mVideoDuration;//视频时长
    /**
     * selectedCars and selectedCarIds are parallel lists. Index i in both is the same car, because
     * onActivityResult appends to both and each delete click removes the same index from both.
     */
    private List<RecommendCar> selectedCars;
    private List<String> selectedCarIds;
    /**
     * Kept for the whole screen; getSignSuccess fills signature and publish() fills the paths just
     * before each upload.
     */
    private TXUGCPublishTypeDef.TXPublishParam publishParam;
    private VideoSignPresenter signPresenter;
    private BGMMusicPresenter musicLogPresenter;

    @BindView(R.id.img_publish_cover_preview)
    ImageView imgPublishCoverPreview;//视频预览，点击浏览视频
    @BindView(R.id.img_publish_cover)
    ImageView img_publish_cover;//封面
    @BindView(R.id.ll_punblish_video_car)
    LinearLayout ll_punblish_video_car;//选择车型父布局
    @BindView(R.id.tv_add_car)
    TextView tv_add_car;//选择车型
    @BindView(R.id.tv_delete_car1)
    TextView tv_delete_car1;//车型1
    @BindView(R.id.tv_delete_car2)
    TextView tv_delete_car2;//车型2
    @BindView(R.id.tv_delete_car3)
    TextView tv_delete_car3;//车型3
    @BindView(R.id.edit_publish_cover_title)
    EditText editPublishCoverTitle;//标题输入框
    @BindView(R.id.tv_publish_cover_title_count)
    TextView tv_publish_cover_title_count;//标题已输入字数
    @BindView(R.id.cb_down_video)
    CheckBox cb_down_video;//同时是否下载视频勾选框
    @BindView(R.id.tv_publish_video_cb_label)
    TextView tv_publish_video_cb_label;//同时是否下载视频标签
    @BindView(R.id.tv_is_push_yiche)
    TextView tv_is_push_yiche;
    @BindView(R.id.cb_is_push_yiche)
    CheckBox cb_is_push_yiche;
    @BindView(R.id.ll_is_push_yiche)
    LinearLayout ll_is_push_yiche;
    @BindView(R.id.layoutRightCustom)
    LinearLayout layoutRightCustom;
    @BindView(R.id.tv_publish_video_select_cover)
    TextView tv_publish_video_select_cover;
    private LoadingDialog2 mCustomProgressDialog;
    /**
     * Taken from the "type" extra; a missing extra reads as 0 and so counts as the ordinary,
     * non-card entry.
     */
    private int mVideoFrom;
    private VideoWorkProgressFragment workProgressFragment;
    /**
     * Set by the stop button and cleared in getSignSuccess; while true, progress and completion
     * callbacks from the upload are ignored.
     */
    private boolean isCancelPublish;
    private MusicUseLog musicUseLog;
    /**
     * localSaveAttempted keeps the local save to one try per screen, even when publish is pressed
     * again after a failed sign-in request or a cooldown block; localSaveSucceeded keeps that
     * try's result for the success tips.
     */
    private boolean localSaveSucceeded;//本次保存本地视频，是否成功
    private boolean  localSaveAttempted=false;
    /**
     * @param type 来源，1001 为名片模块入口
     */
    public static void launch(Activity activity, int type, String editPath, String coverPath,long duration, MusicUseLog useLog) {
        // The extra keys written here are exactly the ones handleExtras reads back, so both sides
        // must change together.
        Intent intent = new Intent(activity, MarketPublishVideoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("key_video_editer_path", editPath);
        intent.putExtra("coverpath", coverPath);
        intent.putExtra("duration", duration);
        intent.putExtra("MusicLog", useLog);
        activity.startActivity(intent);
    }

    @Override
    protected void initEvents() {
        signPresenter = new VideoSignPresenter();
        // The base class's presenter field holds the sign presenter; musicLogPresenter is used
        // only to post the music use log after an upload starts.
        presenter = signPresenter;
        musicLogPresenter = new BGMMusicPresenter();
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        mVideoPath = bundle.getString("key_video_editer_path");
        mCoverImagePath = bundle.getString("coverpath");
        mVideoDuration = bundle.getLong("duration");
        mVideoFrom = bundle.getInt("type");
        // May be null when no log was passed; publish() checks for null before posting it.
        musicUseLog = bundle.getParcelable("MusicLog");
    }

    @Override
    protected void initView() {
        setTitleName("发布视频");
        selectedCars = new ArrayList<>();
        selectedCarIds = new ArrayList<>();
        // One parameter object serves every publish attempt on this screen.
        publishParam = new TXUGCPublishTypeDef.TXPublishParam();

        //封面
        ImageLoader.loadImage(this, mCoverImagePath, img_publish_cover);
        setLayoutRightCustomVisible(true);
        // The progress fragment and loading dialog are prepared here so publish() and
        // checkAndPublish can show them directly.
        initWorkLoadingProgress();
        initLoadingDialog();
        // With the empty list, this hides all three car chips and shows only the add button.
        refreshCarViews();
        editPublishCoverTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the counter is updated and coloured here; the text itself is not cut at 20.
                updateTitleCount(editable.length());
            }
        });
        //同时下载视频的checkbox监听
        cb_down_video.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The label colour follows the checkbox state, including changes made by
                    // tapping the surrounding row.
                    tv_publish_video_cb_label.setTextColor(getResources().getColor(R.color.c_main1));
                } else {
                    tv_publish_video_cb_label.setTextColor(getResources().getColor(R.color.cAFAFBE));

                }
            }
        });
        //推送开关的checkbox监听
        cb_is_push_yiche.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_is_push_yiche.setTextColor(getResources().getColor(R.color.c_main1));
                } else {
                    tv_is_push_yiche.setTextColor(getResources().getColor(R.color.cAFAFBE));

                }
            }
        });
        // The push row shows only when the config value is exactly "0"; a missing or other value
        // hides it. getAppSourceContext repeats this check to decide whether isPrivate is sent.
        if (TextUtils.equals("0", ConfigManager.getInstance().getValue("YiCheSettingsIsHidenPushFrontEndYiChe"))) {
            ll_is_push_yiche.setVisibility(View.VISIBLE);
        } else {
            ll_is_push_yiche.setVisibility(View.GONE);
        }

    }

    private void updateTitleCount(int length) {
        tv_publish_cover_title_count.setText(length + "/20");
        // For example, 19 characters give "19/20" in grey, while 20 or more give red.
        if (20 - length <= 0) {
            tv_publish_cover_title_count.setTextColor(getResources().getColor(R.color.round_bar_red));
        } else {
            tv_publish_cover_title_count.setTextColor(getResources().getColor(R.color.cAFAFBE));
        }
    }

    private void refreshCarViews() {
        // Each case writes text and visibility for all three chips from the list. At three cars
        // the add button is hidden, so no fourth car can be added through it; a size outside 0..3
        // leaves the views unchanged.
        switch (selectedCars.size()) {
            case 0:
                tv_delete_car1.setVisibility(View.GONE);
                tv_delete_car2.setVisibility(View.GONE);
                tv_delete_car3.setVisibility(View.GONE);
                tv_add_car.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Chip labels are cut to four characters by abbreviateSerialName.
                tv_delete_car1.setText(abbreviateSerialName(selectedCars.get(0).getSerialName(),4));
                tv_delete_car1.setVisibility(View.VISIBLE);
                tv_delete_car2.setVisibility(View.GONE);
                tv_delete_car3.setVisibility(View.GONE);
                tv_add_car.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_delete_car1.setText(abbreviateSerialName(selectedCars.get(0).getSerialName(),4));
                tv_delete_car2.setText(abbreviateSerialName(selectedCars.get(1).getSerialName(),4));
                tv_delete_car1.setVisibility(View.VISIBLE);
                tv_delete_car2.setVisibility(View.VISIBLE);
                tv_delete_car3.setVisibility(View.GONE);
                tv_add_car.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_delete_car1.setText(abbreviateSerialName(selectedCars.get(0).getSerialName(),4));
                tv_delete_car2.setText(abbreviateSerialName(selectedCars.get(1).getSerialName(),4));
                tv_delete_car3.setText(abbreviateSerialName(selectedCars.get(2).getSerialName(),4));
                tv_delete_car1.setVisibility(View.VISIBLE);
                tv_delete_car2.setVisibility(View.VISIBLE);
                tv_delete_car3.setVisibility(View.VISIBLE);
                tv_add_car.setVisibility(View.GONE);
                break;
        }
    }

    private String abbreviateSerialName(String serialName, int i) {
        // For example, a six-character name "ABCDEF" becomes "ABCD..", while a name of four
        // characters or fewer is returned unchanged.
        return serialName.length()>i?serialName.substring(0,i)+"..":serialName;
    }

    private void initWorkLoadingProgress() {
        // The fragment is built once per screen, but its progress is reset to 0 on every call.
        if (workProgressFragment == null) {
            workProgressFragment = VideoWorkProgressFragment.newInstance("视频上传中...");
            workProgressFragment.setCanCancel(true);
            workProgressFragment.setOnClickStopListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stop sequence halts the upload, then sets the flag so that late progress
                    // or completion callbacks do nothing, then resets and closes the fragment.
                    ugcPublisher.canclePublish();
                    isCancelPublish = true;
                    workProgressFragment.setProgress(0);
                    workProgressFragment.dismiss();
                }
            });
        }
        workProgressFragment.setProgress(0);
    }

    private void initLoadingDialog() {
        mCustomProgressDialog = new LoadingDialog2();
        mCustomProgressDialog.createLoadingView(this, "");
        // The loading dialog cannot be closed by back or an outside touch, so it goes away only in
        // getSignSuccess or getSignFailer.
        mCustomProgressDialog.setCancelable(false);
        mCustomProgressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_publish_video;
    }

    @Override
    protected void onClickLeft(View view) {
        // The title bar's left button asks the same exit question as the back key.
        showConfirmDialog(getString(R.string.back_title), DIALOG_EXIT);
    }

    @OnClick({R.id.img_publish_cover_preview, R.id.ll_punblish_video_car, R.id.tv_add_car, R.id.tv_delete_car1,
            R.id.tv_delete_car2, R.id.tv_delete_car3, R.id.tv_publish_video,R.id.tv_publish_video_select_cover,
            R.id.ll_check_down_video,R.id.ll_is_push_yiche})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_publish_cover_preview://预览视频
                VideoPlayerActivity.launchSingle(MarketPublishVideoActivity.this, mVideoPath, mCoverImagePath, mVideoDuration);
                break;
            case R.id.tv_add_car://选择车型
                UmengEventUtils.logUmengEvent(MarketPublishVideoActivity.this,"ShortVideo-AddCarType");
                Intent intent = new Intent(MarketPublishVideoActivity.this, RecommendCarListActivity.class);
                // Passes the current cars as comma-joined serial IDs, for example "12,34".
                intent.putExtra("select_ids", buildSelectedIdsString());
                startActivityForResult(intent, REQUEST_SELECT_CAR);
                break;
            case R.id.tv_delete_car1:
                // Removing index 0 shifts the later cars down, and refreshCarViews redraws from
                // the shifted list, so chip 1 then shows the former second car.
                selectedCars.remove(0);
                selectedCarIds.remove(0);
                refreshCarViews();
                break;
            case R.id.tv_delete_car2:
                selectedCars.remove(1);
                selectedCarIds.remove(1);
                refreshCarViews();
                break;
            case R.id.tv_delete_car3:
                selectedCars.remove(2);
                selectedCarIds.remove(2);
                refreshCarViews();
                break;
            case R.id.tv_publish_video_select_cover:
                UmengEventUtils.logUmengEvent(MarketPublishVideoActivity.this,"ShortVideo-Cover");
                TCVideoEditerCoverActivity.start(this, mVideoPath, selectedCoverPosition, REQUEST_SELECT_COVER);
                break;
            case R.id.tv_publish_video://发布视频
                UmengEventUtils.logUmengEvent(MarketPublishVideoActivity.this,"ShortVideo-Publish");
                if (cb_down_video.isChecked()) {
                    // The local save runs before checkAndPublish validates anything, so it still
                    // happens when publishing then stops on an empty title or the cooldown.
                    if (!localSaveAttempted) {  //只尝试一次
                        //保存至本地
                        localSaveSucceeded = DownloadedVideoSaver.insertVideo(MarketPublishVideoActivity.this, mVideoPath, mCoverImagePath,mVideoDuration);
                        localSaveAttempted = true;
                    }
                }
                checkAndPublish();
                break;
            case R.id.ll_check_down_video:
                  // Toggling the checkbox from its row also fires its listener, which recolours
                  // the label.
                  cb_down_video.setChecked(!cb_down_video.isChecked());
                break;
            case R.id.ll_is_push_yiche:
                cb_is_push_yiche.setChecked(!cb_is_push_yiche.isChecked());
                break;
        }

    }

    private void checkAndPublish() {
        // A title made only of whitespace counts as empty and blocks publishing.
        if ("".equals(editPublishCoverTitle.getText().toString().trim())) {
            CommonUtils.showWarning("请输入视频主题");
            return;
        }
        try {
            long nowMili=System.currentTimeMillis();
            long lastPublishTime=SpHelper.getInstance().getLong("sp_time_upload_video_time", 0L);
            // The cooldown is the config value in seconds times 1000. With "60" and a last publish
            // 30 s ago, 30000 < 60000 gives the prompt and a return. The stored time defaults to
            // 0, so the first publish passes. If the config value fails to parse, the exception is
            // caught and publishing continues without the check.
            long timeInterval= Long.parseLong(ConfigManager.getInstance().getValue("PersonalCardUpLoadTimeIntervalS"))*1000L;
            if (nowMili-lastPublishTime<timeInterval) {
                CommonUtils.showToast(ConfigManager.getInstance().getValue("PersonalCardUpLoadLimitPrompt"));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String currNetworkStatus = NetworkUtils.getNetworkType();
        // "WIFI" publishes directly, an empty type means no network, and any other type first
        // shows the config prompt about mobile data.
        if ("WIFI".equals(currNetworkStatus)) {//WIFI网络发布
            // On Wi-Fi, the card entry asks for one more confirmation; other entries request the
            // signature at once.
            if (mVideoFrom == REQUEST_SELECT_CAR) {
                showConfirmDialog(getResources().getString(R.string.publish_video_confirm), DIALOG_CONFIRM_PUBLISH);
            } else {
                mCustomProgressDialog.show();
                signPresenter.getSign();
            }
        } else if ("".equals(currNetworkStatus)) {
            CommonUtils.showTip("网络不可用，请检查网络设置");
        } else {
            showConfirmDialog(ConfigManager.getInstance().getValue("PersonalCardUpLoadNetWorkPrompt"), DIALOG_NETWORK_PROMPT);
        }
    }

    /**
     * This screen asks for no categories and no binding state; the contract's answers are unused.
     */
    @Override
    public void getVideoCategoriesSuccess(List<VideoCategory> categories) {
    }

    @Override
    public void getHasBindWeiShiSuccess(Boolean hasBind) {
    }

    @Override
    public void getPushHasBindWeiShiSuccess(Boolean hasBind) {
    }

    @Override
    public String getAppSourceContext() {
        MarkerVideoExtendBean bean = new MarkerVideoExtendBean();
        // The title is URL-encoded as UTF-8 after removing newlines, so "a b\nc" becomes "a+bc";
        // if encoding throws, the title stays unset.
        try {
            bean.setVideoTile(
                    URLEncoder.encode(editPublishCoverTitle.getText().toString().replace("\n", ""), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The car IDs come from the parallel ID list, in the order shown on the chips.
        bean.setCarBrandIDs(selectedCarIds);
        bean.setVideoFrom(mVideoFrom == REQUEST_SELECT_CAR ? "1" : "0");
        // A null music ID is sent as an empty string.
        bean.setMusicID(musicUseLog.getMusicID()==null?"":musicUseLog.getMusicID());
        if (TextUtils.equals("0", ConfigManager.getInstance().getValue("YiCheSettingsIsHidenPushFrontEndYiChe"))) {
            // isPrivate is set only when the push row is visible: checked sends "0" and unchecked
            // sends "1".
            bean.setIsPrivate(cb_is_push_yiche.isChecked()?"0":"1");
        }
        return com.alibaba.fastjson.JSONObject.toJSONString(bean);
    }

    @Override
    public void getSignSuccess(String signature) {
        mCustomProgressDialog.dismiss();
        publishParam.signature = signature;
        // Clearing the flag here lets an upload started after an earlier cancel report progress
        // and completion again.
        isCancelPublish = false;
        publish();
    }

    @Override
    public void getSignFailer() {
        // On failure the loading dialog simply closes and the user can press publish again; the
        // local save is not repeated because localSaveAttempted is already true.
        mCustomProgressDialog.dismiss();
    }

    private void publish() {

        workProgressFragment.show(getSupportFragmentManager(), "work_progress");
        // A new publisher replaces any earlier one on each attempt; the listener is attached
        // before publishVideo so no callback is missed.
        ugcPublisher = new TXUGCPublish(getApplicationContext(), "customID");

        ugcPublisher.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                if (isCancelPublish)
                    return;
               // Progress is an integer percentage from long division, formatted with no decimals
               // and parsed back. For example, 512 of 2048 bytes gives 51200/2048 = 25, so the bar
               // shows 25.
               workProgressFragment.setProgress((int) Long.parseLong(progressFormat.format((double)(uploadBytes*100/totalBytes)*1.0)));

            }

            @Override //上传完成
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // The fragment is closed even after a cancel; the isAdded check covers the stop
                // button having already dismissed it.
                if (workProgressFragment != null&&workProgressFragment.isAdded()) {
                    workProgressFragment.dismiss();
                }
                if (isCancelPublish)
                    return;
                // A retCode of 0 means success; any other code shows descMsg and leaves the screen
                // open for another try.
                if (result.retCode == 0) {
                    // The "save failed" tip is shown only when a local save was attempted.
                    if (localSaveSucceeded){
                        CommonUtils.showTip("已保存至本地");
                    }else if (localSaveAttempted) {
                        CommonUtils.showTip("保存本地失败");
                    }

                    if (mVideoFrom == REQUEST_SELECT_CAR) {
                        CommonUtils.showTip(ConfigManager.getInstance().getValue("PersonalCardVideoUpLoadSuccessPrompt"));
                    } else {
                        CommonUtils.showTip("发布成功");
                    }
                    long nowMili = System.currentTimeMillis();
                    // This timestamp is what checkAndPublish compares against for the next
                    // cooldown.
                    SpHelper.getInstance().putLong("sp_time_upload_video_time", nowMili);
                    saveVideoInfo(result.videoId);
                    // Other screens listening for this event can reload their video lists before
                    // this one finishes.
                    EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_VIDEO_LIST"));
                    finish();
                } else {
                    CommonUtils.showTip(result.descMsg);
                }
            }


        });

        // The paths are read at publish time, so a cover picked after the screen opened is the one
        // uploaded.
        publishParam.videoPath = mVideoPath;
        publishParam.coverPath = mCoverImagePath;
        ugcPublisher.publishVideo(publishParam); //开始发布

        // The music log is posted as soon as the upload starts, not when it completes, and only
        // when a log exists with a non-empty voice ID.
        if (musicUseLog != null && !CommonUtils.isEmpty(musicUseLog.getVoiceId())) {
            musicLogPresenter.postMusicUseLog(musicUseLog);
        }
    }

    /**
     * Formats with no decimals; it is used only for the upload percentage.
     */
    private DecimalFormat progressFormat=new DecimalFormat("0");
    private List<PublishVideonfoBean> publishVideoInfos;

    private void saveVideoInfo(String videoId) {
        // The whole list is read, one entry is appended, and the whole list is written back. An
        // absent or empty value parses to null and starts a new list; no entries are removed here.
        String savedJson=SpHelper.getInstance().getString("sp_time_upload_video_info", "");
        publishVideoInfos= JSONArray.parseArray(savedJson, PublishVideonfoBean.class);
        if (publishVideoInfos==null) {
            publishVideoInfos=new ArrayList<>();
        }
        // Each entry's expiry is the current time plus BaseConfig.VIDEO_INFO_EXPIRE_MILLIS.
        PublishVideonfoBean bean=new PublishVideonfoBean(videoId, System.currentTimeMillis()+BaseConfig.VIDEO_INFO_EXPIRE_MILLIS);
        publishVideoInfos.add(bean);
        SpHelper.getInstance().putString("sp_time_upload_video_info", com.alibaba.fastjson.JSONObject.toJSONString(publishVideoInfos));
    }

    private String buildSelectedIdsString() {
        StringBuffer sb = new StringBuffer("");
        for (RecommendCar car : selectedCars) {
            sb.append(car.getSerialID() + ",");
        }
        String ids = sb.toString();
        if (!CommonUtils.isEmpty(ids)) {
            // The trailing comma is dropped, so "12,34," becomes "12,34"; with no cars the result
            // is "".
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /**
     * Passed to the cover screen so it opens on the earlier choice, then updated from that
     * screen's result.
     */
    private int selectedCoverPosition = 0;//当前选中的为第几个时间点的视频封面

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_CAR://选择车型
                // Each returned car is appended to both parallel lists, keeping their indexes
                // aligned.
                RecommendCar car = data.getParcelableExtra("ret_value");
                selectedCars.add(car);
                selectedCarIds.add(car.getSerialID());
                refreshCarViews();
                break;
            case REQUEST_SELECT_COVER://选择封面
                selectedCoverPosition = data.getIntExtra("selectPosition", 0);
                // The new cover replaces both the preview and the path that publish() will upload.
                mCoverImagePath=data.getStringExtra("CoverImagePath");
                ImageLoader.loadImage(this, mCoverImagePath, img_publish_cover);
                break;
        }
    }

    /**
     * type:1 发布  2 退出  3 网络提示
     */
    protected void showConfirmDialog(String msg, int type) {

        // On the card entry, the mobile-data prompt's OK opens a second publish confirmation, so
        // that path needs two confirmations before the signature is requested.
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage(msg, 18);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                switch (type) {
                    case DIALOG_CONFIRM_PUBLISH:
                        mCustomProgressDialog.show();
                        signPresenter.getSign();
                        break;
                    case DIALOG_EXIT:
                        finish();
                        break;
                    case DIALOG_NETWORK_PROMPT:
                        if (mVideoFrom == REQUEST_SELECT_CAR) {
                            showConfirmDialog("视频审核通过后将在个人名片呈现，确认发布", DIALOG_CONFIRM_PUBLISH);
                        } else {
                            mCustomProgressDialog.show();
                            signPresenter.getSign();
                        }
                        break;
                }


            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Cancel only closes the dialog; no state changes.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the editor wrapper's thumbnails and state when this screen is destroyed,
        // including after a successful publish.
        TCVideoEditerWrapper.getInstance().cleaThumbnails();
        TCVideoEditerWrapper.getInstance().clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit confirm dialog and consumes the key, so the screen waits for the
        // answer.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showConfirmDialog(getString(R.string.back_title), DIALOG_EXIT);
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
