/*
 * First step of password recovery: the user enters a phone number, answers an image code, requests
 * an SMS code and submits that code for checking. The image is loaded from
 * LoginCountdownManager.imgCodeUrl joined with a uuid stored under findPasswordUuidKey, and the
 * same uuid is sent with the SMS request. Because of this, refreshing the image also stores a new
 * uuid. Text watchers enable the two buttons based on phone length and code presence, and a
 * Handler-driven 60-second countdown blocks repeated SMS requests. A checked code opens
 * FindPasswordResetActivity with the phone and code, and a RESULT_OK from that screen closes this
 * one.
 */
package com.mivanix.login.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.login.R;
import com.mivanix.login.presenter.ModifyPasswordPresenter;
import com.mivanix.login.contract.ModifyPasswordContract;
import com.mivanix.login.verifycode.LoginCountdownManager;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observer;

public class FindPasswordObtainCodeActivity extends BaseUIActivity implements ModifyPasswordContract.View {

    private TextView confirmView;
    private TextView obtainCodeView;
    private ModifyPasswordPresenter modifyPasswordPresenter;
    private EditText etPhone;
    private EditText checkCodeEdit;
    private EditText imgCodeEdit;
    private ImageView imgCodeView;

    /**
     * True while the SMS countdown runs. The phone watcher reads it so that typing cannot
     * re-enable the send button before the countdown ends.
     */
    private boolean countingDown = false;

