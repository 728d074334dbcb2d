/*
 * Shows one live broadcast's details and drives the actions a user can take on it, based on the
 * status and permission flag in the loaded details. The live id arrives as an intent extra,
 * onCreate asks LiveDetailPresenter for details, and onGetLiveDetailsSuccess stores them in
 * liveDetails and redraws the card, the activity banner and the two bottom buttons. The click
 * handlers read that same liveDetails, plus the startTime and remainingTime countdown state, to
 * choose between sharing, deleting, editing or starting the live. Starting goes through a
 * confirmation dialog, a runtime permission request and a push URL request before
 * TCCameraAnchorActivity opens, and an EventBus refresh event reloads everything.
 */
package com.mivanix.partner.live.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.live.GetLivePushUrlBean;
import com.mivanix.partner.bean.live.LiveDetailsBean;
import com.mivanix.partner.bean.live.LivePermiissionsVerifyBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.umeng.utils.ShareUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.LiveDetailsTranslate;
import com.mivanix.partner.live.presenter.LiveDetailPresenter;
import com.mivanix.partner.live.contract.LiveDetailContract;
import com.mivanix.partner.mine.activity.EditPersonalDataActivity;
import com.luck.picture.lib.permissions.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

/**
 * 直播详情界面
 */

@IntentSchemeTag(tagClass = LiveDetailsTranslate.class)
public class LiveDetailActivity extends BaseUIActivity implements LiveDetailContract.View {

    // Extra key shared by callActivity, which writes it, and handleExtras, which reads it back
    // into liveId.
    public static final String LIVE_ID_KEY = "liveId";

    /**
     * 不通过说明文本
     */
    private TextView noPassReasonText;

    private ImageView liveCoverImage;

    private TextView liveStateText;

    private TextView liveTitleText;

    private ImageView userCoverImage;

    private TextView userDealerNameText;

    private TextView liveDateText;

    private TextView carModelsText;

    private TextView bottomLeftButton;

    private TextView bottomRightButton;

    private LinearLayout bottomBarLayout;

    private View activityLayout;

    private TextView activityText;

    private TextView activityTitleText;


    private LiveDetailPresenter presenter;

    // Last value pushed by the countdown's onNext; -1 means no tick has arrived yet, so the start
    // check in onBottomRightClick does not block on it.
    private Long remainingTime = -1L;    //直播倒计时

    // Sentinel -1 means applyLiveStatus never ran the status 1 branch; otherwise it holds the
    // value DateUtils.getSecondsUntil returned, later forced to 0 when the countdown completes.
    private Long startTime = -1L;  //直播时间

    private LiveDetailsBean liveDetails;

    private String liveId;      //直播Id

    protected RxPermissions rxPermissions;

    // Held so the countdown can be cancelled from onError, onComplete or onDestroy; it stays null
    // when no countdown was started.
    private Subscription countdownSubscription;

    // All four permissions are requested together before a push URL is fetched; the anchor screen
    // needs camera and microphone.
    protected String[] permissions = new String[]{

            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_detail;
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        super.handleExtras(bundle);
        // May leave liveId null; onCreate and every action method check it with
        // CommonUtils.isEmpty before use.
        liveId = bundle.getString(LIVE_ID_KEY);
    }

    // Entry point for other screens; the id passed here is the only input the activity needs to
    // load its data.
    public static void callActivity(Context context, String liveId) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra(LIVE_ID_KEY, liveId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitleName("直播详情");
        noPassReasonText = (TextView) findViewById(R.id.tv_no_pass_text);
        liveCoverImage = (ImageView) findViewById(R.id.img_live_cover);
        liveStateText = (TextView) findViewById(R.id.img_live_state);
        liveTitleText = (TextView) findViewById(R.id.tv_live_title);
        userCoverImage = (ImageView) findViewById(R.id.img_user_cover);
        userDealerNameText = (TextView) findViewById(R.id.tv_user_dealer_name);
        liveDateText = (TextView) findViewById(R.id.tv_live_date);
        carModelsText = (TextView) findViewById(R.id.tv_live_car_models);
        bottomLeftButton = (TextView) findViewById(R.id.tv_bottom_left);
        bottomRightButton = (TextView) findViewById(R.id.tv_bottom_right);
        bottomBarLayout = (LinearLayout) findViewById(R.id.lv_bottom_bar);
        activityLayout = findViewById(R.id.layout_activity);
        activityText = (TextView) findViewById(R.id.tv_activity_text);
        activityTitleText = (TextView) findViewById(R.id.tv_activity_title);
    }

