/*
 * Implements password login on top of the shared login shell: the inflated form holds account,
 * password and image-captcha fields plus a privacy agreement toggle. Typing in account or password
 * re-evaluates the login button. doLogin validates all four inputs and passes them, with the
 * URL-encoded password and the current captcha key, to the presenter. A -1 result or a failed
 * request reloads the captcha image under a new key. After five failures a 60 second countdown is
 * started in the application object, and a handler polls its text every second to lock the form
 * and show the remaining time, so a lockout carries over when this screen is reopened.
 */
package com.mivanix.partner.launcher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.user.UserSession;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.UserBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.tools.utils.EventBus2;
import com.mivanix.partner.common.tools.utils.Logger;
import com.mivanix.partner.common.tools.utils.SharedPrefsUtil;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.jsBridge.JumpPageUtils;
import com.mivanix.partner.launcher.utils.CaptchaManager;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import rx.Subscription;

public class LoginByPasswordActivity extends LoginBaseActivity implements View.OnClickListener {
    /**
     * Length in seconds of the lockout countdown handed to MyApplication.
     */
    private static final int SECOND = 60;
    private static final int MSG_COUNTDOWN = 1;
    private static final int MAX_LOGIN_FAILURES = 5;
    private EditText accountEdit;
    private EditText passwordEdit;
    private EditText imgCodeEdit;
    private ImageView imgCodeView;
    private ImageView imageHandlePassword;
    private Handler handler;
    private boolean passwordVisible;
    /**
     * Failures since the last success or lockout; both reset it to 0.
     */
    private int failCount = 0;
    private LinearLayout agreementLayout;//协议按钮整体布局
    private TextView agreementText;//协议文字
    private ImageView agreementState;
    /**
     * Starts unchecked, so login is refused until the user taps the agreement row.
     */
    private boolean agreementChecked = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwitchText("\u9a8c\u8bc1\u7801\u767b\u5f55");
        handler = new MessageHandler(this);
        // A non-empty time text means a countdown started by an earlier instance is still running,
        // so ticking resumes and the form is locked right away.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getTimeText())) {
            handler.sendEmptyMessage(MSG_COUNTDOWN);
        }
    }

    /**
     * Runs during the base onCreate, before handler is created in this class's onCreate. Restoring
     * the saved account below already fires the watcher and sets the login button state.
     */
    private void findViews(View source) {
        accountEdit = source.findViewById(R.id.et_login_pwd_username);
        passwordEdit = source.findViewById(R.id.et_login_pwd_password);
        imageHandlePassword = (ImageView) source.findViewById(R.id.image_handle_password);
        agreementLayout = source.findViewById(R.id.lv_agreement_parent);
        agreementState = (ImageView) source.findViewById(R.id.image_agreement_state);
        agreementText = (TextView) source.findViewById(R.id.tv_agreement);
        imgCodeView = source.findViewById(R.id.iv_img_code);
        imgCodeEdit = source.findViewById(R.id.et_img_code);

        agreementLayout.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        imgCodeView.setOnClickListener(this::onImageCodeClick);

        accountEdit.addTextChangedListener(new TextWatcher() {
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
        passwordEdit.addTextChangedListener(new TextWatcher() {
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
        source.findViewById(R.id.tv_login_pwd_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginByPasswordActivity.this, FindPasswordObtainCodeActivity.class);
                // Only an account of exactly 11 characters is passed on as the phone number; any
                // other value opens the page without it.
                if (!TextUtils.isEmpty(accountEdit.getText())
                        && accountEdit.getText().length() == 11) {
                    intent.putExtra("phoneNum", accountEdit.getText().toString());
                }
                startActivity(intent);
            }
        });

        String account = SharedPrefsUtil.getInstance().getString("login_user_account", null);
        if (!TextUtils.isEmpty(account)) {
            accountEdit.setText(account);
            accountEdit.setSelection(account.length());
        }
        ImageLoader.loadImage(this,CaptchaManager.CAPTCHA_BASE_URL
                        .concat(CaptchaManager.getInstance().getCaptchaKey(CaptchaManager.SCENE)), R.color.ceaedf4, imgCodeView);
        Logger.e(" LauncherUtil  LoginByPasswordActivity   第一次展示图形验证 "+ CaptchaManager.getInstance().getCaptchaKey(CaptchaManager.SCENE));
    }

    private void onImageCodeClick(View view) {
        refreshImageCode();
    }

    @Override
    protected void inflateContent(FrameLayout content) {
        // Reset before findViews loads the first captcha image, so that image and the key later
        // sent by doLogin refer to the same state.
        CaptchaManager.getInstance().resetCaptchaKey(CaptchaManager.SCENE);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_login_account, null, false);
        findViews(contentView);

        content.addView(contentView);
    }

    @Override
    public void clickSwitch(View v) {
        startActivity(new Intent(this, LoginActivity.class));
        overridePendingTransition(R.anim.push_login_left_in, R.anim.push_login_right_out);
    }

    private void updateLoginButton() {
        String account = accountEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // Checks the untrimmed text, so input made only of spaces enables the button; doLogin
        // trims it and rejects it with a toast.
        setLoginButtonEnabled((account.length() > 0 && password.length() > 0));
    }

    private void resetLoginState() {
        // Returns the button label from the countdown text to the normal login label.
        failCount = 0;
        btnLogin.setText(getString(R.string.login_in));
        updateLoginButton();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        CaptchaManager.getInstance().resetCaptchaKey(CaptchaManager.SCENE);
        // Stops this instance's ticks; the countdown state itself is held by MyApplication and is
        // not touched here.
        handler.removeMessages(MSG_COUNTDOWN);
    }

    @Override
    protected void doLogin() {
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure: account, password, captcha
        // text, then agreement, each with its own toast.
        if (CommonUtils.isEmpty(account)) {
            CommonUtils.showToast(getString(R.string.tip_phone_num_empty));
            return;
        }

        if (CommonUtils.isEmpty(password)) {
            CommonUtils.showToast(getString(R.string.tip_check_code_empty));
            return;
        }

        //图片验证码为空
        if (CommonUtils.isEmpty(imgCodeEdit.getText().toString())) {
            CommonUtils.showToast("请输入图形验证码");
            return;
        }
        if (!agreementChecked) {
            CommonUtils.showToast("请同意并勾选用户隐私协议");
            return;
        }

        try {
            // The password is URL-encoded as UTF-8 before sending, so a&b becomes a%26b; Java
            // always supports UTF-8, so the catch block is not expected to run.
            loginPresenter.doLoginForAccount(account, URLEncoder.encode(password, "UTF-8"),
                    imgCodeEdit.getText().toString(),CaptchaManager.getInstance().getCaptchaKey(CaptchaManager.SCENE));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccountLogin(BaseBean<UserBean> resp) {
         // A result of -1 is the only case treated as rejection here: the captcha is replaced and
         // the response's description shown. Any other result counts as success: the user id is
         // saved, LoginActivity.handleLoginSuccess runs, the user change is posted on the event
         // bus and this screen closes.
         if (resp.getResult() == BaseBean.ERROR_CODE) { //刷新验证码
             refreshImageCode();
             CommonUtils.showToast(resp.getDescription());
        }else {
             final UserBean userBean = resp.getRetValue();
             failCount = 0;
             UserSession.saveUserId(userBean.getUserid());
             LoginActivity.handleLoginSuccess(this);
             EventBus2.getInstance().post("event_user_changed", userBean);
             finish();
         }

    }

    @Override
    public void onAccountLoginFailed() {
        //刷新验证码
        refreshImageCode();
        // Every failed request also replaces the captcha. Example: failures 1 to 4 only refresh
        // it; the fifth resets the counter to 0, shows the warning, grays the button and starts a
        // 60 second countdown whose subscription the application keeps.
        failCount++;
        if (failCount >= MAX_LOGIN_FAILURES) {
            failCount = 0;
            showMessage(0, "登录失败次数过多，您可找回密码或稍后重试");
            btnLogin.setBackgroundResource(R.drawable.bg_login_btn_gray);
            Subscription subscription =
                    MyApplication.getInstance().startCountdown(SECOND, getString(R.string.login_in));
            MyApplication.getInstance().setSubscription(subscription);
            // Starts the handler polling loop that locks the inputs and mirrors the countdown
            // text.
            handler.sendEmptyMessage(MSG_COUNTDOWN);
        }
    }

    /**
     * Toggles between plain and masked password display and puts the cursor back at the end of the
     * text.
     */
    public void onPwdClick(View view) {
        if (!passwordVisible) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordEdit.setSelection(passwordEdit.getText().toString().length());
            imageHandlePassword.setImageResource(R.drawable.password_open);
            passwordVisible = true;
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEdit.setSelection(passwordEdit.getText().toString().length());
            imageHandlePassword.setImageResource(R.drawable.password_close);
            passwordVisible = false;
        }
    }

    /**
     * Holds the activity weakly so pending countdown messages do not keep a destroyed screen
     * alive.
     */
    private static class MessageHandler extends Handler {
        private WeakReference<LoginByPasswordActivity> activityRef;

        public MessageHandler(LoginByPasswordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Each tick disables login, account and password, copies the application's countdown
            // text onto the button and schedules the next tick in 1000 ms.
            if (msg.what == MSG_COUNTDOWN) {
                Logger.d("" + MyApplication.getInstance().getTimeText());
                activityRef.get().btnLogin.setEnabled(false);
                activityRef.get().accountEdit.setEnabled(false);
                activityRef.get().passwordEdit.setEnabled(false);
                //倒计时显示
                if (!TextUtils.isEmpty(MyApplication.getInstance().getTimeText())) {
                    activityRef.get().btnLogin.setBackgroundResource(R.drawable.bg_login_btn_gray);
                    activityRef.get().btnLogin.setText(MyApplication.getInstance().getTimeText());
                }
                sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                //若按钮上的文字内容等于"登录"则表示已经倒计时结束
                if (TextUtils.equals(MyApplication.getInstance().getTimeText(), MyApplication.appContext.getString(R.string.login_in))) {
                    activityRef.get().accountEdit.setEnabled(true);
                    activityRef.get().passwordEdit.setEnabled(true);
                    activityRef.get().resetLoginState();
                    MyApplication.getInstance().setTimeText(null);
                    removeMessages(MSG_COUNTDOWN);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The agreement row flips agreementChecked and its icon; tapping the agreement text opens
        // the agreement page instead.
        if (view.getId() == R.id.lv_agreement_parent) {
            if (agreementChecked) {
                agreementChecked = false;
                agreementState.setBackgroundResource(R.mipmap.icon_user_agreement_no_select);
            } else {
                agreementChecked = true;
                agreementState.setBackgroundResource(R.mipmap.icon_user_agreement_select);
            }
        }
        if (view.getId() == R.id.tv_agreement) {
            JumpPageUtils.nativeJump(this, "https://link.example/declaration/index.html");
        }
    }

    /**
     * 刷新验证码
     */
    private void refreshImageCode() {
        // A new key for the scene is made first and the image is then loaded for that key, so what
        // the user types matches the key doLogin sends.
        CaptchaManager.getInstance().refreshCaptchaKey(CaptchaManager.SCENE);
        Logger.e(" LauncherUtil  FindPasswordObtainCodeActivity   刷新图片验证码 "+ CaptchaManager.getInstance().getCaptchaKey(CaptchaManager.SCENE));
        ImageLoader.loadImage(this,CaptchaManager.CAPTCHA_BASE_URL
                .concat(CaptchaManager.getInstance().getCaptchaKey(CaptchaManager.SCENE)), R.color.ceaedf4, imgCodeView);
    }
}
