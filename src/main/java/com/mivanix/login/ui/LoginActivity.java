/*
 * Runs SMS and voice verification-code login on top of LoginBaseActivity, which builds the shared
 * shell and calls inflateContent to fill the middle. Requesting a code goes through
 * onObtainMsgCodeClick or onObtainVoiceCodeClick. These may first reveal a picture captcha whose
 * image URL is built from a UUID kept in LoginCountdownManager. The presenter answers through
 * onObtainCode, which starts a per-second countdown. submitLogin validates the fields and the
 * agreement checkbox before calling doLoginForPhone, and onPhoneLogin stores the account and
 * resets the session. A QR-code login opens only after exactly three header taps and three version
 * taps.
 */
package com.mivanix.login.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.login.R;
import com.mivanix.login.verifycode.LoginCountdownManager;
import com.mivanix.login.widget.UserPrivacyDialog;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.umeng.UmengInitializer;
import com.mivanix.partner.common.router.arouter.jump.AgreementNavigator;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter2;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.update.presenter.UpdatePresenter;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.GrayTestManager;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;

import java.util.Locale;
import java.util.Map;

/**
 * 短信验证码登录界面
 */
@Route(path = "/login/CodeLogin")
public class LoginActivity extends LoginBaseActivity implements View.OnClickListener {

    // 扫描二维码的requestCode
    public static final int REQUEST_CODE_SCAN_QR = 1;

    /**
     * Views are assigned in inflateContent; none of them can be used before the base class has
     * built the layout.
     */
    private EditText etPhone;
    private EditText checkCodeInput;
    private TextView obtainMsgCodeText;
    private RelativeLayout imgCodeLayout;
    private EditText imgCodeInput;
    private ImageView imgCodeImage;
    private LinearLayout agreementLayout;
    private ImageView agreementState;
    private TextView agreementText;
    /**
     * True while the captcha row is visible; it decides which presenter call sends the code
     * request and whether submitLogin demands captcha input.
     */
    private boolean imgCodeShown;
    /**
     * Toggled only by tapping the agreement row in onClick; submitLogin refuses to log in while it
     * is false.
     */
    private boolean agreementChecked;

    /**
     * Code type passed to the presenter and compared in onObtainCode, where any type other than
     * this value is handled as voice.
     */
    private static final String CODE_TYPE_SMS = "1"; // 短信
    private static final String CODE_TYPE_VOICE = "2"; // 语音

    private View voiceCodeLayout; // 获取语音验证码布局
    private TextView voiceCodeTips;
    private TextView obtainVoiceCodeText;
    private View imgCodeLine;

    /**
     * Phone number captured at submit time, so that onPhoneLogin stores the number that was
     * actually submitted.
     */
    private String phoneNum;

    // Logo点击事件
    private int headerClickCount = 0;

    // 版本号点击事件
    private int versionClickCount = 0;