    @Override
    protected void initEvents() {
        // The presenter is built here and used in onCreate right after super.onCreate, so it must
        // exist by then or getLiveDetails would fail.
        presenter = new LiveDetailPresenter();
        presenter.initialize();
        presenter.attachView(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an id nothing is loaded, no EventBus registration happens and rxPermissions
        // stays null, leaving the screen with empty views.
        if (CommonUtils.isEmpty(liveId)) {
            return;
        }

        // The result comes back asynchronously through onGetLiveDetailsSuccess or
        // onGetLiveDetailsError.
        presenter.getLiveDetails(liveId);

        // The isRegistered guard keeps a second registration of the same activity from happening.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Used only later by requestLivePermissions, after the user confirms the start dialog.
        rxPermissions = new RxPermissions(this); //管理权限


    }

    @Override
    public void onGetLiveDetailsError() {

    }

    @Override
    public void onGetLiveDetailsSuccess(LiveDetailsBean liveDetailsBean) {
        //显示顶部卡片
        showLiveDetails(liveDetailsBean);
    }

    @Override
    public void livePushUrlIsEmpty(LivePermiissionsVerifyBean authInfoBean) {
        // Any status other than 2 or 3 falls through to a dialog built from the title and subtitle
        // the server supplied.
        int status = authInfoBean.getStatusEnum();
        if (status == 2) {  //2 完善信息
            EditPersonalDataActivity.startFirstFrom(this);
        } else if (status == 3) { //3  人证待实名认证
            LiveAuthenticationActivity.launch(this);
        } else {
            showDialog("", authInfoBean.getTitle(), authInfoBean.getSubTtitle());
        }
    }

    @Override
    public void onLivePushUrlSuccess(GetLivePushUrlBean.PushinfoBean pushinfoBean) {
        // All three guards must pass before the anchor screen opens, since it needs the user image
        // from liveDetails and both URLs from pushinfoBean.
        if (liveDetails == null) {
            return;
        }
        if (pushinfoBean == null) {
            return;
        }
        if (CommonUtils.isEmpty(liveId)) {
            return;
        }
        // Hands the anchor screen the live id, the host avatar, the push URL from getOpenurl and
        // the WebSocket URL.
        TCCameraAnchorActivity.start(
              this,
                liveId,
                liveDetails.getUserImg(),
                pushinfoBean.getOpenurl(), pushinfoBean.getWebsocketUrl()
        );
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // Listeners are set after the views exist; they do nothing until liveDetails arrives,
        // because each click handler checks it for null.
        bottomLeftButton.setOnClickListener(this::onBottomLeftClick);
        bottomRightButton.setOnClickListener(this::onBottomRightClick);
        activityLayout.setOnClickListener(this::onActivityCardClick);
    }

    private void onBottomLeftClick(View view) {
        if (liveDetails == null) {
            return;
        }
        // The left button means share in statuses 1 and 5 and delete in status 2; in other
        // statuses it is hidden or ignored.
        switch (liveDetails.getLiveStatus()) {
            case 1:
            case 5:
                // 分享
                share();
                break;
            case 2:
                // 删除
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    private void onBottomRightClick(View view) {
        if (liveDetails == null) {
            return;
        }

        // Without permission the right button is always a share button, matching the label
        // applyLiveStatus gives it in status 1.
        if (liveDetails.getIsPermission() == 1) {   //IPermission 1 为有权限  0 为没有权限
            switch (liveDetails.getLiveStatus()) {
                case 1:
                    UmengEventUtils.logUmengEvent(this, "YiCheSmartLiveDetailStartOpenLive");
                    // startTime stays -1 until details with status 1 have been drawn, so an early
                    // tap is ignored.
                    if (startTime == -1) {
                        return;
                    }
                    // Both sides are evaluated; the start dialog opens only once neither the last
                    // countdown tick nor startTime is positive. For example startTime 120 shows
                    // the toast until onComplete sets it to 0.
                    if (remainingTime > 0 | startTime > 0) {
                        ToastUtils.showToast("直播时间还未到");
                        return;
                    }
                    // 开启直播
                    showStartLiveDialog();
                    break;
                case 2:
                    //直播状态 2 不通过 删除直播 更新信息
                    UmengEventUtils.logUmengEvent(this, "YiCheSmartLiveDetailStartModifyLive");
                    if (CommonUtils.isEmpty(liveId)) {
                        return;
                    }
                    //直播重新编辑Source
                    ApplyLiveActivity.launchForLiveId(this, liveId, ApplyLiveActivity.SOURCE_LIVE_ID);
                    break;
                case 4:
                    //直播状态 4  删除直播信息
                    showDeleteDialog();
                    break;
                // Status 5 skips the time checks entirely and goes straight to the start dialog.
                case 5:
                    showStartLiveDialog();
                    break;
                default:
                    break;
            }
        } else {
            // Fallback for users whose isPermission is not 1, whatever the live status.
            share();
        }
    }

    // Reachable only while the card is visible, which showLiveDetails allows only when the link
    // URL is non-empty.
    private void onActivityCardClick(View view) {
        // 跳转链接地址
        JumpPageUtils.nativeJump(this, liveDetails.getActivityLinkUrl());
    }

    /**
     * 显示直播详情
     */
    private void showLiveDetails(LiveDetailsBean liveDetails) {
        // Stored before applyLiveStatus runs, because that method and startCountdown read this
        // field rather than the parameter.
        this.liveDetails = liveDetails;
        //未通过直播
        if (liveDetails.getLiveStatus() == 2) {
            noPassReasonText.setVisibility(View.VISIBLE);
            noPassReasonText.setText(liveDetails.getLiveRefusedReason());

        } else if (liveDetails.getLiveStatus() == 4) {
            noPassReasonText.setVisibility(View.VISIBLE);
            noPassReasonText.setText(liveDetails.getLiveOverdueReason());

        } else {
            noPassReasonText.setVisibility(View.GONE);
        }

        //直播列表卡片
        ImageLoader.loadWithPlaceholderAndRadius(mContext, liveDetails.getLiveImg(), R.mipmap.icon_live_detail_placeholder, liveCoverImage, 8);
        liveStateText.setText(liveDetails.getLiveStatusEnum());
        // Sets button labels, colours and visibility, and in status 1 may start the countdown.
        applyLiveStatus(liveDetails.getLiveStatus());
        liveTitleText.setText(liveDetails.getLiveTitle());
        ImageLoader.loadCenterCropWithPlaceholder(
                this,
                liveDetails.getUserImg(), R.drawable.icon_im_head_default, userCoverImage);

        // Falls back to a placeholder dash when the server gives no user name.
        if (!CommonUtils.isEmpty(liveDetails.getUserName())) {
            userDealerNameText.setText(liveDetails.getUserName());
        } else {
            userDealerNameText.setText("--");
        }


        //遍历直播内容：直播时间和直播车型
        for (LiveDetailsBean.LiveContentBean content : liveDetails.getLiveContent()) {
            // Entries are matched by exact key text; a later matching entry overwrites an earlier
            // one, and when none matches the views keep their previous text on refresh.
            if (!CommonUtils.isEmpty(content.getKey()) && content.getKey().equals("直播时间")) {
                liveDateText.setText("直播时间：" + content.getValue());
            }
            if (!CommonUtils.isEmpty(content.getKey()) && content.getKey().equals("直播车型")) {
                carModelsText.setText(content.getValue());
            }
        }

        //活动卡片
        if (liveDetails.getIsActivity() == 1 && !CommonUtils.isEmpty(liveDetails.getActivityLinkUrl())) {
            // Both conditions are needed so a visible card always has a link for
            // onActivityCardClick to open.
            activityLayout.setVisibility(View.VISIBLE);
            activityText.setText(liveDetails.getActivityText() + "：");
            activityTitleText.setText(liveDetails.getActivityTitle());
        } else {
            activityLayout.setVisibility(View.GONE);
        }
    }

    // Maps the status code to the badge background and the bottom bar layout; status 3 and unknown
    // codes change only what the permission block below sets.
    private void applyLiveStatus(int liveStatus) {
        switch (liveStatus) {
            case 0:
                //审核中
                liveStateText.setBackgroundResource(R.drawable.bg_live_status_check);
                bottomBarLayout.setVisibility(View.GONE);
                break;
            case 1:
                //待开启
                startTime = DateUtils.getSecondsUntil(liveDetails.getLiveDateTimeStr(), "yyyy-MM-dd HH:mm:ss");
                // Only users who can start the live see a countdown; others get the share-only
                // layout below.
                if (liveDetails.getIsPermission() == 1) {   //IPermission 1 为有权限  0 为没有权限
                    startCountdown(startTime);
                }
                liveStateText.setBackgroundResource(R.drawable.bg_live_status_preview);
                setBottomButtons(R.drawable.shape_btn_hollow_circle, R.color.c3477FF,
                        "分享", "开启直播");
                break;
            case 2:
                //未通过
                liveStateText.setBackgroundResource(R.drawable.bg_live_status_not_pass);
                setBottomButtons(R.drawable.bg_cfff0f2_4dp, R.color.cFF4362,
                        "删除直播", "修改");
                break;
            case 4:
                //已失效
                liveStateText.setBackgroundResource(R.drawable.bg_live_status_invalid);
                // Invalid lives show just one red delete button, which onBottomRightClick routes
                // to showDeleteDialog.
                bottomLeftButton.setVisibility(View.GONE);
                bottomBarLayout.setVisibility(View.VISIBLE);
                bottomRightButton.setBackgroundResource(R.drawable.bg_cfff0f2_4dp);
                bottomRightButton.setTextColor(Color.parseColor("#FF4362"));
                bottomRightButton.setText("删除直播");
                break;
            case 5:
                liveStateText.setBackgroundResource(R.drawable.bg_live_status_preview);
                setBottomButtons(R.drawable.shape_btn_hollow_circle, R.color.c3477FF,
                        "分享", "开启直播");
                break;

        }

        //IPermission 1 为有权限  0 为没有权限
        if (liveDetails.getIsPermission() != 1) {
            // Runs after the switch so it overrides its button setup: without permission, status 1
            // shows a single share button and every other status hides the bar.
            if (liveStatus == 1) {
                bottomLeftButton.setVisibility(View.GONE);
                bottomBarLayout.setVisibility(View.VISIBLE);
                bottomRightButton.setBackgroundResource(R.drawable.bg_dialog_btn_sure_able);
                bottomRightButton.setTextColor(getResources().getColor(R.color.white));
                bottomRightButton.setText("分享");
            } else {
                bottomBarLayout.setVisibility(View.GONE);
            }
        }

    }

    // Shows both buttons; the left one takes the given style and colour resource, while the right
    // one always gets the filled style with white text.
    private void setBottomButtons(int leftButtonDrawable, int textColor, String leftButtonText, String rightButtonText) {
        bottomBarLayout.setVisibility(View.VISIBLE);
        bottomLeftButton.setVisibility(View.VISIBLE);
        bottomLeftButton.setBackgroundResource(leftButtonDrawable);
        bottomLeftButton.setTextColor(getResources().getColor(textColor));
        bottomLeftButton.setText(leftButtonText);

        bottomRightButton.setBackgroundResource(R.drawable.bg_dialog_btn_sure_able);
        bottomRightButton.setTextColor(getResources().getColor(R.color.white));
        bottomRightButton.setText(rightButtonText);
    }

    /**
     * 开始倒计时
     */
    private void startCountdown(long startTime) {
        if (countdownSubscription != null) {
            countdownSubscription.cancel();
            countdownSubscription = null;
        }
        //开始时间 分钟
        long minute = startTime / 60;
        // Counts down only within the last 30 minutes. For example startTime 1500 gives minute 25
        // and a countdown starts, while 1900 gives 31 and nothing starts, leaving the button text
        // as set.
        if (minute > 30) {
            return;
        }
        // The map lambda turns the tick count into seconds left by subtracting it from startTime,
        // and the predicate checks whether that has reached zero or below.
        Flowable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> startTime - aLong)
                .takeUntil((Predicate<Long>) remainTime -> remainTime <= 0)
                .subscribe(new FlowableSubscriber<Long>() {
                    @Override
                    public void onSubscribe(org.reactivestreams.Subscription s) {
                        // Unbounded demand so ticks are never held back; the subscription is kept
                        // for later cancellation.
                        s.request(Long.MAX_VALUE);
                        countdownSubscription = s;
                    }

                    @Override
                    public void onNext(Long remainTime) {
                        // Saved for onBottomRightClick's check that the start time has arrived.
                        remainingTime = remainTime;

                        // For example 125 seconds left gives minutes 2 and seconds 5, shown as 02
                        // and 05 through the string resource.
                        long minutes = remainingTime / 60;
                        long seconds = remainingTime % 60;

                        setTimeText(getString(R.string.title_live_timer_count_down,
                                String.format("%02d", minutes), String.format("%02d", seconds)) + "     开启直播");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Cancels on failure so no further ticks reach a button that might have
                        // been rebuilt.
                        if (countdownSubscription != null) {
                            countdownSubscription.cancel();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Restores the plain label that setBottomButtons gave in status 1.
                        setTimeText("开启直播");
                        // Setting 0 is what lets onBottomRightClick pass the time check after the
                        // countdown finishes.
                        LiveDetailActivity.this.startTime = 0L;
                        if (countdownSubscription != null) {
                            countdownSubscription.cancel();
                        }
                    }
                });
    }

    /**
     * 设置倒计时的时间显示
     */
    private void setTimeText(String s) {
        bottomRightButton.setText(s);
    }

    /**
     * 删除直播的Dialog
     */
    private void showDeleteDialog() {
        // The analytics event is logged even when liveId is empty and no dialog appears.
        UmengEventUtils.logUmengEvent(this, "YiCheSmartLiveDetailStartDeleteLive");
        if (CommonUtils.isEmpty(liveId)) {
            return;
        }

        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setTitle("删除直播", 16)
                .setMessage("确认删除此条直播信息吗", 15);

        builder.setNegativeButton("再想想", (dialog, which) ->
                dialog.dismiss()
        );
        // Only the confirm button triggers deletion; the presenter gets the id of the live on
        // screen.
        builder.setPositiveButton("确认删除",
                (dialog, which) -> presenter.delectLive(liveId));
        builder.create()
                .show();
    }

    private void share() {
        //友盟统计
        UmengEventUtils.logAppEvent(UmengEventKeys.smartLiveDetailShareEvent(liveId));

        // The share event above is logged before this check, so taps before details load still
        // count.
        if (liveDetails == null) {
            return;
        }
        if (CommonUtils.isEmpty(liveDetails.getLiveShareUrl())) {
            CommonUtils.showToast("获取分享链接失败，请稍后重试");
            return;
        }
        // Sends the bean built from the current liveDetails to ShareUtils along with the
        // activity's share callbacks.
        ShareUtils.shareByPlatform(this, getShareBean(), shareListener, getShareBeforeListener());
    }

    private ShareBean getShareBean() {
        ShareBean shareBean = new ShareBean();
        shareBean.setTargetUrl(liveDetails.getLiveShareUrl());
        shareBean.setShareTitle(liveDetails.getLiveShareTitle());
        shareBean.setShareContent(liveDetails.getLiveShareContent());
        shareBean.setShareImageType("url");
        shareBean.setShareImageUrl(liveDetails.getLiveShareImg());
        shareBean.setShareID(liveDetails.getLiveShareID());
        // The share source type comes as a string and is converted with safeParseInt before
        // setType.
        shareBean.setType(CommonUtils.safeParseInt(liveDetails.getShareSourceType()));
        shareBean.setShareType("web");
        shareBean.setQRCodeIcon(liveDetails.getQRCodeIcon());
        shareBean.setPlatform(new String[]{
                "Wechat",
                "WechatMoments",
                "WeiBo",
                "QQ",
                "QZone",
                "CreateQRCode",
                "CopyShareLink"});
        return shareBean;
    }

    /**
     * EventBus接收消息
     */

    public void onEventMainThread(EventCenter eventCenter) {
        // Only the refresh event code is handled; it reloads details, which redraws the whole
        // screen through showLiveDetails.
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_REFRESH_LIVE_DETAILS":
                if (CommonUtils.isEmpty(liveId)) {
                    return;
                }
                presenter.getLiveDetails(liveId);
                break;
            default:
                break;
        }
    }


    /**
     * 显示开启直播提示
     */
    private void showStartLiveDialog() {
        CommonTipsShowDialog dialog = new CommonTipsShowDialog(this,
                "提示", "直播开始后，任何中途退出都可能导致直播结束，请注意及时充电");
        dialog.setButtonText("开启直播");
        // The start flow continues only through this dialog button: id check, permission request,
        // then push URL.
        dialog.setHandleOnclickListener(this::startLiveIfReady);
        dialog.show();
    }

    private void startLiveIfReady() {
        if (CommonUtils.isEmpty(liveId)) {
            return;
        }
        requestLivePermissions();
    }

    private void requestLivePermissions() {
        // The subscriber gets one Boolean for the whole permission set, so a single denial stops
        // the start.
        rxPermissions.request(permissions)
                .subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean result) throws Exception {
        // A false result ends the flow silently with no message to the user.
        if (result) {
            presenter.getLivePushUrl(liveId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share API so share screens it opened can report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down so onNext no longer writes to the
        // bottom button.
        if (countdownSubscription != null) {
            countdownSubscription.cancel();
            countdownSubscription = null;
        }
        super.onDestroy();
    }
}
