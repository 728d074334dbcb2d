/*
 * Password login screen. It inflates the account form into the base layout and enables the login
 * button only while both fields have text. On submit it checks the fields and the agreement box,
 * then shows a block-puzzle dialog; the puzzle token and the URL-encoded password go to the login
 * presenter. Presenter callbacks either finish the screen after success or count failures, and the
 * fifth failure in a row starts a shared 60-step countdown in LoginCountdownManager. LoginHandler
 * polls that countdown's text every second, locks the form while it runs and unlocks it once the
 * text returns to the normal login label.
 */
package com.mivanix.login.ui;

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

import com.mivanix.login.R;
import com.mivanix.login.verifycode.LoginCountdownManager;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.umeng.UmengInitializer;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.utils.SpHelper;
import com.example.verificationcode.widget.BlockPuzzleDialog;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import rx.Subscription;

public class LoginByPasswordActivity extends LoginBaseActivity implements View.OnClickListener {
    /**
     * Countdown length passed to LoginCountdownManager when the failure limit is reached; the
     * handler's own tick interval is a separate 1000 ms.
     */
    private static final int SECOND = 60;
    /**
     * Failures in a row that trigger the lockout; the counter goes back to zero on success, on
     * reaching this limit and when a lockout ends.
     */
    private static final int MAX_LOGIN_FAILURES = 5;
    /**
     * What code for LoginHandler ticks; the literal 1 sent elsewhere in this class is the same
     * value.
     */
    private static final int MSG_COUNTDOWN = 1;
    private EditText usernameInput;
    private EditText passwordInput;
    private ImageView passwordToggle;
    /**
     * Whether the password is currently shown as plain text; only onPwdClick flips it.
     */
    private boolean passwordVisible;
    private Handler handler;
    /**
     * Consecutive failed attempts since the last success or lockout.
     */
    private int loginFailCount = 0;


    private ImageView agreementIcon;
    private LinearLayout agreementLayout;
    /**
     * Starts unchecked, so submitLogin refuses to continue until the agreement row has been
     * tapped.
     */
    private boolean agreementAccepted = false;
    private TextView agreementText;

