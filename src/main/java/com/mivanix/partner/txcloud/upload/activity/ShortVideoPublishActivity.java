/*
 * Collects everything needed to publish an edited short video (cover, title, description, related
 * car, category and activity, plus visibility, sync and local-save switches) and uploads it with
 * the TXUGCPublish uploader. A publish tap first validates the input. It then checks the weiShi
 * binding when sync is on and enforces a configured minimum gap since the last upload. After that
 * it asks VideoSignPresenter for an upload signature, and getSignSuccess passes that signature
 * into publish. Choices made in picker screens return through onActivityResult, and a pre-recorded
 * selection saved in SpHelper seeds them when the screen opens. A successful upload stores its
 * time and video id in SpHelper, posts a reload event and closes the screen.
 */
package com.mivanix.partner.txcloud.upload.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.PublishVideonfoBean;
import com.mivanix.partner.bean.RecommendCar;
import com.mivanix.partner.bean.eventCenter.PreRecordEvent;
import com.mivanix.partner.bean.imbean.ActivityDiscount;
import com.mivanix.partner.bean.video.MarkerVideoExtendBean;
import com.mivanix.partner.bean.video.VideoCategory;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.utils.NetworkUtils;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.utils.DownloadedVideoSaver;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.cues_conversation.activity.ActivityDiscountListActivity;
import com.mivanix.partner.market.activity.RecommendCarListActivity;
import com.mivanix.partner.txcloud.player.VideoPlayerActivity;
import com.mivanix.partner.txcloud.upload.contract.GetVideoSignContract;
import com.mivanix.partner.txcloud.upload.presenter.VideoSignPresenter;
import com.mivanix.partner.txcloud.widget.LoadingDialog2;
import com.mivanix.partner.txcloud.widget.VideoCategoryDialog;
import com.tencent.liteav.demo.videouploader.model.TXUGCPublish;
import com.tencent.liteav.demo.videouploader.model.TXUGCPublishTypeDef;
import com.tencent.liteav.demo.videouploader.ui.utils.VideoServerManager;
import com.tencent.qcloud.ugckit.component.dialogfragment.VideoWorkProgressFragment;
import com.tencent.ugc.TXVideoInfoReader;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view of GetVideoSignContract, so the presenter's results (signature, categories,
 * binding state) arrive through the callback methods overridden below.
 */
public class ShortVideoPublishActivity extends BaseUIActivity implements GetVideoSignContract.View {

    /**
     * Source video file. It is read from the launching intent and passed to the duration reader,
     * the cover sampler, the player, the cover editor and the uploader.
     */
    private String mVideoPath;
    /**
     * Cover image path. It is either passed in, generated in prepareCover, or replaced by the
     * cover editor's result, and it is sent as publishParam.coverPath.
     */
    private String mCoverImagePath;
    /**
     * Duration as reported by TXVideoInfoReader for mVideoPath. It is filled in initView rather
     * than from the intent, and it is passed to the player and to the local gallery save.
     */
    private long mVideoDuration;