    /**
     * Created with the activity, so each countdown tick runs on the thread that built the
     * activity. onDestroy clears all pending ticks.
     */
    private final Handler countdownHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password_obtain_code;
    }

    @Override
    protected void initView() {


        setTitleName(R.string.login_find_password);
        etPhone = (EditText) findViewById(R.id.et_find_password_phone);
        checkCodeEdit = (EditText) findViewById(R.id.et_find_password_check_code);
        imgCodeEdit = (EditText) findViewById(R.id.et_img_code);

        obtainCodeView = (TextView) findViewById(R.id.tv_find_password_obtain_msg_code);
        obtainCodeView.setOnClickListener(sendCodeClickListener);
        // Both buttons start disabled. The text watchers and the prefilled phone below decide when
        // they turn on.
        setObtainCodeEnabled(false);

        confirmView = (TextView) findViewById(R.id.tv_find_password_confirm);
        setConfirmEnabled(false);


        //图片验证
        imgCodeView = (ImageView) findViewById(R.id.iv_img_code);
        imgCodeView.setOnClickListener(refreshImgClickListener);

        // Shows the first image using the uuid currently stored under findPasswordUuidKey.
        // requestSmsCode sends that same uuid.
        ImageLoader.loadWithPlaceholder(FindPasswordObtainCodeActivity.this,
                LoginCountdownManager.imgCodeUrl.concat(LoginCountdownManager.getInstance().getUuid(LoginCountdownManager.findPasswordUuidKey)), R.color.ceaedf4, imgCodeView);
        Logger.e(" LauncherUtil " + " FindPasswordObtainCodeActivity   第一次展示图形验证 " + LoginCountdownManager.getInstance().getUuid(LoginCountdownManager.findPasswordUuidKey));

        // throttleFirst passes only the first click in each two-second window, so a double tap
        // sends one check request. Stream errors are ignored.
        RxView.clicks(confirmView).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object obj) {
                // 提交校验验证码
                submitCheckCode();
            }
        });


        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // During the countdown the send button stays off whatever is typed. Otherwise it
                // needs at least 11 characters: 10 keeps it off, while 11 or 12 turn it on.
                if (countingDown) {
                    setObtainCodeEnabled(false);
                } else {
                    if (TextUtils.isEmpty(s) || s.length() < 11) {
                        // 手机号不是11位， 获取验证码不可点击
                        setObtainCodeEnabled(false);
                    } else {
                        setObtainCodeEnabled(true);
                    }
                }

                // The confirm rule is stricter: the phone must be exactly 11 characters and the
                // code box must not be empty. So 12 characters enable sending but not confirming.
                if (TextUtils.isEmpty(s) || s.length() != 11 || TextUtils.isEmpty(checkCodeEdit.getText())) {
                    setConfirmEnabled(false);

                } else {
                    setConfirmEnabled(true);
                }
            }
        });

        checkCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same confirm rule as the phone watcher, so the button state is the same
                // whichever field changed last.
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(etPhone.getText()) || etPhone.getText().length() != 11) {
                    setConfirmEnabled(false);
                } else {
                    setConfirmEnabled(true);
                }
            }
        });

        // 获取SP存储的登陆号码
        // 找回密码页面，手机号码初始化成登录号码
        String loginAccount = SpHelper.getInstance().getString("login_user_account", null);
        // Setting the text fires the phone watcher, so a stored 11-digit account enables sending
        // at once. prefillPhone runs afterwards and replaces it with the intent extra when one is
        // present.
        if (!TextUtils.isEmpty(loginAccount)) {
            etPhone.setText(loginAccount);
            etPhone.setSelection(loginAccount.length());
        }
        prefillPhone();
    }

    /**
     * A missing or empty phoneNum extra leaves whatever the stored login account filled in. Unlike
     * the stored account, the cursor is not moved here.
     */
    protected void prefillPhone() {
        // 手机号码预输入功能
        if (getIntent().hasExtra("phoneNum")) {
            String phone = getIntent().getStringExtra("phoneNum");
            if (!TextUtils.isEmpty(phone)) {
                etPhone.setText(phone);
            }
        }
    }


    @Override
    protected void initEvents() {
        super.presenter = modifyPasswordPresenter = new ModifyPasswordPresenter(this);
    }

    /**
     * Disabling only greys the text and blocks clicks. The label is reset only when enabling, so
     * the countdown text set by startCountdown stays visible while the button is disabled.
     */
    private void setObtainCodeEnabled(boolean b) {
        if (b) {
            obtainCodeView.setClickable(true);
            obtainCodeView.setText(getString(R.string.login_find_password_obtain_code));
            obtainCodeView.setTextColor(getResources().getColor(R.color.c353B52));
        } else {
            obtainCodeView.setClickable(false);
            obtainCodeView.setTextColor(getResources().getColor(R.color.cC7C7C7));
        }
    }

    /**
     * setEnabled(false) stops the view from firing clicks, which keeps the throttled click stream
     * from reaching submitCheckCode.
     */
    private void setConfirmEnabled(boolean b) {
        confirmView.setEnabled(b);
        if (b) {
            confirmView.setBackgroundResource(R.drawable.button_submit_default);
            confirmView.setTextColor(getResources().getColor(R.color.white));
        } else {
            confirmView.setBackgroundResource(R.drawable.button_submit_disable);
            confirmView.setTextColor(getResources().getColor(R.color.cC7C7C7));
        }
    }

    private View.OnClickListener sendCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSendCodeClick();
        }
    };

    private View.OnClickListener refreshImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshImgCode();
        }
    };

    /**
     * Both fields are trimmed, so a code of three spaces passes the button rule but is rejected
     * here as empty.
     */
    private void submitCheckCode() {
        String phone = etPhone.getText().toString().trim();
        String code = checkCodeEdit.getText().toString().trim();
        if (CommonUtils.isEmpty(code)) {
            CommonUtils.showToast(getString(R.string.tip_check_code_empty));
            return;
        }
        modifyPasswordPresenter.checkMobileCode(phone, code);
    }

    @Override
    public void onCheckMobileCodeSuccess(BaseBean<Object> bean, String phone, String code) {
        jumpToReset(phone, code);
    }

    private void jumpToReset(String phone, String code) {
        Intent intent = new Intent(this, FindPasswordResetActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        // Started for a result so that the reset screen's RESULT_OK can close this screen through
        // onActivityResult.
        startActivityForResult(intent, 0);
    }

    /**
     * 校验手机号后发送短信验证码
     */
    private void onSendCodeClick() {
        // Unlike submitCheckCode, the phone is not trimmed here. Only a minimum length of 11 is
        // checked, so a longer entry still goes through.
        String phone = etPhone.getText().toString();
        if (CommonUtils.isEmpty(phone)) {
            CommonUtils.showToast(getString(R.string.tip_phone_num_empty));
            return;
        }
        if (phone.length() < 11) {
            CommonUtils.showToast(getString(R.string.tip_phone_num_wrong));
            return;
        }
        requestSmsCode(phone);
    }

    /**
     * An image code must be typed before any SMS request. It is sent with the uuid the image was
     * loaded under, so the answer can be matched to the image shown.
     */
    private void requestSmsCode(String phone) {
        if (CommonUtils.isEmpty(imgCodeEdit.getText().toString())) {
            CommonUtils.showToast("请输入图形验证码");
            return;
        }
        //网络请求 验证码验证
        Logger.e(" LauncherUtil " + " FindPasswordObtainCodeActivity   网络请求验证码 验证图形验证 " + LoginCountdownManager.getInstance().getUuid(LoginCountdownManager.findPasswordUuidKey));
        modifyPasswordPresenter.sendCode(phone, "4", imgCodeEdit.getText().toString(),
                LoginCountdownManager.getInstance().getUuid(LoginCountdownManager.findPasswordUuidKey));
    }

    @Override
    public void onSendCodeSuccess(BaseBean<Object> bean) {
        // A success response can still carry errorname ErrorImgVerify. In that case the image is
        // reloaded with a new uuid and no countdown starts. Any other response, including one with
        // a different error name, starts the 60-second countdown.
        if (!CommonUtils.isEmpty(bean.getErrorname()) && bean.getErrorname().equals("ErrorImgVerify")) {
            // 验证失败 刷新图形验证码和提示
            refreshImgCode();
            CommonUtils.showToast(bean.getDescription());
        } else {
            setObtainCodeEnabled(false);
            startCountdown(obtainCodeView, 60);
            CommonUtils.showToast(bean.getDescription());
        }
    }


    @Override
    public void onLoginUpdatePasswordSuccess(BaseBean<Object> bean) {
    }

    @Override
    public void onSendCodeFail(String msg) {
        // Restores the send button so the request can be retried, and shows the failure message.
        setObtainCodeEnabled(true);
        CommonUtils.showToast(msg);
    }

    /**
     * Each call shows the remaining seconds and schedules the next call with one less. Starting
     * from 60 gives labels 60 down to 0, about 60 seconds apart end to end. At 0 it clears
     * countingDown, restores the label and applies the phone-length rule again.
     */
    private void startCountdown(final TextView tv, final int remaining) {
        tv.setText(getString(R.string.obtain_msg_code_find_pwd, "" + remaining));

        // Each tick posts the next one a second later; the chain is cancelled when the
        // activity is destroyed.
        if (remaining > 0) {
            countingDown = true;
            countdownHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCountdown(tv, remaining - 1);
                }
            }, 1000);
        } else {
            countingDown = false;
            obtainCodeView.setText(getString(R.string.login_find_password_obtain_code));
            String phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                // 手机号不是11位， 获取验证码不可点击
                setObtainCodeEnabled(false);
            } else {
                setObtainCodeEnabled(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a completed reset closes this screen. Backing out of the reset screen leaves this
        // one open so the user can try again.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * A new uuid is stored before the image is loaded for it, so the next SMS request sends the
     * uuid of the image now on screen.
     */
    private void refreshImgCode() {
        LoginCountdownManager.getInstance().saveUuid(LoginCountdownManager.findPasswordUuidKey);
        Logger.e(" LauncherUtil " + " FindPasswordObtainCodeActivity   刷新图片验证码 " + LoginCountdownManager.getInstance().getUuid(LoginCountdownManager.findPasswordUuidKey));
        ImageLoader.loadWithPlaceholder(FindPasswordObtainCodeActivity.this,
                LoginCountdownManager.imgCodeUrl.concat(LoginCountdownManager.getInstance().getUuid(LoginCountdownManager.findPasswordUuidKey)), R.color.ceaedf4, imgCodeView);
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks keeps countdown callbacks from touching views after destroy. The
        // stored uuid is cleared when the screen goes away.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        LoginCountdownManager.getInstance().clearUuid(LoginCountdownManager.findPasswordUuidKey);
    }
}
