/*
 * Provides SMS-code login: the user enters a phone number and asks for a code through loginPresenter,
 * and a 60-second countdown runs on the button after a successful send. Before an SMS request, it
 * shows an image captcha whenever CaptchaManager says one is needed. doLogin validates the phone,
 * the code, any required captcha text and the agreement checkbox, then calls loginPresenter, whose
 * results come back through onObtainCode, onPhoneLogin and onQRcodeLogin. Three taps each on the
 * header and the version text open a QR scanner whose result drives a QR login. On start it may
 * show an agreement dialog and a kicked-out notice, asks for storage permission, and then starts
 * permissionHelper.
 */
package com.mivanix.partner.launcher.activity;

import android.Manifest;
import android.content.Context;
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

import com.mivanix.partner.MainActivity;
import com.mivanix.partner.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.account.UserSession;
import com.mivanix.partner.bean.UserBean;
import com.mivanix.partner.common.tools.NativePageRegistry;
import com.mivanix.partner.common.tools.utils.AlbumUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.tools.utils.EventBus2;
import com.mivanix.partner.common.tools.utils.Logger;
import com.mivanix.partner.common.tools.utils.SharedPrefsUtil;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.view.helper.PermissionHelper;
import com.mivanix.partner.jsBridge.JumpPageUtils;
import com.mivanix.partner.launcher.helper.CaptchaManager;
import com.mivanix.partner.zxing.QrCodeActivity;

import java.util.Locale;
import java.util.Map;

public class LoginActivity extends LoginBaseActivity implements View.OnClickListener {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 0;

    private EditText etPhone;
    private TextView obtainCodeButton;
    private EditText checkCodeInput;
    private String phoneNum;

    private EditText imgCodeInput;
    private RelativeLayout imgCodeLayout;
    private View imgCodeLine;
    private ImageView imgCodeView;
    /**
     * Set only by showImgCode and hideImgCode; it decides whether a code request sends the captcha
     * text and whether doLogin demands it.
     */
    private boolean imgCodeRequired; // 是否需要显示图形验证码标志
    /**
     * Starts false and is toggled by taps on the agreement container; doLogin refuses to proceed
     * while it is false.
     */
    private boolean agreementChecked;  //是否已勾选用户隐私协议
    private LinearLayout agreementParent;  //用户协议父容器
    private ImageView agreementStateView;  //是否勾选协议
    private TextView agreementText;  //用户协议


    /**
     * Count taps on the header and the version text; checkTapSequence opens the QR scanner only
     * when both are exactly 3, and onPause resets both.
     */
    private int firstTapCount = 0;
    private int secondTapCount = 0;

    private final Handler countdownHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindEvents();
        showUserAgreement();
        // A "kicked" extra marks an arrival after a forced logout. The "description" extra becomes
        // the dialog text, with a string resource used when it is empty.
        boolean isKicked = AlbumUtils.getBooleanExtra(getIntent(), "kicked");
        String kickMsg = AlbumUtils.getStringExtra(getIntent(), "description");
        if (isKicked) {
            showKickedDialog(kickMsg);
        }
        checkStoragePermission();
        NativePageRegistry.getInstance().setCallback(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resetting here means the hidden tap sequence has to be finished without leaving the
        // screen. A fourth tap on either target also stops it from triggering until the next
        // pause.
        firstTapCount = 0;
        secondTapCount = 0;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // checkStoragePermission dereferences this helper in onCreate, so it must be created
        // before that call.
        permissionHelper = new PermissionHelper();
        permissionHelper.attach(this);
    }