    private ImageView coverImage;
    private ImageView coverPlayImage;
    private TextView changeCoverText;
    private EditText titleEdit;
    private TextView titleCountText;
    private EditText contentEdit;
    private View relatedCarLayout;
    private TextView relatedCarText;
    private View relatedTypeLayout;
    private TextView relatedTypeText;
    private View relatedActivityLayout;
    private TextView relatedActivityText;
    private View yicheShowLayout;
    private SwitchCompat yicheShowSwitch;
    private SwitchCompat shopShowSwitch;
    private SwitchCompat weiShiSyncSwitch;
    private SwitchCompat localSaveSwitch;
    private TextView publishButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_publish;
    }

    /**
     * The fourth argument is stored under TEMPLATE_ID_EXTRA, so handleExtras reads it back into
     * templateId and getAppSourceContext later sends it as tempid.
     */
    public static void start4(Activity context, String mVideoPath,String mCoverImagePath, String mVideoDuration) {
        Intent intent = new Intent(context, ShortVideoPublishActivity.class);
        intent.putExtra("key_video_editer_path", mVideoPath);
        intent.putExtra("coverpath", mCoverImagePath);
        intent.putExtra(TEMPLATE_ID_EXTRA, mVideoDuration);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        mVideoPath = extras.getString("key_video_editer_path");
        mCoverImagePath = extras.getString("coverpath");
        // templateId stays empty when the extra is absent, which makes getAppSourceContext send
        // "-1".
        templateId = extras.getString(TEMPLATE_ID_EXTRA);
    }

    @Override
    protected void initView() {
        setTitleName("发布视频");

        findHeadViews();

        prepareCover();

        // The duration is read from the file itself, so the value stored by start4 under
        // TEMPLATE_ID_EXTRA plays no part here.
        mVideoDuration = TXVideoInfoReader.getInstance(this).getVideoFileInfo(mVideoPath).duration;

        Logger.d("-----------------------videoDuration:" + mVideoDuration);
        // One publish parameter object is kept for the whole screen. getSignSuccess writes the
        // signature into it, and publish fills in the video and cover paths just before uploading.
        publishParam = new TXUGCPublishTypeDef.TXPublishParam();

        initWorkLoadingProgress();

        initSignWaitDialog();
    }

    /**
     * When no cover path arrived, it builds one under the app's external files directory and grabs
     * the frame at time 0 as the cover. When a path did arrive, it only loads that file with
     * rounded corners.
     */
    private void prepareCover() {
        if (CommonUtils.isEmpty(mCoverImagePath)) {
            File externalFilesDir = this.getExternalFilesDir(null);
            // getExternalFilesDir can return null, for example when external storage is
            // unavailable, and then mCoverImagePath keeps its empty value.
            if (externalFilesDir != null) {
                mCoverImagePath = externalFilesDir.getAbsolutePath() + "/cover.jpg";
            }
            final Bitmap coverBitmap = TXVideoInfoReader.getInstance(this).getSampleImage(0, mVideoPath);
            if (coverBitmap != null) {
                ImageLoader.loadBitmapWithRadius(this, coverBitmap, R.mipmap.bg_default_feed_local_video, coverImage, 8);
                coverImage.setImageBitmap(coverBitmap);
                // 保存缩略图
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DownloadedVideoSaver.saveBitmap(coverBitmap, mCoverImagePath);
                    }
                }).start();
            }
        } else {
            ImageLoader.loadWithOptions(this, new RequestOptions().centerCrop().transform(new RoundCornerTransform(mContext, 8)), mCoverImagePath, R.mipmap.bg_default_feed_local_video, coverImage);
        }
    }

    @Override
    protected void initEvents() {
        // The same presenter is stored both in the base class's presenter field and in
        // uploadPresenter, which the callbacks below use to request signatures, categories and
        // binding state.
        uploadPresenter = new VideoSignPresenter();
        this.presenter = uploadPresenter;
        uploadPresenter.attachView(this);

        // Asks for the weiShi binding state as soon as events are set up. A false answer opens the
        // bind dialog through getHasBindWeiShiSuccess, whether or not the sync switch is on.
        uploadPresenter.getHasBindWeiShi();
    }

    /**
     * Binds every view, wires the shared onClickListener, and sets up text watchers and the sync
     * switch. It then restores any pre-recorded selections and paints their rows.
     */
    private void findHeadViews() {
        coverImage = (ImageView) findViewById(R.id.image_cover);
        coverPlayImage = (ImageView) findViewById(R.id.image_cover_play);
        changeCoverText = (TextView) findViewById(R.id.tv_change_cover);
        titleEdit = (EditText) findViewById(R.id.edit_title);
        titleCountText = (TextView) findViewById(R.id.tv_title_count);
        contentEdit = (EditText) findViewById(R.id.edit_content);
        relatedCarLayout = findViewById(R.id.layout_ralated_car);
        relatedCarText = findViewById(R.id.tv_ralated_car);
        relatedTypeLayout = findViewById(R.id.layout_related_type);
        relatedTypeText = findViewById(R.id.tv_ralated_type);
        relatedActivityLayout = findViewById(R.id.layout_ralated_activity);
        relatedActivityText = findViewById(R.id.tv_ralated_activity);
        activityArrowImage = findViewById(R.id.image_activity_right);
        activityDeadlineText = findViewById(R.id.tv_activity_deadline);
        yicheShowLayout = findViewById(R.id.layout_yiche_show);
        yicheShowSwitch = findViewById(R.id.switch_yiche_show);
        shopShowSwitch = findViewById(R.id.switch_shop_show);
        weiShiSyncSwitch = findViewById(R.id.switch_wei_shi_show);
        localSaveSwitch = findViewById(R.id.switch_local_save);
        publishButton = findViewById(R.id.tv_publish_video);

        coverImage.setOnClickListener(onClickListener);
        coverPlayImage.setOnClickListener(onClickListener);
        changeCoverText.setOnClickListener(onClickListener);
        relatedCarLayout.setOnClickListener(onClickListener);
        relatedCarText.setOnClickListener(onClickListener);
        relatedTypeLayout.setOnClickListener(onClickListener);
        relatedActivityLayout.setOnClickListener(onClickListener);
        relatedActivityText.setOnClickListener(onClickListener);
        activityArrowImage.setOnClickListener(onClickListener);
        publishButton.setOnClickListener(onClickListener);
        arrowDrawable = CommonUtils.getDrawable(this, R.mipmap.icon_video_publish_arrow);
        deleteDrawable = CommonUtils.getDrawable(this, R.mipmap.icon_video_publish_delete);

        // The visibility row appears only when the config value is exactly "0". A null or any
        // other value hides it, and getAppSourceContext applies the same test before sending
        // isPrivate.
        String hideYicheShow = ConfigManager.getInstance().getConfig("YiCheSettingsIsHidenPushFrontEndYiChe");
        if (TextUtils.equals("0", hideYicheShow)) {
            yicheShowLayout.setVisibility(View.VISIBLE);
        } else {
            yicheShowLayout.setVisibility(View.GONE);
        }

        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int wordNum = s.length();
                // Shows the current character count against 20, for example "7/20" for a
                // seven-character title. Nothing in this watcher stops input beyond 20.
                titleCountText.setText(s.length() + "/20");
                // Both watchers re-run updatePublishButton, so the button's look follows every
                // edit to the title and the description.
                updatePublishButton();
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePublishButton();
            }
        });
        // Turning sync on re-queries the binding state, so an unbound account immediately gets the
        // bind dialog. Turning it off does nothing.
        weiShiSyncSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                uploadPresenter.getHasBindWeiShi();
            }
        });

        // Restores car, category and activity chosen before recording. onDestroy clears this key,
        // so the restore applies only to the screen that follows the pre-record step.
        String shortVideoPrerecord = SpHelper.getInstance().getString("sp_short_video_prerecord_select_info", "");
        if (!CommonUtils.isEmpty(shortVideoPrerecord)) {
            PreRecordEvent preRecordEvent = com.alibaba.fastjson.JSONObject.parseObject(shortVideoPrerecord, PreRecordEvent.class);
            if (preRecordEvent != null) {
                selectedCar = preRecordEvent.getSelectCar();
                selectedCategory = preRecordEvent.getSelectCategory();
                selectedActivity = preRecordEvent.getSelectActivity();
            }
        }
        // The three refresh calls paint the rows from whatever was restored, or null.
        // refreshCategoryView also sets the initial publish button style.
        refreshCarView();
        refreshCategoryView();
        refreshActivityView();
    }

    /**
     * The progress dialog is created once and reused. Its stop button cancels the running upload
     * and sets publishCancelled, so later progress and completion callbacks from that upload are
     * ignored.
     */
    private void initWorkLoadingProgress() {
        if (progressFragment == null) {
            progressFragment = VideoWorkProgressFragment.newInstance("视频上传中...");
            progressFragment.setCanCancel(true);
            progressFragment.setOnClickStopListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ugcPublish is null until publish has run once, so pressing stop before any
                    // upload started does nothing.
                    if (ugcPublish != null) {
                        ugcPublish.canclePublish();
                        publishCancelled = true;
                        progressFragment.setProgress(0);
                        progressFragment.dismiss();
                    }
                }
            });
        }
        // Resets the bar to zero every time this runs, whether the dialog was just created or
        // already existed.
        progressFragment.setProgress(0);
    }

    /**
     * 获取签名之前的等待dialog
     */
    private void initSignWaitDialog() {
        // The wait dialog cannot be dismissed by the user. Only getSignSuccess or getSignFailer
        // closes it after getSign is requested.
        signWaitDialog = new LoadingDialog2();
        signWaitDialog.createLoadingView(this, "");
        signWaitDialog.setCancelable(false);
        signWaitDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * With a car selected, the row shows its series name in the dark color with the delete icon,
     * signalling that tapping the text clears it. Without one, it shows the placeholder with the
     * arrow.
     */
    private void refreshCarView() {
        if (selectedCar != null) {
            relatedCarText.setText(selectedCar.getSerialName());
            relatedCarText.setTextColor(getResources().getColor(R.color.c232324));
            CommonUtils.setRightDrawable(relatedCarText, deleteDrawable);
        } else {
            relatedCarText.setText("添加");
            relatedCarText.setTextColor(getResources().getColor(R.color.cA5A7AC));
            CommonUtils.setRightDrawable(relatedCarText, arrowDrawable);
        }
    }

    /**
     * Besides painting the row, it refreshes the publish button, because a selected category is
     * one of the button's three conditions.
     */
    private void refreshCategoryView() {
        if (selectedCategory != null) {
            relatedTypeText.setText(selectedCategory.getCategoryName());
            relatedTypeText.setTextColor(getResources().getColor(R.color.c232324));
        } else {
            relatedTypeText.setText("添加");
            relatedTypeText.setTextColor(getResources().getColor(R.color.cA5A7AC));
        }
        updatePublishButton();
    }

    /**
     * For the activity row the icon is set on activityArrowImage rather than as a text drawable.
     * The deadline line shows only when the activity has an end time, which is reformatted from
     * "yyyy-MM-dd HH:mm:ss" to "yyyy.MM.dd".
     */
    private void refreshActivityView() {
        if (selectedActivity != null) {
            relatedActivityText.setText(selectedActivity.getActivityTitle());
            relatedActivityText.setTextColor(getResources().getColor(R.color.c232324));
            activityArrowImage.setBackgroundResource(R.mipmap.icon_video_publish_delete);
            if (!CommonUtils.isEmpty(selectedActivity.getEndTime())) {
                String dateStr = CommonUtils.convertDateFormat(selectedActivity.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
                activityDeadlineText.setText(dateStr + "到期后活动自动下架");
                activityDeadlineText.setVisibility(View.VISIBLE);
            } else {
                activityDeadlineText.setVisibility(View.GONE);
            }
        } else {
            relatedActivityText.setText("添加");
            relatedActivityText.setTextColor(getResources().getColor(R.color.cA5A7AC));
            activityArrowImage.setBackgroundResource(R.mipmap.icon_video_publish_arrow);
            activityDeadlineText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onClickLeft(View v) {
        // The title bar's back action asks for confirmation through the same EXIT_ACTION dialog as
        // the hardware back key.
        showActionDialog(getString(R.string.back_title), EXIT_ACTION);
    }

    /**
     * Only changes the button's colors; the click listener stays attached either way. The active
     * style needs a non-blank trimmed title, a non-blank trimmed description and a chosen
     * category. The 20-character minimum for the description is checked only when publishing.
     */
    private void updatePublishButton() {
        String shortVideoTitle = titleEdit.getText().toString().trim();
        if ("".equals(shortVideoTitle)) {
            publishButton.setTextColor(getResources().getColor(R.color.cA5A7AC));
            publishButton.setBackgroundResource(R.drawable.bg_publish_video_button_disable);
            return;
        }
        String shortVideoContent = contentEdit.getText().toString().trim();
        if ("".equals(shortVideoContent)) {
            publishButton.setTextColor(getResources().getColor(R.color.cA5A7AC));
            publishButton.setBackgroundResource(R.drawable.bg_publish_video_button_disable);
            return;
        }
        if (selectedCategory == null) {
            publishButton.setTextColor(getResources().getColor(R.color.cA5A7AC));
            publishButton.setBackgroundResource(R.drawable.bg_publish_video_button_disable);
            return;
        }
        publishButton.setTextColor(getResources().getColor(R.color.white));
        publishButton.setBackgroundResource(R.drawable.bg_publish_video_button_solid_4);
    }

    /**
     * Repeats the input checks of checkAndPublish but skips the weiShi binding check.
     * getPushHasBindWeiShiSuccess calls it once binding is confirmed, so the binding query is not
     * repeated in a loop.
     */
    private void submitWithSign() {
        String shortVideoTitle = titleEdit.getText().toString().trim();
        String shortVideoContent = contentEdit.getText().toString().trim();
        if (CommonUtils.isEmpty(shortVideoTitle)) {
            CommonUtils.showCenteredToast("请输入标题");
            return;
        }
        if (CommonUtils.isEmpty(shortVideoContent)) {
            CommonUtils.showCenteredToast("请输入短视频描述，发布后将同步生成一条动态");
            return;
        }
        if (shortVideoContent.length() < 20) {
            CommonUtils.showCenteredToast("请至少输入20个字的描述");
            return;
        }
        if (selectedCategory == null) {
            CommonUtils.showCenteredToast("请选择关联分类");
            return;
        }
        try {
            // Blocks a new upload until the configured number of seconds has passed since the last
            // successful one. For example, with an interval of 60 and a last upload 30 s ago,
            // 30000 < 60000 ms, so a toast shows and nothing is sent. A stored time of 0 means no
            // earlier upload, so the check passes.
            if (System.currentTimeMillis() - SpHelper.getInstance().getLong("sp_time_upload_video_time", 0) < Long.parseLong(ConfigManager.getInstance().getConfig("PersonalCardUpLoadTimeIntervalS")) * 1000) {
                CommonUtils.showToast(ConfigManager.getInstance().getConfig("PersonalCardUpLoadLimitPrompt"));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Wi-Fi requests the signature at once, an empty type means no connection, and any other
        // type (mobile data) asks for confirmation first. The RETRY_NETWORK_ACTION branch then
        // requests the signature.
        String netType = NetworkUtils.getNetworkType();
        if ("WIFI".equals(netType)) {
            // 发送请求，获取签名
            signWaitDialog.show();
            uploadPresenter.getSign();
        } else if ("".equals(netType)) {
            CommonUtils.showSingleToast("网络不可用，请检查网络设置");
        } else {
            showActionDialog(ConfigManager.getInstance().getConfig("PersonalCardUpLoadNetWorkPrompt"), RETRY_NETWORK_ACTION);
        }
    }

    /**
     * Entry point for the publish button. It validates the title, the description (non-blank and
     * at least 20 characters after trimming) and the category, each failure showing a toast. It
     * defers to the server when sync is on but binding is not yet known true, then applies the
     * upload interval and network checks.
     */
    private void checkAndPublish() {
        String shortVideoTitle = titleEdit.getText().toString().trim();
        String shortVideoContent = contentEdit.getText().toString().trim();
        if (CommonUtils.isEmpty(shortVideoTitle)) {
            CommonUtils.showCenteredToast("请输入标题");
            return;
        }
        if (CommonUtils.isEmpty(shortVideoContent)) {
            CommonUtils.showCenteredToast("请输入短视频描述，发布后将同步生成一条动态");
            return;
        }
        if (shortVideoContent.length() < 20) {
            CommonUtils.showCenteredToast("请至少输入20个字的描述");
            return;
        }
        if (selectedCategory == null) {
            CommonUtils.showCenteredToast("请选择关联分类");
            return;
        }
        // When this branch is taken, the publish continues only in getPushHasBindWeiShiSuccess,
        // which calls submitWithSign if the account turns out to be bound.
        if (weiShiSyncSwitch.isChecked() && !hasBindWeiShi) {
            uploadPresenter.getPushHasBindWeiShi();
            return;
        }

        try {
            if (System.currentTimeMillis() - SpHelper.getInstance().getLong("sp_time_upload_video_time", 0) < Long.parseLong(ConfigManager.getInstance().getConfig("PersonalCardUpLoadTimeIntervalS")) * 1000) {
                CommonUtils.showToast(ConfigManager.getInstance().getConfig("PersonalCardUpLoadLimitPrompt"));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String netType = NetworkUtils.getNetworkType();
        if ("WIFI".equals(netType)) {
            // 发送请求，获取签名
            signWaitDialog.show();
            uploadPresenter.getSign();
        } else if ("".equals(netType)) {
            CommonUtils.showSingleToast("网络不可用，请检查网络设置");
        } else {
            showActionDialog(ConfigManager.getInstance().getConfig("PersonalCardUpLoadNetWorkPrompt"), RETRY_NETWORK_ACTION);
        }
    }

    /**
     * Serializes the publish metadata as a JSON string with fastjson. The title has its newlines
     * removed but is not trimmed, while the description is trimmed, and both are URL-encoded as
     * UTF-8.
     */
    @Override
    public String getAppSourceContext() {
        MarkerVideoExtendBean markerVideoExtendBean = new MarkerVideoExtendBean();
        try {
            markerVideoExtendBean.setVideoTile(URLEncoder.encode(titleEdit.getText().toString().replace("\n", ""), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            markerVideoExtendBean.setShortVideoContent(URLEncoder.encode(contentEdit.getText().toString().trim(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // At most one car is sent, wrapped in a single-element list of serial ids. With no car
        // selected the field is left unset.
        if (selectedCar != null) {
            List<String> carBrandIds = new ArrayList<>();
            carBrandIds.add(selectedCar.getSerialID());
            markerVideoExtendBean.setCarBrandIDs(carBrandIds);
        }
        if (selectedCategory != null) {
            markerVideoExtendBean.setCategoryId(selectedCategory.getCategoryId());
        }
        if (selectedActivity != null) {
            markerVideoExtendBean.setActivityId(selectedActivity.getActivityId());
            markerVideoExtendBean.setActivityType(selectedActivity.getActivityType());
        }
        // The video-from field is hard-coded to "0" for this screen.
        markerVideoExtendBean.setVideoFrom("0");
        String hideYicheShow = ConfigManager.getInstance().getConfig("YiCheSettingsIsHidenPushFrontEndYiChe");
        if (TextUtils.equals("0", hideYicheShow)) {
            // The meaning is inverted relative to the switch. A checked visibility switch sends
            // isPrivate "0" and an unchecked one sends "1", and the field is sent only when the
            // row is visible.
            markerVideoExtendBean.setIsPrivate(yicheShowSwitch.isChecked() ? "0" : "1");
        }
        markerVideoExtendBean.setIsDealerShow(shopShowSwitch.isChecked() ? "1" : "0");
        if (weiShiSyncSwitch.isChecked()) {
            markerVideoExtendBean.setIssyncweishi(1);
        } else {
            markerVideoExtendBean.setIssyncweishi(0);
        }
        // An empty templateId is sent as "-1", so the server always receives a tempid value.
        if (CommonUtils.isEmpty(templateId)) {
            markerVideoExtendBean.setTempid("-1");
        } else {
            markerVideoExtendBean.setTempid(templateId);
        }
        return com.alibaba.fastjson.JSONObject.toJSONString(markerVideoExtendBean);
    }

    @Override
    public void getSignSuccess(String sign) {
        signWaitDialog.dismiss();
        // The signature must be set before publish, which builds a new uploader around
        // publishParam. Resetting publishCancelled lets progress from this new upload through
        // after an earlier cancel.
        publishParam.signature = sign;
        publishCancelled = false;
        publish();
    }

    @Override
    public void getSignFailer() {
        // Only closes the wait dialog. The inputs and switches stay as they were, so the user can
        // tap publish again.
        signWaitDialog.dismiss();
    }

    @Override
    public void getVideoCategoriesSuccess(List<VideoCategory> data) {
        // Caches the list so later taps on the category row open the dialog without another
        // request. The current selection, matched by id, is flagged checked so the dialog can mark
        // it; only the first match is flagged.
        this.videoCategories = data;
        if (selectedCategory != null && !CommonUtils.isListEmpty(data)) {
            for (VideoCategory category : data) {
                if (selectedCategory.getCategoryId().equals(category.getCategoryId())) {
                    category.setIsCheck(1);
                    break;
                }
            }
        }
        showCategoryDialog();
    }

    @Override
    public void getHasBindWeiShiSuccess(Boolean aBoolean) {
        // Keeps the result for checkAndPublish, which skips the server query while this is true.
        this.hasBindWeiShi = aBoolean;
        if (!hasBindWeiShi) {
            showBindWeiShiDialog();
        }
    }

    @Override
    public void getPushHasBindWeiShiSuccess(Boolean aBoolean) {
        this.hasBindWeiShi = aBoolean;
        if (hasBindWeiShi) {
            submitWithSign();
        } else {
            showBindWeiShiDialog();
        }
    }

    /**
     * Returns quietly when no categories are cached, for example after an empty server list.
     * Picking a category replaces the selection and re-runs refreshCategoryView, which also
     * updates the publish button.
     */
    private void showCategoryDialog() {
        if (CommonUtils.isListEmpty(videoCategories)) {
            return;
        }
        VideoCategoryDialog categoryDialog = new VideoCategoryDialog(ShortVideoPublishActivity.this, videoCategories);
        categoryDialog.setCategorySelectListener(new VideoCategoryDialog.CategorySelectListener() {
            @Override
            public void onSelect(VideoCategory category) {
                selectedCategory = category;
                refreshCategoryView();
            }
        });
        categoryDialog.show();
    }

    /**
     * Shows the progress dialog, then creates a fresh uploader for each attempt so that the stop
     * button's canclePublish targets the current upload.
     */
    private void publish() {
        progressFragment.show(getSupportFragmentManager(), "work_progress");
        ugcPublish = new TXUGCPublish(getApplicationContext(), "customID");
        ugcPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                if (publishCancelled) {
                    return;
                }
                // Percent is computed with long integer division before the 1.0 factor, so
                // fractions are dropped. For example, 1023 of 2048 bytes gives 102300/2048 = 49,
                // formatted as "49" and parsed back to 49.
                progressFragment.setProgress((int) Long.parseLong(decimalFormat.format(uploadBytes * 100 / totalBytes * 1.0)));
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // The dialog is dismissed on every completion, even after a cancel, but the result
                // is then ignored when publishCancelled is set.
                if (progressFragment != null && progressFragment.isAdded()) {
                    progressFragment.dismiss();
                }
                if (publishCancelled) {
                    return;
                }
                if (result.retCode == 0) {
                    if (savedLocally) {
                        CommonUtils.showToast("已保存至本地");
                    }
                    CommonUtils.showToast(ConfigManager.getInstance().getConfig("YiCheDynamicAndShortVideoSuccessPrompt"));
                    // This timestamp drives the minimum-interval check in checkAndPublish and
                    // submitWithSign. It is written only after a successful upload, so failed
                    // attempts do not start the wait.
                    SpHelper.getInstance().putLong("sp_time_upload_video_time", System.currentTimeMillis());
                    saveUploadRecord(result.videoId);
                    EventBus.getDefault().post(new EventCenter("EVENT_FOR_RELOAD_VIDEO_LIST"));
                    finish();
                } else {
                    // A nonzero retCode shows the uploader's message and leaves the screen open
                    // for another try.
                    CommonUtils.showToast(result.descMsg);
                }
            }
        });

        publishParam.videoPath = mVideoPath;
        publishParam.coverPath = mCoverImagePath;
        ugcPublish.publishVideo(publishParam);
    }

    /**
     * Appends one record to the JSON list kept in SpHelper under "sp_time_upload_video_info". The
     * record holds the new video id and the current time shifted by EncryptedData.timeOffSet. An
     * empty or missing list starts a new one, and earlier entries are kept.
     */
    private void saveUploadRecord(String videoId) {
        String jsonResult = SpHelper.getInstance().getString("sp_time_upload_video_info", "");
        List<PublishVideonfoBean> publishVideonfoBeans = com.alibaba.fastjson.JSONArray.parseArray(jsonResult, PublishVideonfoBean.class);
        if (CommonUtils.isListEmpty(publishVideonfoBeans)) {
            publishVideonfoBeans = new ArrayList<>();
        }
        publishVideonfoBeans.add(new PublishVideonfoBean(videoId, System.currentTimeMillis() + EncryptedData.timeOffSet));
        String resultJson = com.alibaba.fastjson.JSONObject.toJSONString(publishVideonfoBeans);
        SpHelper.getInstance().putString("sp_time_upload_video_info", resultJson);
    }

    /**
     * Shared confirm dialog. The type decides what OK does: the retry types re-show the wait
     * dialog and request a new signature, and EXIT_ACTION closes the screen. Cancel only
     * dismisses.
     */
    protected void showActionDialog(String msg, final int type) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage(msg, 18);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (type) {
                    case RETRY_SIGN_ACTION:
                        signWaitDialog.show();
                        uploadPresenter.getSign();
                        break;
                    case EXIT_ACTION:
                        ShortVideoPublishActivity.this.finish();
                        break;
                    case RETRY_NETWORK_ACTION:
                        // 继续上传
                        signWaitDialog.show();
                        uploadPresenter.getSign();
                        break;
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled picker or a result without data leaves the current selections untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case CAR_REQUEST_CODE:
                selectedCar = data.getParcelableExtra("ret_value");
                refreshCarView();
                break;
            case ACTIVITY_REQUEST_CODE:
                selectedActivity = (ActivityDiscount) data.getSerializableExtra("selectActivity");
                refreshActivityView();
                break;
            case COVER_REQUEST_CODE:
                // The chosen frame position is kept so that the next time the cover editor opens,
                // it starts from that frame.
                coverPosition = data.getIntExtra("selectPosition", 0);
                mCoverImagePath = data.getStringExtra("CoverImagePath");
                ImageLoader.loadWithDefaultPlaceholder(mContext, mCoverImagePath, coverImage, 8);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pre-recorded selection so it is not restored on a later visit to this screen.
        SpHelper.getInstance().putString("sp_short_video_prerecord_select_info", "");
        // VideoServerManager is a singleton, so its listener is cleared here to drop its reference
        // once this screen is destroyed.
        VideoServerManager.getInstance().setPublishSigListener(null);
        if (progressFragment != null) {
            progressFragment.setOnClickStopListener(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and replaced by the exit confirmation; other keys keep the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showActionDialog(getString(R.string.back_title), EXIT_ACTION);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Positive and negative are swapped relative to their labels here. The positive "取消" button
     * unchecks the sync switch, and the negative button opens the configured binding page.
     */
    private void showBindWeiShiDialog() {
        String bindingUrl = ConfigManager.getInstance().loadConfigMap().get("YiCheShortVideoMicroViewBindingURL");
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage("您还未绑定微视账号，绑定后可将短视频同步至微视APP", 18);
        builder.setPositiveButton("取消", (dialog, which) -> onBindCancel(dialog, which));
        builder.setNegativeButton("去绑定", (dialog, which) -> onUnbindConfirm(bindingUrl, dialog, which));
        builder.create().show();
    }

    private void onBindCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        weiShiSyncSwitch.setChecked(false);
    }

    private void onUnbindConfirm(String bindingUrl, DialogInterface dialog, int which) {
        // With no binding URL configured, tapping the bind button does nothing.
        if (CommonUtils.isEmpty(bindingUrl)) {
            return;
        }
        JumpPageUtils.nativeJump(this, bindingUrl);
    }

    private TXUGCPublishTypeDef.TXPublishParam publishParam;
    private TXUGCPublish ugcPublish;
    private LoadingDialog2 signWaitDialog;
    private VideoWorkProgressFragment progressFragment;
    /**
     * Pattern "0" formats the percent with no decimals, so its string parses with Long.parseLong.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");
    /**
     * Set by the stop button and cleared in getSignSuccess. It silences callbacks from an upload
     * the user stopped.
     */
    private boolean publishCancelled;
    private VideoSignPresenter uploadPresenter;
    /**
     * Result of the gallery insert made on the first publish tap. It adds the "saved locally"
     * toast on success.
     */
    private boolean savedLocally;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves every tappable view on the screen and dispatches on the view id.
            switch (v.getId()) {
                case R.id.tv_publish_video:
                    UmengEventUtils.logEvent(ShortVideoPublishActivity.this, "ShortVideo-Publish");
                    UmengEventUtils.logAppEvent(UmengEventKeys.shortVideoPublishEvent(selectedActivity != null ? selectedActivity.getActivityId() : "-1"));
                    // The gallery insert runs before input validation and at most once per screen,
                    // guarded by localSaveHandled. Repeated publish taps after a failed validation
                    // therefore do not save duplicate copies.
                    if (localSaveSwitch.isChecked() && !localSaveHandled) {
                        savedLocally = DownloadedVideoSaver.insertVideo(ShortVideoPublishActivity.this, mVideoPath, mCoverImagePath, mVideoDuration);
                        localSaveHandled = true;
                    }
                    checkAndPublish();
                    break;
                case R.id.layout_ralated_car:
                    UmengEventUtils.logUmengEvent(ShortVideoPublishActivity.this, "ShortVideo-AddCarType");
                    // The row only opens the car picker when nothing is selected; clearing a car
                    // is done by tapping the text with the delete icon.
                    if (selectedCar == null) {
                        Intent intent = new Intent(ShortVideoPublishActivity.this, RecommendCarListActivity.class);
                        startActivityForResult(intent, CAR_REQUEST_CODE);
                    }
                    break;
                case R.id.tv_ralated_car:
                    UmengEventUtils.logUmengEvent(ShortVideoPublishActivity.this, "ShortVideo-AddCarType");
                    if (selectedCar == null) {
                        Intent intent = new Intent(ShortVideoPublishActivity.this, RecommendCarListActivity.class);
                        startActivityForResult(intent, CAR_REQUEST_CODE);
                    } else {
                        // Tapping the text when a car is selected clears it instead of opening the
                        // picker.
                        selectedCar = null;
                        refreshCarView();
                    }
                    updatePublishButton();
                    break;
                case R.id.layout_related_type:
                    // The first tap loads categories from the presenter, whose success callback
                    // opens the dialog. Later taps reuse the cached list.
                    if (CommonUtils.isListEmpty(videoCategories)) {
                        uploadPresenter.getVideoCategories();
                    } else {
                        showCategoryDialog();
                    }
                    break;
                case R.id.tv_change_cover:
                    TCVideoEditerCoverActivity.start(ShortVideoPublishActivity.this, mVideoPath, coverPosition, COVER_REQUEST_CODE);
                    break;
                case R.id.image_cover_play:
                    UmengEventUtils.logUmengEvent(ShortVideoPublishActivity.this, "ShortVideo-Cover");
                    // With an activity selected, the preview plays with that activity's message
                    // title and link. Otherwise it plays the video alone.
                    if (selectedActivity != null) {
                        VideoPlayerActivity.launchWithActivity(ShortVideoPublishActivity.this,
                                mVideoPath, mCoverImagePath, mVideoDuration, true, selectedActivity.getMessageTitle(), selectedActivity.getActivityUrlForB());
                    } else {
                        VideoPlayerActivity.launchSingle(ShortVideoPublishActivity.this, mVideoPath, mCoverImagePath, mVideoDuration);
                    }
                    break;
                case R.id.layout_ralated_activity:
                case R.id.tv_ralated_activity:
                case R.id.image_activity_right:
                    UmengEventUtils.logUmengEvent(ShortVideoPublishActivity.this, "YiCheShortVideoPublishActivityClick");
                    // All three activity views toggle: with nothing selected they open the
                    // activity list, and with an activity selected they clear it.
                    if (selectedActivity == null) {
                        ActivityDiscountListActivity.startForResult(activity, 2, ACTIVITY_REQUEST_CODE);
                    } else {
                        selectedActivity = null;
                        refreshActivityView();
                    }
                    break;
            }
        }
    };

    private TextView activityDeadlineText;
    private ImageView activityArrowImage;

    private RecommendCar selectedCar;

    private VideoCategory selectedCategory;

    private ActivityDiscount selectedActivity;

    private Drawable arrowDrawable;
    private Drawable deleteDrawable;

    /**
     * Cached result of getVideoCategories, loaded lazily on the first tap of the category row.
     */
    private List<VideoCategory> videoCategories;

    public static final String TEMPLATE_ID_EXTRA = "template_id";

    /**
     * Action types understood by showActionDialog.
     */
    public static final int RETRY_SIGN_ACTION = 1;
    public static final int EXIT_ACTION = 2;
    public static final int RETRY_NETWORK_ACTION = 3;
    /**
     * Request codes matched in onActivityResult for the car picker, the cover editor and the
     * activity list.
     */
    public static final int CAR_REQUEST_CODE = 1001;
    public static final int COVER_REQUEST_CODE = 1005;
    public static final int ACTIVITY_REQUEST_CODE = 1008;

    /**
     * Becomes true after the first publish tap with local save on, so the gallery insert is not
     * repeated.
     */
    private boolean localSaveHandled = false;

    /**
     * Last binding state reported by either presenter callback. It starts false, so a publish with
     * sync on queries the server first.
     */
    private boolean hasBindWeiShi = false;

    private String templateId = "";

    /**
     * Frame index last chosen in the cover editor. It starts at 0 and is passed back to the editor
     * when it is reopened.
     */
    private int coverPosition = 0;
}