    /**
     * Puzzle verification shown before each login request; its result token becomes the captcha
     * argument of loginWithCaptcha.
     */
    private BlockPuzzleDialog loginDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwitchText("验证码登录");
        handler = new LoginHandler(this);
        // Non-empty text means a lockout countdown from an earlier instance of this screen is
        // still running in the singleton, so ticking resumes at once and the form stays locked.
        if (!TextUtils.isEmpty(LoginCountdownManager.getInstance().getTimeText())) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Binds the form, wires its listeners and pre-fills the last account. inflateContent calls it
     * before the layout is attached, so every lookup goes through the inflated view rather than
     * the activity.
     */
    private void initLoginViews(View layoutLogin) {
        usernameInput = (EditText) layoutLogin.findViewById(R.id.et_login_pwd_username);
        passwordInput = (EditText) layoutLogin.findViewById(R.id.et_login_pwd_password);
        passwordToggle = (ImageView) layoutLogin.findViewById(R.id.image_handle_password);
        agreementLayout = (LinearLayout) layoutLogin.findViewById(R.id.lv_agreement_parent);
        agreementIcon = (ImageView) layoutLogin.findViewById(R.id.image_agreement_state);
        agreementText = (TextView) layoutLogin.findViewById(R.id.tv_agreement);

        agreementLayout.setOnClickListener(this);
        agreementText.setOnClickListener(this);

        // Both watchers re-check the button after every edit, so its enabled state follows whether
        // each field is non-empty.
        usernameInput.addTextChangedListener(new TextWatcher() {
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

        passwordInput.addTextChangedListener(new TextWatcher() {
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
        layoutLogin.findViewById(R.id.tv_login_pwd_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginByPasswordActivity.this, FindPasswordObtainCodeActivity.class);
                // Only an entry of exactly 11 characters is forwarded as phoneNum, so the recovery
                // screen is pre-filled only with a phone-number-length value; anything else opens
                // it empty.
                if (!TextUtils.isEmpty(usernameInput.getText()) && usernameInput.getText().length() == 11) {
                    intent.putExtra("phoneNum", usernameInput.getText().toString());
                }
                startActivity(intent);
            }
        });

        // Pre-fills the account saved under login_user_account and puts the cursor after it; for
        // example, a stored 11-digit number leaves the cursor at index 11.
        String lastAccount = SpHelper.getInstance().getString("login_user_account", null);
        if (!TextUtils.isEmpty(lastAccount)) {
            usernameInput.setText(lastAccount);
            usernameInput.setSelection(lastAccount.length());
        }

        // Created once per form. submitLogin only shows it, and a finished puzzle hands its token
        // to loginWithCaptcha.
        loginDialog = new BlockPuzzleDialog(this);
        loginDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String token) {
                loginWithCaptcha(token);
            }
        });
    }

    @Override
    protected void inflateContent(FrameLayout root) {
        // The uuid for modifyPasswordLoginUuidKey is cleared both here and in onDestroy, so each
        // visit to this screen starts without one.
        LoginCountdownManager.getInstance().clearUuid(LoginCountdownManager.modifyPasswordLoginUuidKey);
        View layoutView = LayoutInflater.from(this).inflate(R.layout.layout_login_account, null, false);
        initLoginViews(layoutView);
        root.addView(layoutView);
    }

    @Override
    public void clickSwitch(View v) {
        startActivity(new Intent(this, LoginActivity.class));
        overridePendingTransition(R.anim.push_login_left_in, R.anim.push_login_right_out);
    }

    private void updateLoginButton() {
        String username = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();

        // Checks raw lengths, so a field holding only spaces still enables the button; submitLogin
        // trims the text and rejects that case with a toast.
        boolean isEnabled = username.length() > 0 && password.length() > 0 ? true : false;
        setLoginButtonEnabled(isEnabled);
    }

    /**
     * Runs when a lockout ends: it clears the failure count, restores the normal label and
     * re-derives the enabled state from the current field contents.
     */
    private void resetLoginButton() {
        loginFailCount = 0;
        loginButton.setText(getString(R.string.login_in));
        updateLoginButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginCountdownManager.getInstance().clearUuid(LoginCountdownManager.modifyPasswordLoginUuidKey);
        // Stops pending ticks only; the countdown subscription held by LoginCountdownManager is
        // not stopped here, which is what lets onCreate resume it.
        handler.removeMessages(1);
    }

    @Override
    protected void submitLogin() {
        String usernameText = usernameInput.getText().toString().trim();
        String passwordText = passwordInput.getText().toString().trim();

        if (CommonUtils.isEmpty(usernameText)) {
            CommonUtils.showToast(getString(R.string.tip_phone_num_empty));
            return;
        }
        if (CommonUtils.isEmpty(passwordText)) {
            CommonUtils.showToast(getString(R.string.tip_check_code_empty));
            return;
        }
        if (!agreementAccepted) {
            CommonUtils.showToast("请同意并勾选用户隐私协议");
            return;
        }
        loginDialog.show();

    }

    /**
     * Re-reads both fields when the puzzle completes, so edits made while it was open are used.
     * The password and token are URL-encoded as UTF-8, a charset every Java platform supports; the
     * username is passed only trimmed.
     */
    private void loginWithCaptcha(String captcha) {
        String usernameText = usernameInput.getText().toString().trim();
        String passwordText = passwordInput.getText().toString().trim();
        String password = null;
        try {
            password = URLEncoder.encode(passwordText, "UTF-8");
            captcha = URLEncoder.encode(captcha, "UTF-8");
            loginPresenter.doLoginForAccount(usernameText, password, captcha);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccountLogin(UserBean userBean) {
        loginFailCount = 0;
        UmengInitializer.addAlias(userBean.getUserid());
        LoginActivity.resetLoginSession(this);
        RxBus.getInstance().dispatch("event_user_changed", userBean);
        finish();
    }

    @Override
    public void onAccountLoginFailed() {
        // Failures one to four only raise the count. The fifth makes it 5, which meets
        // MAX_LOGIN_FAILURES, so the count returns to 0 and the lockout begins.
        loginFailCount++;
        if (loginFailCount >= MAX_LOGIN_FAILURES) {
            loginFailCount = 0;
            showMessage(0, "登录失败次数过多，您可找回密码或稍后重试");
            loginButton.setBackgroundResource(R.drawable.bg_login_btn_gray);
            // The countdown's final text is the normal login label, and LoginHandler watches for
            // exactly that string to know the lockout is over. The subscription is kept in the
            // manager rather than in this activity.
            Subscription subscription = LoginCountdownManager.getInstance().startCountDown(SECOND, getString(R.string.login_in));
            LoginCountdownManager.getInstance().setSubscription(subscription);
            // Starts polling immediately instead of waiting a second for the first tick.
            handler.sendEmptyMessage(1);
        }
    }


    /**
     * Switches the transformation method and icon, then moves the cursor to the end so that
     * toggling leaves it after the last character.
     */
    public void onPwdClick(View v) {
        if (!passwordVisible) {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordInput.setSelection(passwordInput.getText().toString().length());
            passwordToggle.setImageResource(R.drawable.password_open);
            passwordVisible = true;
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordInput.setSelection(passwordInput.getText().toString().length());
            passwordToggle.setImageResource(R.drawable.password_close);
            passwordVisible = false;
        }

    }

    @Override
    public void onClick(View v) {
        // Tapping the agreement row flips the accepted flag and swaps the check icon; submitLogin
        // reads only the flag.
        if (v.getId() == R.id.lv_agreement_parent) {
            if (agreementAccepted) {
                agreementAccepted = false;
                agreementIcon.setBackgroundResource(R.mipmap.icon_user_agreement_no_select);
            } else {
                agreementAccepted = true;
                agreementIcon.setBackgroundResource(R.mipmap.icon_user_agreement_select);
            }
        }

        if (v.getId() == R.id.tv_agreement) {
            // Tapping the agreement text opens the declaration page in-app without changing the
            // accepted flag.
            JumpPageUtils.nativeJump(this, "https://link.company.example/declaration/index.html");
        }
    }

    // Refreshes the login button with the countdown text every second while login is locked
    private static class LoginHandler extends Handler {
        /**
         * The handler is static and holds the activity weakly, so queued delayed ticks don't keep
         * a closed screen in memory.
         */
        private WeakReference<LoginByPasswordActivity> activityRef;

        public LoginHandler(LoginByPasswordActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Normal Handler dispatch runs first; the countdown handling below is done in addition
            // to it.
            super.dispatchMessage(msg);

            if (msg.what == MSG_COUNTDOWN) {
                Logger.d(LoginCountdownManager.getInstance().getTimeText() + "");
                // Every tick re-applies the lock, so anything that re-enabled the button or fields
                // in between is undone.
                activityRef.get().loginButton.setEnabled(false);
                activityRef.get().usernameInput.setEnabled(false);
                activityRef.get().passwordInput.setEnabled(false);
                if (!TextUtils.isEmpty(LoginCountdownManager.getInstance().getTimeText())) {
                    activityRef.get().loginButton.setBackgroundResource(R.drawable.bg_login_btn_gray);
                    activityRef.get().loginButton.setText(LoginCountdownManager.getInstance().getTimeText());
                }
                // The next tick is queued before the end check so the loop continues; when the end
                // is detected just below, removeMessages cancels this queued tick.
                sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);

                // The lockout ends when the manager's text equals the login label, the final text
                // given to startCountDown. Clearing the text afterwards stops onCreate from
                // resuming a finished lockout.
                if (TextUtils.equals(LoginCountdownManager.getInstance().getTimeText(),
                        MyApplication.instance.getString(R.string.login_in))){
                    activityRef.get().usernameInput.setEnabled(true);
                    activityRef.get().passwordInput.setEnabled(true);
                    activityRef.get().resetLoginButton();
                    LoginCountdownManager.getInstance().setTimeText(null);
                    removeMessages(MSG_COUNTDOWN);
                }

            }
        }
    }
}
