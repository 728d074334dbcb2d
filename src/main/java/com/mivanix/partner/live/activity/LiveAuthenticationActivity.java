/*
 * Collects a live-stream user's identity details (ID number, front and back ID photos and
 * agreement consent) and submits them through LiveAuthenticationPresenter. The presenter answers
 * through the LiveAuthenticationContract.View callbacks here. initEvents creates the presenter and
 * attaches this view, then onCreate asks it for default user info. Each photo is picked with
 * PictureSelector, previewed locally and handed to the presenter for upload, and each upload
 * callback stores the returned url. Every state change calls refreshSubmitBtnStatus, which
 * recolours the submit button using the same checks userIdentityPush enforces.
 */
package com.mivanix.partner.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.live.LiveUserIdentityBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.live.contract.LiveAuthenticationContract;
import com.mivanix.partner.live.presenter.LiveAuthenticationPresenter;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class LiveAuthenticationActivity extends BaseUIActivity implements LiveAuthenticationContract.View {
    /**
     * Extra key read by handleExtras; sourceId stays -1 when launch is used, since that path puts
     * no extra.
     */
    public static final String SOURCE_ID = "sourceId";
    private int sourceId = -1;
    /**
     * Source value that skips opening ApplyLiveActivity after a successful push; it is a mutable
     * static shared by all instances.
     */
    public static int applySourceId = 1;


    private TextView authPromptText;//认证提示文字
    private KVLable userNameItem;//真实姓名
    private KVLable dealerItem;//经销商
    private KVLable phoneItem;//手机号
    private EditText idNumEdit;//身份证号码
    private ImageView positiveImage;//正面身份证图片
    private LinearLayout positiveUploadLayout;//上传正面身份证
    private TextView positiveBottomText;
    private TextView positiveAgainText;//再次上传正面身份照
    private ImageView reverseImage;//反面身份证图片
    private RelativeLayout reverseUploadLayout;//上传反面身份证布局
    private TextView reverseAgainText;//再次上传反面身份照
    private TextView reverseBottomText;
    private ImageView agreementStateImage;//协议勾选框
    private LinearLayout agreementParentLayout;//协议布局
    private TextView agreementText;//协议文件
    private TextView submitButton;//提交
    private LiveAuthenticationPresenter presenter;
    private LinearLayout reverseParentLayout;

    /**
     * Set only by the upload callbacks, so a photo that is picked but not yet uploaded does not
     * count toward submission.
     */
    private String positiveImageUrl;//保存图片url,刷新提交按钮状态
    private String reverseImageUrl;//保存图片url,刷新提交按钮状态
    private boolean agreementChecked = false;//协议勾选状态（默认false）

    /**
     * Request codes passed to openPicker and matched in onActivityResult to tell which side of the
     * ID card a result belongs to; the two must differ.
     */
    private final int positiveRequestCode = 0;//上传正面事件码
    private final int reverseRequestCode = 1;//上传反面事件码

    public static void startWithSource(Context ctx, int sourceId) {
        Intent intent = new Intent(ctx, LiveAuthenticationActivity.class);
        intent.putExtra(SOURCE_ID, sourceId);
        ctx.startActivity(intent);
    }

    public static void launch(Context ctx) {
        Intent intent = new Intent(ctx, LiveAuthenticationActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void initEvents() {
        presenter = new LiveAuthenticationPresenter();
        presenter.initialize();
        presenter.attachView(this);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        sourceId = bundle.getInt(SOURCE_ID, -1);
    }

    @Override
    protected void initView() {
        setTitleName("身份认证");

        authPromptText = (TextView) findViewById(R.id.tv_authentication_prompt);
        userNameItem = (KVLable) findViewById(R.id.kv_live_user_name);
        dealerItem = (KVLable) findViewById(R.id.kv_live_user_dealer);
        phoneItem = (KVLable) findViewById(R.id.kv_phone);
        idNumEdit = (EditText) findViewById(R.id.et_id_num);
        positiveImage = (ImageView) findViewById(R.id.img_identity_positive);
        positiveUploadLayout = (LinearLayout) findViewById(R.id.ll_upload_identity_positive);
        positiveBottomText = (TextView) findViewById(R.id.tv_bottom_positive);
        positiveAgainText = (TextView) findViewById(R.id.tv_again_upload_positive);
        reverseImage = (ImageView) findViewById(R.id.img_identity_reverse);
        reverseUploadLayout = (RelativeLayout) findViewById(R.id.upload_identity_reverse);
        reverseAgainText = (TextView) findViewById(R.id.tv_again_upload_reverse);
        reverseBottomText = (TextView) findViewById(R.id.tv_bottom_reverse);
        reverseParentLayout = (LinearLayout) findViewById(R.id.img_identity_reverse_parent);
        agreementStateImage = (ImageView) findViewById(R.id.image_agreement_state);
        agreementParentLayout = (LinearLayout) findViewById(R.id.lv_agreement_parent);
        agreementText = (TextView) findViewById(R.id.tv_live_agreement);
        submitButton = (TextView) findViewById(R.id.btn_user_identity_push);
        // Name, dealer and phone are display-only; their values come from
        // onInitUserIdentitySuccess.
        userNameItem.setEnabled(false);
        dealerItem.setEnabled(false);
        phoneItem.setEnabled(false);
        // Re-evaluates the submit button on every keystroke in the ID field.
        idNumEdit.addTextChangedListener(new SubmitStatusWatcher());
        // The prompt text comes from remote config under this key.
        authPromptText.setText(ConfigManager.getInstance().getConfig("YiCheShortZhiBoAuthenticationPrompt"));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化用户身份默认信息
        presenter.initUserIdentity();
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        positiveUploadLayout.setOnClickListener(view -> onPositivePickClick(view));
        reverseUploadLayout.setOnClickListener(view -> onReversePickClick(view));
        positiveAgainText.setOnClickListener(view -> onAgainPositiveClick(view));
        reverseAgainText.setOnClickListener(view -> onAgainReverseClick(view));
        agreementParentLayout.setOnClickListener(view -> onAgreementClick(view));
        agreementText.setOnClickListener(view -> onAgreementTextClick(view));
    }

    private void onPositivePickClick(View view) {
        openPicker(positiveRequestCode);
    }

    private void onReversePickClick(View view) {
        openPicker(reverseRequestCode);
    }

    private void onAgainPositiveClick(View view) {
        openPicker(positiveRequestCode);
    }

    private void onAgainReverseClick(View view) {
        openPicker(reverseRequestCode);
    }

    /**
     * Toggles consent and swaps the checkbox icon. A tap anywhere on the row flips it, not only a
     * tap on the icon.
     */
    private void onAgreementClick(View view) {
        if (agreementChecked) {
            agreementChecked = false;
            agreementStateImage.setBackgroundResource(R.mipmap.icon_select_no);
        } else {
            agreementChecked = true;
            agreementStateImage.setBackgroundResource(R.mipmap.icon_user_agreement_select);
        }
        refreshSubmitBtnStatus();
    }

    private void onAgreementTextClick(View view) {
        // The agreement page address comes from remote config and is opened through JumpPageUtils.
        String agreementLinkUrl = ConfigManager.getInstance().getConfig("YiCheShortZhiBoOccupancyAgreement");
        JumpPageUtils.nativeJump(LiveAuthenticationActivity.this, agreementLinkUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used, and only the first picked item, since openPicker limits
        // selection to one.
        List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case positiveRequestCode:
                    if (!CommonUtils.isListEmpty(localMediaList)) {
                        // The local file is previewed right away with radius 8. The stored url
                        // changes only when the presenter reports the upload result.
                        ImageLoader.loadWithPlaceholderAndRadius(mContext, localMediaList.get(0).getPath(),
                                R.mipmap.icon_default_send_used_car, positiveImage, 8);
                        //上传正面身份照
                        presenter.upLoadIdentityPositive(localMediaList.get(0).getPath());
                    }
                    break;
                case reverseRequestCode:
                    if (!CommonUtils.isListEmpty(localMediaList)) {
                        ImageLoader.loadWithPlaceholderAndRadius(mContext, localMediaList.get(0).getPath(),
                                R.mipmap.icon_default_send_used_car, reverseImage, 8);
                        //上传反面身份照
                        presenter.upLoadIdentityReverse(localMediaList.get(0).getPath());
                    }
                    break;
            }
        }
        // Runs for every result, including cancelled picks, so the button always reflects current
        // state.
        refreshSubmitBtnStatus();
    }


    @Override
    public void onInitUserIdentitySuccess(LiveUserIdentityBean userIdentityBean) {
        // Fills the read-only labels from the presenter's default identity data.
        userNameItem.setValue(userIdentityBean.getLiveUserName());
        dealerItem.setValue(userIdentityBean.getLiveUserDealer());
        phoneItem.setValue(userIdentityBean.getLiveUserPhone());
        refreshSubmitBtnStatus();
    }

    @Override
    public void upLoadIdentityPositiveSuccess(String path) {
        // On success the upload prompt is hidden, the re-upload link is shown, and the url is kept
        // for userIdentityPush to send.
        positiveUploadLayout.setVisibility(View.GONE);
        positiveAgainText.setVisibility(View.VISIBLE);
        this.positiveImageUrl = path;
        refreshSubmitBtnStatus();

    }

    @Override
    public void upLoadIdentityPositiveError() {
        // On failure the bottom text and re-upload link are shown and the stored url is cleared
        // before the button is refreshed, so an earlier upload of this side is dropped.
        positiveUploadLayout.setVisibility(View.GONE);
        positiveBottomText.setVisibility(View.VISIBLE);
        positiveAgainText.setVisibility(View.VISIBLE);
        positiveImageUrl = "";
        refreshSubmitBtnStatus();
    }

    @Override
    public void upLoadIdentityReverseSuccess(String path) {
        // The reverse side hides its parent layout rather than only the upload layout, unlike the
        // front side.
        reverseParentLayout.setVisibility(View.GONE);
        reverseAgainText.setVisibility(View.VISIBLE);
        this.reverseImageUrl = path;
        refreshSubmitBtnStatus();
    }

    @Override
    public void upLoadIdentityReverseError() {
        reverseParentLayout.setVisibility(View.GONE);
        reverseBottomText.setVisibility(View.VISIBLE);
        reverseAgainText.setVisibility(View.VISIBLE);
        reverseImageUrl = "";
        refreshSubmitBtnStatus();
    }

    @Override
    public void onPushUserIdentitySuccess() {
        // Callers that passed applySourceId are simply returned to. Any other source, including -1
        // from launch, goes on to ApplyLiveActivity before this screen finishes.
        if (sourceId != applySourceId) {
            ApplyLiveActivity.launchForUserInfo(this);
        }
        finish();
    }

    public void userIdentityPush(View view) {
        // The click is logged before validation, so failed attempts are counted too.
        UmengEventUtils.logUmengEvent(this, "YiCheSmartLiveAuthenticationClickButton");

        // Checks run in order and stop at the first failure with its own toast: empty ID, then
        // fewer than 18 characters (a 17-character entry fails), then a missing front or back url,
        // then an unticked agreement.
        if (CommonUtils.isEmpty(idNumEdit.getText().toString())) {
            ToastUtils.showToast("请填写身份证号");
            return;
        }

        if (idNumEdit.getText().toString().length() < 18) {
            ToastUtils.showToast("请输入正确的身份证号");
            return;
        }

        // The single | evaluates both checks, giving the same result as a logical or.
        if (CommonUtils.isEmpty(positiveImageUrl) | CommonUtils.isEmpty(reverseImageUrl)) {
            ToastUtils.showToast("请上传身份证图片");
            return;
        }

        if (!agreementChecked) {
            ToastUtils.showToast("请同意《示例应用直播入驻协议》");
            return;
        }
        // Sends the two uploaded urls and the raw ID text; success comes back through
        // onPushUserIdentitySuccess.
        presenter.pushUserIdentity(positiveImageUrl, reverseImageUrl, idNumEdit.getText().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_authentication;
    }

    /**
     * Only onTextChanged does work; the other two methods exist because TextWatcher requires them.
     */
    private class SubmitStatusWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshSubmitBtnStatus();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /*提交按钮是否可用*/
    private Boolean isSubmitEnabled() {
        // Mirrors the checks in userIdentityPush, which validates again on its own. Keep the two
        // sets of rules in step so the button colour matches what submission accepts.
        boolean enable = !CommonUtils.isEmpty(idNumEdit.getText().toString()) &&
                idNumEdit.getText().toString().length() >= 18
                && !CommonUtils.isEmpty(positiveImageUrl) && !CommonUtils.isEmpty(reverseImageUrl) && agreementChecked;
        return enable;
    }

    //refresh the button state
    private void refreshSubmitBtnStatus() {
        if (isSubmitEnabled()) {
            submitButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue_4));
            submitButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            submitButton.setBackground(getResources().getDrawable(R.drawable.bg_edittext_dialog));
            submitButton.setTextColor(getResources().getColor(R.color.cA5A7AC));
        }
    }


    /**
     * The selector is created once on first use and reused, while the selection model is rebuilt
     * on every openPicker call.
     */
    PictureSelector pictureSelector;
    PictureSelectionModel pictureSelectionModel;

    /**
     * The parameter is used as the request code for forResult and comes back as requestCode in
     * onActivityResult.
     */
    private void openPicker(int resultCode) {
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(this);
        }
        // Opens the gallery for images only, one item at most, with compression, preview enabled,
        // no camera entry and 160 by 160 thumbnails.
        pictureSelectionModel = pictureSelector.openGallery(PictureMimeType.ofImage())
                .selectionMode(2)
                .compress(true)
                .synOrAsy(false)
                .previewImage(true)
                .maxSelectNum(1);
        pictureSelectionModel
                .theme(R.style.picture_Sina_style)
                .isCamera(false)
                .glideOverride(160, 160)
                .forResult(resultCode);
    }

}