    private void checkStoragePermission() {
        // Below Android M, permissions are granted at install, so the helper starts at once; from
        // M on it starts immediately only if storage is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (CommonUtils.isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            } else {
                permissionHelper.start();
            }
        } else {
            permissionHelper.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {  //存储权限
            // The helper starts whatever the user answered, so a denial does not block the screen.
            permissionHelper.start();
        }
    }

    private void bindEvents() {
        setSwitchText("密码登录");

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        // Pre-fills the phone number that onPhoneLogin saved after the last successful login, with
        // the cursor placed at the end.
        String userAccount = SharedPrefsUtil.getInstance().getString("login_user_account", null);
        if (!TextUtils.isEmpty(userAccount)) {
            etPhone.setText(userAccount);
            etPhone.setSelection(userAccount.length());
        }
        checkCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
    }

    @Override
    protected void inflateContent(FrameLayout parent) {
        // Caches every view this class uses and sets their listeners. bindEvents reads etPhone and
        // checkCodeInput, so this must run before bindEvents.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_login_phone, null, false);
        etPhone = contentView.findViewById(R.id.et_login_sms_username);
        checkCodeInput = contentView.findViewById(R.id.et_check_code);
        obtainCodeButton = contentView.findViewById(R.id.tv_obtain_msg_code);
        obtainCodeButton.setOnClickListener(obtainCodeClickListener);
        imgCodeLayout = contentView.findViewById(R.id.rl_img_code);
        imgCodeLine = contentView.findViewById(R.id.view_img_line);
        imgCodeInput = contentView.findViewById(R.id.et_img_code);
        imgCodeView = contentView.findViewById(R.id.iv_img_code);
        imgCodeView.setOnClickListener(imgCodeClickListener);
        agreementParent = contentView.findViewById(R.id.lv_agreement_parent);
        agreementStateView = contentView.findViewById(R.id.image_agreement_state);
        agreementText = contentView.findViewById(R.id.tv_agreement);
        parent.addView(contentView);
        agreementParent.setOnClickListener(this);
        agreementText.setOnClickListener(this);

    }

    private void updateImgCodeVisibility() {
        // 是否需要显示图形验证码
        boolean shouldShow = CaptchaManager.getInstance().needImgCode(CaptchaManager.SMS_CODE_KEY);
        if (shouldShow) {
            showImgCode();
        } else {
            hideImgCode();
        }
    }

    private void showImgCode() {
        imgCodeRequired = true;
        imgCodeLayout.setVisibility(View.VISIBLE);
        imgCodeLine.setVisibility(View.VISIBLE);
        // Focus moves to the captcha field so the user can type the image code straight away.
        imgCodeInput.requestFocus();
    }

    private void hideImgCode() {
        imgCodeRequired = false;
        imgCodeLayout.setVisibility(View.GONE);
        imgCodeLine.setVisibility(View.GONE);
    }

    /**
     * Login is enabled only when the phone text is exactly 11 characters and a code is present.
     * For example, 10 or 12 digits both leave the button disabled.
     */
    private void updateSubmitState() {
        String phone = etPhone.getText().toString();
        String securityCode = checkCodeInput.getText().toString();
        boolean viewValid = true;
        if (phone.length() != 11) {
            viewValid = false;
        }
        if (securityCode == null || securityCode.length() <= 0) {
            viewValid = false;
        }
        setLoginButtonEnabled(viewValid);
    }

    private View.OnClickListener obtainCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onObtainCodeClick();
        }
    };

    private View.OnClickListener imgCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            refreshImgCode();
        }
    };

    /**
     * Returns quietly for input shorter than 11 characters. When no captcha is showing, it
     * re-checks whether one is needed and loads an image for the current key. If that turns the
     * captcha on, it stops so the user can type the image code before the next tap sends the
     * request.
     */
    private void onObtainCodeClick() {
        String phone = etPhone.getText().toString();
        if (CommonUtils.isEmpty(phone)) {
            return;
        }

        if (phone.length() < 11) {
            return;
        }
        if (!imgCodeRequired) {
            updateImgCodeVisibility();
            ImageLoader.load(LoginActivity.this, CaptchaManager.IMG_CODE_URL
                            .concat(CaptchaManager.getInstance().getKey(CaptchaManager.IMG_CODE_KEY)), R.color.ceaedf4,
                    imgCodeView);
            if (imgCodeRequired) {
                return;
            }
        }

        requestImgOrSmsCode(phone);

    }

    @Override
    public void onHeaderClick() {
        // Header taps and version taps are counted apart; each tap checks whether both counts have
        // reached 3.
        firstTapCount++;
        checkTapSequence();
    }

    @Override
    public void onVersionClick() {
        secondTapCount++;
        checkTapSequence();
    }

    @Override
    public void clickSwitch(View view) {
        // Opens the password login screen on top of this one without finishing it.
        Intent intent = new Intent(this, LoginByPasswordActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_login_right_in);
    }

    /**
     * @param obtain 重新获取文本显示
     * @param delay  剩余秒数
     */
    private void startCountdown(final TextView obtain, final int delay) {
        // Shows the remaining seconds and re-posts itself one second later with delay minus 1.
        // Starting from 60 this makes 60 posts, and at 0 the button goes back to its normal text
        // and colour.
        obtain.setText(String.format(Locale.CHINA, "重新获取（%dS）", delay));
        if (delay > 0) {
            countdownHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCountdown(obtain, delay - 1);
                }
            }, 1000);
        } else {
            resetObtainButton();
        }
    }

    private void resetObtainButton() {
        // Restores the label, the colour and the click listener after a countdown ends or a
        // request fails.
        obtainCodeButton.setText(getString(R.string.obtain_msg_code));
        obtainCodeButton.setTextColor(getResources().getColor(R.color.cC3C3C2));
        obtainCodeButton.setOnClickListener(obtainCodeClickListener);
    }

    private void requestImgOrSmsCode(String phone) {
        // Without a captcha the plain SMS request is sent; with one, the typed text is sent
        // together with the current image-code key so the server can match the image the user saw.
        if (!imgCodeRequired) {
            loginPresenter.clickObtainCode(phone);
        } else {
            String imgCodeStr = imgCodeInput.getText().toString();
            if (CommonUtils.isEmpty(imgCodeStr)) {
                CommonUtils.showToast("请输入图形验证码");
                return;
            }

            loginPresenter.clickObtainImgCode(phone, imgCodeInput.getText().toString(), CaptchaManager.getInstance().getKey(CaptchaManager.IMG_CODE_KEY));
        }
    }

    @Override
    public void onObtainCode(String message, String errorName) {

        // "ErrorImgVerify" means the image code was wrong, so a new image is loaded and the server
        // message is shown. "NoImgVerify" means the server wants a captcha, so the captcha row
        // appears. Neither case starts the countdown.
        if (!CommonUtils.isEmpty(errorName) && errorName.equals("ErrorImgVerify")) {
            refreshImgCode();
            CommonUtils.showToast(message);
            return;
        }

        if (!CommonUtils.isEmpty(errorName) && errorName.equals("NoImgVerify")) {
            showImgCode();
            return;
        }

        // On success, the code field gets focus after three seconds and the button greys out while
        // the 60-second countdown runs. The send is then counted for the SMS key, and captcha
        // visibility is re-checked, so enough sends make the next request show the captcha.
        countdownHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkCodeInput.requestFocus();
            }
        }, 3000);
        obtainCodeButton.setTextColor(getResources().getColor(R.color.cC7C7C7));
        obtainCodeButton.setOnClickListener(null);
        startCountdown(obtainCodeButton, 60);
        CaptchaManager.getInstance().addCount(CaptchaManager.SMS_CODE_KEY);
        updateImgCodeVisibility();
    }

    @Override
    public void onObtainCodeFailed() {
        resetObtainButton();
    }


    @Override
    protected void doLogin() {
        // Checks run in a fixed order: empty phone, phone shorter than 11, empty code, missing
        // captcha text when one is shown, then the agreement checkbox. Only the first failing
        // check shows a toast.
        String phoneNum = etPhone.getText().toString();
        String securityCode = checkCodeInput.getText().toString();
        if (CommonUtils.isEmpty(phoneNum)) {
            CommonUtils.showToast(getString(R.string.tip_phone_num_empty));
            return;
        } else if (phoneNum.length() < 11) {
            CommonUtils.showToast(getString(R.string.tip_phone_num_wrong));
            return;
        }
        if (CommonUtils.isEmpty(securityCode)) {
            CommonUtils.showToast(getString(R.string.tip_check_code_empty));
            return;
        }

        if (imgCodeRequired) {
            if (CommonUtils.isEmpty(imgCodeInput.getText().toString())) {
                CommonUtils.showToast("请输入图形验证码");
                return;
            }
        }
        if (!agreementChecked) {
            CommonUtils.showToast("请同意并勾选用户隐私协议");
            return;
        }
        // Stored so that onPhoneLogin can save the number that was actually submitted.
        this.phoneNum = phoneNum;

        loginPresenter.doLoginForPhone(phoneNum, securityCode);
    }

    @Override
    public void onPhoneLogin(UserBean user) {
        // Saves the user id, the phone number used for login and the avatar path, then opens the
        // main screen. It posts the user-changed event and closes the login screen.
        UserSession.setUserId(user.getUserid());
        SharedPrefsUtil.getInstance().putString("login_user_account", phoneNum);
        SharedPrefsUtil.getInstance().putString("login_user_head_image", user.getHeadimgsrc());
        startMainActivity(this);
        EventBus2.getInstance().post("event_user_changed", user);
        finish();
    }

    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the login stack, so Back cannot return here.
        // Any running application timer subscription is stopped, and its text cleared, before the
        // main screen starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("autoLogin", false);
        if (null != MyApplication.getInstance().getTimerSubscription() && !MyApplication.getInstance().getTimerSubscription().isUnsubscribed()) {
            MyApplication.getInstance().getTimerSubscription().unsubscribe();
        }
        MyApplication.getInstance().setTimeText(null);
        context.startActivity(intent);
    }

    private void showKickedDialog(String msg) {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage(TextUtils.isEmpty(msg) ? getString(R.string.im_tip_kicked) : msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                    }
                }).create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 belongs to the scanner started in checkTapSequence. Only a non-empty
            // result with the expected login prefix goes to loginPresenter; anything else shows an
            // invalid-code toast.
            if (requestCode == 1) {
                String qrCode = data.getStringExtra("result");
                if (!TextUtils.isEmpty(qrCode) && qrCode.startsWith("DalvoDex.App.login")) {
                    loginPresenter.doLoginForQRcode(qrCode);
                } else {
                    CommonUtils.showToast("无效的二维码");
                }
            }
        }
    }

    @Override
    public void onQRcodeLogin(UserBean userBean) {
        // Unlike onPhoneLogin, this does not save the user id or the account, and it starts the
        // main screen without the task-clearing flags.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("autoLogin", false);
        startActivity(intent);
        EventBus2.getInstance().post("event_user_changed", userBean);
        finish();
    }


    private void checkTapSequence() {
        // Fires only when both counts equal 3 exactly; further taps push a count past 3 and the
        // scanner stays closed until onPause resets them.
        if (firstTapCount == 3 && secondTapCount == 3) {
            CommonUtils.showToast("扫描二维码");
            QrCodeActivity.startForResult(this, 1);
        }
    }

    private void refreshImgCode() {
        // 刷新图形验证码
        CaptchaManager.getInstance().refreshKey(CaptchaManager.IMG_CODE_KEY);
        Logger.e(" LauncherUtil  FindPasswordObtainCodeActivity   刷新图片验证码 " + CaptchaManager.getInstance().getKey(CaptchaManager.IMG_CODE_KEY));
        ImageLoader.load(LoginActivity.this, CaptchaManager.IMG_CODE_URL
                        .concat(CaptchaManager.getInstance().getKey(CaptchaManager.IMG_CODE_KEY)), R.color.ceaedf4,
                imgCodeView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownHandler.removeCallbacksAndMessages(null);
        // 退出登录页时重置图形验证码Key值
        CaptchaManager.getInstance().clearKey(CaptchaManager.IMG_CODE_KEY);
    }

    /**
     * This initializer runs at construction, before initListeners assigns the helper, so it does
     * not overwrite it.
     */
    private PermissionHelper permissionHelper = null;


    //显示用户协议弹窗
    public void showUserAgreement() {
        Map<String, String> configData = ConfigManager.getInstance().getConfigMap();
        final String isshow = configData.get("UserProtocolSwitch");
        String mAgreementContent = configData.get("UserProtocolContent");
        // The dialog shows only when the remote switch equals "1" and the stored flag is true,
        // which is the default when the flag is unset. It cannot be dismissed by Back, and its
        // only button closes it and opens PrivacyActivity.
        if (SharedPrefsUtil.getInstance().getBoolean("SP_SHOW_USERAGREEMENT_ID", true) && TextUtils.equals(isshow, "1")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage(mAgreementContent)
                    .setPositiveButton("了解更多", (dialog, which) -> {
                        dialog.cancel();
                        Intent intent = new Intent(mContext, PrivacyActivity.class);
                        mContext.startActivity(intent);
                    });
            builder.setCancelable(false);
            builder.create().show();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_agreement_parent:
                // Flips the checkbox state and its icon together, so what the user sees always
                // matches the agreementChecked value that doLogin tests.
                if (agreementChecked) {
                    agreementChecked = false;
                    agreementStateView.setBackgroundResource(R.mipmap.icon_user_agreement_no_select);
                } else {
                    agreementChecked = true;
                    agreementStateView.setBackgroundResource(R.mipmap.icon_user_agreement_select);
                }
                break;
            case R.id.tv_agreement:
                // Tapping the agreement text opens the fixed agreement page through
                // JumpPageUtils.nativeJump; the checkbox is left unchanged.
                JumpPageUtils.nativeJump(this,"https://link.vendor.example/declaration/index.html");
                break;
            default:
                break;
        }
    }

}