    /**
     * Matched in onRequestPermissionsResult to resume the update check that
     * requestStoragePermissions deferred.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    private UpdatePresenter updatePresenter = null;

    private final Handler countdownHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initInputListeners touches etPhone, so it must run after super.onCreate has led to
        // inflateContent assigning the views.
        initInputListeners();
        checkUserProtocol();
        String kicked = IntentUtils.getStringExtra(getIntent(), "kicked");
        String description = IntentUtils.getStringExtra(getIntent(), "description");

        // The kicked-out dialog appears only when the extra equals "true"; the description extra
        // supplies its text.
        if (kicked.equals("true")) {
            // 弹窗
            showKickedDialog(description);
        }

        // Uses updatePresenter, so initEvents must already have created it.
        requestStoragePermissions();

        //处理灰度发布
        GrayTestManager.getInstance().saveGrayTestConfig(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resetting both tap counters means the QR-scanner gesture has to be completed within one
        // visible session.
        headerClickCount = 0;
        versionClickCount = 0;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        updatePresenter = new UpdatePresenter();
        updatePresenter.attachView(this);
    }

    /**
     * On API 23 and above, a denied write-storage permission triggers a request for both storage
     * and phone-state permissions, and loadUpdateInfo is deferred until the result arrives.
     * Otherwise the update info loads immediately, so the check runs exactly once on either path.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (CommonUtils.isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
                return;
            }
            updatePresenter.loadUpdateInfo();
            return;
        }
        updatePresenter.loadUpdateInfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Loads update info whatever the user granted or denied.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            updatePresenter.loadUpdateInfo();
        }
    }

    private void initInputListeners() {
        setSwitchText("密码登录");
        // Both watchers re-run updateLoginButton after each edit, so the button tracks the phone
        // and code fields together.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });

        // Pre-fills the account that a successful login stored and places the cursor at the end;
        // setText fires the watcher added above, so the button state is refreshed too.
        String userAccount = SpHelper.getInstance().getString("login_user_account", null);
        if (!TextUtils.isEmpty(userAccount)) {
            etPhone.setText(userAccount);
            etPhone.setSelection(userAccount.length());
        }

        checkCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
    }

    @Override
    protected void inflateContent(FrameLayout contentLayout) {
        // The layout is inflated without a parent and then attached to the base class's content
        // frame.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_login_phone_new, null, false);
        etPhone = (EditText) inflate.findViewById(R.id.et_login_sms_username);
        checkCodeInput = (EditText) inflate.findViewById(R.id.et_check_code);
        obtainMsgCodeText = (TextView) inflate.findViewById(R.id.tv_obtain_msg_code);
        obtainMsgCodeText.setOnClickListener(obtainMsgCodeListener);

        imgCodeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_img_code);
        imgCodeLine = inflate.findViewById(R.id.view_img_line);
        imgCodeInput = (EditText) inflate.findViewById(R.id.et_img_code);
        imgCodeImage = (ImageView) inflate.findViewById(R.id.iv_img_code);
        imgCodeImage.setOnClickListener(refreshImgCodeListener);

        agreementLayout = (LinearLayout) inflate.findViewById(R.id.lv_agreement_parent);
        agreementState = (ImageView) inflate.findViewById(R.id.image_agreement_state);
        agreementText = (TextView) inflate.findViewById(R.id.tv_agreement);

        voiceCodeLayout = inflate.findViewById(R.id.layout_obtain_voice_code);
        voiceCodeTips = (TextView) inflate.findViewById(R.id.tv_voice_code_tips);
        obtainVoiceCodeText = (TextView) inflate.findViewById(R.id.tv_obtain_voice_code);
        // INVISIBLE rather than GONE keeps the row's space reserved until the SMS countdown
        // reveals it.
        voiceCodeLayout.setVisibility(View.INVISIBLE);

        obtainVoiceCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onObtainVoiceCodeClick();
            }
        });

        contentLayout.addView(inflate);
        // Both agreement views are routed to this activity's onClick, which tells them apart by
        // view id.
        agreementLayout.setOnClickListener(LoginActivity.this);
        agreementText.setOnClickListener(LoginActivity.this);
    }

    private void updateImgCodeVisibility() {
        // LoginCountdownManager decides, from the requests recorded under loginCountDownKey,
        // whether the next code request needs a captcha.
        if (LoginCountdownManager.getInstance().isShowCheckImg(LoginCountdownManager.loginCountDownKey)) {
            showImgCode();
        } else {
            hideImgCode();
        }
    }

    private void showImgCode() {
        imgCodeShown = true;
        imgCodeLayout.setVisibility(View.VISIBLE);
        imgCodeLine.setVisibility(View.VISIBLE);
        // Focusing the captcha input prompts the user to fill it before sending the code request
        // again.
        imgCodeInput.requestFocus();
    }

    private void hideImgCode() {
        imgCodeShown = false;
        imgCodeLayout.setVisibility(View.GONE);
        imgCodeLine.setVisibility(View.GONE);
    }

    private void updateLoginButton() {
        String phone = etPhone.getText().toString();
        String code = checkCodeInput.getText().toString();
        // Enabled only for a phone of exactly 11 characters plus a non-empty code; for example, 10
        // digits with a code keeps the button gray.
        setLoginButtonEnabled(phone.length() == 11 && code.length() > 0);
    }

    private void onObtainMsgCodeClick() {
        String phone = etPhone.getText().toString();
        if (CommonUtils.isEmpty(phone)) {
            return;
        }

        // Empty or short numbers are ignored silently, without a toast.
        if (phone.length() < 11) {
            return;
        }
        // When the captcha is hidden, visibility is re-checked and an image is loaded for the
        // current UUID. If the captcha has just appeared, the method returns so the user can type
        // it, and the next tap sends the request.
        if (!imgCodeShown) {
            updateImgCodeVisibility();
            ImageLoader.loadWithPlaceholder(this, LoginCountdownManager.imgCodeUrl.concat(LoginCountdownManager.getInstance().getUuid(LoginCountdownManager.loginUuidKey)), R.color.ceaedf4, imgCodeImage);
            if (imgCodeShown) {
                return;
            }
        }
        requestSmsCode(phone);
    }

    private View.OnClickListener obtainMsgCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onObtainMsgCodeClick();
        }
    };

    private View.OnClickListener refreshImgCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshImgCode();
        }
    };

    @Override
    public void onHeaderClick() {
        headerClickCount++;
        tryLaunchScanner();
    }

    @Override
    public void onVersionClick() {
        versionClickCount++;
        tryLaunchScanner();
    }

    @Override
    public void clickSwitch(View view) {
        Intent intent = new Intent(this, LoginByPasswordActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_login_right_in);
    }

    /**
     * Recursive countdown: each call shows the remaining seconds and posts itself one second later
     * with seconds-1. Starting from 60, this gives 61 labels over about 60 seconds. At 0 it
     * restores the button label and listener and reveals the voice-code option.
     */
    private void startMsgCountdown(final TextView textView, final int seconds) {
        textView.setText(String.format(Locale.CHINA, "重新获取（%dS）", seconds));
        if (seconds > 0) {
            countdownHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMsgCountdown(textView, seconds - 1);
                }
            }, 1000);
        } else {
            resetObtainMsgButton();
            voiceCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-attaches the same listener that inflateContent set, so the button can request a code
     * again.
     */
    private void resetObtainMsgButton() {
        obtainMsgCodeText.setText(getString(R.string.obtain_msg_code));
        obtainMsgCodeText.setOnClickListener(obtainMsgCodeListener);
    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode(String phone) {
        // Without a captcha, only the phone number and type are sent. With a captcha, the typed
        // text and the current UUID must be sent together, and an empty captcha stops the request
        // with a toast.
        if (!imgCodeShown) {
            loginPresenter.clickObtainCode(phone, CODE_TYPE_SMS);
        } else {
            if (CommonUtils.isEmpty(imgCodeInput.getText().toString())) {
                CommonUtils.showToast("请输入图形验证码");
                return;
            }
            loginPresenter.clickObtainImgCode(phone, CODE_TYPE_SMS, imgCodeInput.getText().toString(), LoginCountdownManager.getInstance().getUuid(LoginCountdownManager.loginUuidKey));
        }
    }

    /**
     * 获取语音验证码
     */
    private void onObtainVoiceCodeClick() {
        // Mirrors onObtainMsgCodeClick plus requestSmsCode, but with the voice type.
        String phone = etPhone.getText().toString();
        if (CommonUtils.isEmpty(phone)) {
            return;
        }

        if (phone.length() < 11) {
            return;
        }
        if (!imgCodeShown) {
            updateImgCodeVisibility();
            ImageLoader.loadWithPlaceholder(this, LoginCountdownManager.imgCodeUrl.concat(LoginCountdownManager.getInstance().getUuid(LoginCountdownManager.loginUuidKey)), R.color.ceaedf4, imgCodeImage);
            if (imgCodeShown) {
                return;
            }
        }
        if (!imgCodeShown) {
            loginPresenter.clickObtainCode(phone, CODE_TYPE_VOICE);
        } else {
            if (CommonUtils.isEmpty(imgCodeInput.getText().toString())) {
                CommonUtils.showToast("请输入图形验证码");
                return;
            }
            loginPresenter.clickObtainImgCode(phone, CODE_TYPE_VOICE, imgCodeInput.getText().toString(), LoginCountdownManager.getInstance().getUuid(LoginCountdownManager.loginUuidKey));
        }
    }

    /**
     * Same one-second recursion as the SMS countdown. At 0 it re-enables the SMS button that
     * onObtainCode disabled, and it restores the voice prompt and link.
     */
    private void startVoiceCountdown(final int seconds) {
        voiceCodeTips.setText(String.format(Locale.CHINA, "请注意接听语音验证码电话 %dS", seconds));
        if (seconds > 0) {
            countdownHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startVoiceCountdown(seconds - 1);
                }
            }, 1000);
        } else {
            obtainMsgCodeText.setEnabled(true);
            voiceCodeTips.setText("收不到短信验证码？试试");
            voiceCodeTips.setVisibility(View.VISIBLE);
            obtainVoiceCodeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onObtainCode(String type, String message, String errorCode) {
        // ErrorImgVerify fetches a new UUID and image; NoImgVerify reveals the captcha row. Both
        // return before the request is recorded or any countdown starts.
        if (!CommonUtils.isEmpty(errorCode) && errorCode.equals("ErrorImgVerify")) {
            refreshImgCode();
            CommonUtils.showToast(message);
            return;
        } else if (!CommonUtils.isEmpty(errorCode) && errorCode.equals("NoImgVerify")) {
            CommonUtils.showToast(message);
            showImgCode();
            return;
        }
        // Focuses the code input three seconds after a successful request.
        countdownHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkCodeInput.requestFocus();
            }
        }, 3000);
        // For SMS, the voice row is hidden again before the countdown. For voice, a dialog shows
        // the message, the SMS button is disabled and the voice link is removed during the
        // countdown.
        if (type.equals(CODE_TYPE_SMS)) {
            CommonUtils.showToast(message);
            voiceCodeLayout.setVisibility(View.INVISIBLE);
            obtainMsgCodeText.setOnClickListener(null);
            startMsgCountdown(obtainMsgCodeText, 60);
        } else {
            new CommonTipsShowDialog(this, "提示", message).show();
            obtainMsgCodeText.setEnabled(false);
            obtainVoiceCodeText.setVisibility(View.GONE);
            startVoiceCountdown(60);
        }

        // Recording the request first and then re-evaluating visibility lets the manager demand a
        // captcha for the following request.
        LoginCountdownManager.getInstance().recordObtainCode(LoginCountdownManager.loginCountDownKey);
        updateImgCodeVisibility();
    }

    @Override
    public void onObtainCodeFailed() {
        resetObtainMsgButton();
    }

    /**
     * Checks run in order and the first failure shows its toast: empty phone, short phone, empty
     * code, missing captcha, unchecked agreement.
     */
    @Override
    protected void submitLogin() {
        String phone = etPhone.getText().toString();
        String code = checkCodeInput.getText().toString();
        if (CommonUtils.isEmpty(phone)) {
            CommonUtils.showToast(getString(R.string.tip_phone_num_empty));
            return;
        }
        if (phone.length() < 11) {
            CommonUtils.showToast(getString(R.string.tip_phone_num_wrong));
            return;
        }
        if (CommonUtils.isEmpty(code)) {
            CommonUtils.showToast(getString(R.string.tip_check_code_empty));
            return;
        }
        if (imgCodeShown && CommonUtils.isEmpty(imgCodeInput.getText().toString())) {
            CommonUtils.showToast("请输入图形验证码");
            return;
        }

        if (!agreementChecked) {
            CommonUtils.showToast("请同意并勾选用户隐私协议");
            return;
        }

        phoneNum = phone;
        loginPresenter.doLoginForPhone(phone, code);
    }

    @Override
    public void onPhoneLogin(UserBean userBean) {
        // Registers the user id as the push alias before the account and head image are stored for
        // the next visit.
        UmengInitializer.addAlias(userBean.getUserid());

        SpHelper.getInstance().putString("login_user_account", phoneNum);
        SpHelper.getInstance().putString("login_user_head_image", userBean.getHeadimgsrc());
        RxBus.getInstance().dispatch("event_user_changed", userBean);
        // The user-changed event is dispatched before the session reset navigates away.
        resetLoginSession(this);
    }

    /**
     * Static so that LoginBaseActivity can reuse it. It navigates through LoginRouter2,
     * unsubscribes the manager's subscription only if it exists and is still active, and clears
     * its time text.
     */
    public static void resetLoginSession(Activity activity) {
        LoginRouter2.navigateToMain(activity);
        if (LoginCountdownManager.getInstance().getSubscription() != null && !LoginCountdownManager.getInstance().getSubscription().isUnsubscribed()) {
            LoginCountdownManager.getInstance().getSubscription().unsubscribe();
        }
        LoginCountdownManager.getInstance().setTimeText(null);
    }

    private void showKickedDialog(String description) {
        // An empty description falls back to the im_tip_kicked string; the positive button only
        // dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(TextUtils.isEmpty(description) ? getString(R.string.im_tip_kicked) : description)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scan result beginning with the fixed login prefix goes to doLoginForQRcode;
        // anything else, including an empty result, shows an invalid-QR toast.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SCAN_QR) {
            String result = data.getStringExtra("result");
            if (!TextUtils.isEmpty(result) && result.startsWith("DalvoDex.App.login")) {
                loginPresenter.doLoginForQRcode(result);
            } else {
                CommonUtils.showToast("无效的二维码");
            }
        }
    }

    @Override
    public void onQRcodeLogin(UserBean userBean) {
        RxBus.getInstance().dispatch("event_user_changed", userBean);
        LoginRouter2.navigateToMain(this);
    }

    private void tryLaunchScanner() {
        // Requires exact equality, so a fourth tap on either view skips past the trigger until
        // onPause resets the counts.
        if (headerClickCount == 3 && versionClickCount == 3) {
            CommonUtils.showToast("扫描二维码");
            AgreementNavigator.openQrCode(LoginActivity.this, REQUEST_CODE_SCAN_QR);
        }
    }

    private void refreshImgCode() {
        // A new UUID is saved first, so the image URL built below and later code requests all use
        // the same value.
        LoginCountdownManager.getInstance().saveUuid(LoginCountdownManager.loginUuidKey);
        Logger.e(" LauncherUtil  FindPasswordObtainCodeActivity   刷新图片验证码 " + LoginCountdownManager.getInstance().getUuid(LoginCountdownManager.loginUuidKey));
        ImageLoader.loadWithPlaceholder(this, LoginCountdownManager.imgCodeUrl.concat(LoginCountdownManager.getInstance().getUuid(LoginCountdownManager.loginUuidKey)), R.color.ceaedf4, imgCodeImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownHandler.removeCallbacksAndMessages(null);
        // Drops the captcha UUID when the screen is destroyed.
        LoginCountdownManager.getInstance().clearUuid(LoginCountdownManager.loginUuidKey);
    }

    /**
     * Shows the privacy dialog when the config switch is "1" and either the stored show flag
     * (default true) is set or the stored protocol version differs from the configured one. For
     * example, with switch "1", flag false, stored "2" and configured "3", the dialog appears. A
     * missing stored version defaults to the configured one, so it counts as unchanged.
     */
    public void checkUserProtocol() {
        Map<String, String> configMap = ConfigManager.getInstance().loadConfigMap();
        String UserProtocolSwitch = configMap.get("UserProtocolSwitch");
        String UserProtocolContent = configMap.get("UserProtocolContent");
        boolean showProtocol = SpHelper
                .getInstance().getBoolean("SP_SHOW_USERAGREEMENT_ID", true);
        String versionId = ConfigManager.getInstance().loadConfigMap().get("UserProtocolVersion");
        String versionIdOld = SpHelper
                .getInstance().getString("SP_UserProtocolVersion", versionId);//如果取不到默认取新的
        if (showProtocol && TextUtils.equals(UserProtocolSwitch, "1")) {
            //显示弹窗
            showPrivacyDialog(UserProtocolContent);
        } else if (TextUtils.equals(UserProtocolSwitch, "1") && !(versionIdOld.equals(versionId))) {
            showPrivacyDialog(UserProtocolContent);
        }
    }

    /**
     * 隐私协议弹窗
     *
     * @param content
     */
    private void showPrivacyDialog(String content) {
        new UserPrivacyDialog(LoginActivity.this).show();
    }

    @Override
    public void onClick(View v) {
        // Flips agreementChecked and swaps the checkbox icon to match.
        if (v.getId() == R.id.lv_agreement_parent) {
            if (agreementChecked) {
                agreementChecked = false;
                agreementState.setBackgroundResource(R.mipmap.icon_user_agreement_no_select);
            } else {
                agreementChecked = true;
                agreementState.setBackgroundResource(R.mipmap.icon_user_agreement_select);
            }
        }

        if (v.getId() == R.id.tv_agreement) {
            // Opens the protocol link taken from the config map.
            Map<String, String> configMap = ConfigManager.getInstance().loadConfigMap();
            String url = configMap.get("UserProtocolLink");
            JumpPageUtils.nativeJump(LoginActivity.this, url);
        }

    }

}
