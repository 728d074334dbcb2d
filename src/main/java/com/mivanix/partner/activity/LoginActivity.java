/*
 * Handles sign-in with a phone number and an SMS code. Creation hides the title, goes fullscreen,
 * builds the form, shows a dialog if the screen was launched with the "kicked" flag, and then
 * checks storage permission before fetching the update config. Requesting a code disables the link
 * until the request fails or a 60-second countdown ends. Login validates the input, calls
 * UserBll.doLogin, saves the phone number, opens MainActivity, posts "event_user_changed" and
 * finishes. Tapping the logo and the version label exactly three times each while the screen stays
 * resumed opens a QR scanner, and a matching scan result is sent through the same login call.
 */
package com.mivanix.partner.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.UserBean;
import com.mivanix.partner.bll.CommonBll;
import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.IntentUtils;
import com.mivanix.partner.utils.RxBus;
import com.mivanix.partner.utils.SPUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observer;

/**
 * 登陆
 */
public class LoginActivity extends BaseNetActivity {
    /**
     * Request code matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 0;
    private EditText etPhone, etCheckCode;
    private TextView tvObtainCode;
    /**
     * Tap counters for the scanner gate. onPause resets both, and the gate opens only when each is
     * exactly 3.
     */
    private int num_click_logo = 0;
    private int num_click_version = 0;

    public static final int REQUEST_CODE_QRCODE = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleVisible(false);

        addContentView(R.layout.activity_login);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initView();

        boolean isKicked = IntentUtils.getBooleanExtra(getIntent(), "kicked");
        String kickedReason = IntentUtils.getStringExtra(getIntent(), "description");
        if (isKicked) {
            showKickedDailog(kickedReason);
        }

        // Runs on every creation; the update config is fetched either directly or after the user
        // answers the permission prompt.
        checkStoragePermission();
        isStatusbarInited = true;
    }

    /**
     * 检查SD卡读取权限
     */
    private void checkStoragePermission() {
        // Runtime permission prompts exist only from API 23; below that, permissions are granted
        // at install, so the config is fetched at once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (AppUtils.lacksPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String[] permisions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(LoginActivity.this, permisions, REQUEST_PERMISSION);
            } else {
                CommonBll.getUpdateConfig(this, this);
            }
        } else {
            CommonBll.getUpdateConfig(this, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // grantResults is not read, so the update check runs once the user answers,
                // whether the permission was granted or denied.
                CommonBll.getUpdateConfig(this, this);
                break;
        }
    }

    @Override
    protected void initView() {
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCheckCode = (EditText) findViewById(R.id.et_check_code);
        tvObtainCode = (TextView) findViewById(R.id.tv_obtain_msg_code);
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        ImageView ivDelete = (ImageView) findViewById(R.id.iv_delete);
        tvObtainCode.setOnClickListener(obtainCodeListener);

        // throttleFirst passes the first tap in each 2-second window and drops the rest, so a
        // quick double tap sends only one login request.
        RxView.clicks(btnLogin).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                //单机事件
                doLogin();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(etPhone.getText())) {
                    etPhone.getText().clear();
                }
            }
        });
        // Prefills the number that was saved after the last successful phone login.
        String phoneNum = SPUtil.getInstance().getString("login_user_account", null);
        if (!TextUtils.isEmpty(phoneNum)) {
            etPhone.setText(phoneNum);
        }

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        tvVersion.setText("Android " + AppUtils.getAppVersionName());

        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after three logo taps and two version taps nothing happens; the third
                // version tap makes both counters 3 and opens the scanner. A fourth tap on either
                // pushes its counter past 3, and the gate stays shut until onPause resets the
                // counters.
                num_click_logo++;
                gotoQRCodeActivity();
            }
        });

        tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num_click_version++;
                gotoQRCodeActivity();
            }
        });
    }

    private void clickObtainCode() {
        String phoneNum = etPhone.getText().toString();
        if (AppUtils.strIsNull(phoneNum)) {
            showToast(getString(R.string.tip_phone_num_empty));
        } else if (phoneNum.length() < 11) {
            showToast(getString(R.string.tip_phone_num_wrong));
        } else {
            obtainCode(phoneNum);
        }
    }

    /**
     * 倒计时 60S
     */
    private void executeCountTime(final TextView tvTime, final int second) {
        // Example: a call with 60 shows "60s", then calls itself one second later with 59, and so
        // on; the call with 0 shows "0s" and then restores the button, about 60 seconds after the
        // first call.
        tvTime.setText(String.format(Locale.CHINA, "%ds", second));
        if (second > 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    executeCountTime(tvTime, second - 1);
                }
            }, 1000);
        } else {      // 到计时结束重置密码获取验证码按钮
            resetCheckCode();
        }
    }

    /**
     * Restores the label, the color and the click listener that obtainCode removed.
     */
    private void resetCheckCode() {
        tvObtainCode.setText(getString(R.string.obtain_msg_code));
        tvObtainCode.setTextColor(getResources().getColor(R.color.text_login_msg_code));
        tvObtainCode.setOnClickListener(obtainCodeListener);
    }

    private View.OnClickListener obtainCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clickObtainCode();
        }
    };

    /**
     * 获取验证码
     *
     * @param phoneNum 电话号码
     */
    private void obtainCode(String phoneNum) {
        // The listener is detached so that more taps cannot request another code while the request
        // or the countdown is running. resetCheckCode restores it when the request fails or the
        // countdown ends.
        tvObtainCode.setOnClickListener(null);
        UserBll.sendCode(this, phoneNum, "1", new BllCallBack<String>() {
            @Override
            public void onSuccess(BaseBean baseBean, String s) {
                executeCountTime(tvObtainCode, 60);
                showToast(baseBean.getDescription());
            }

            @Override
            public void onFailure(String errorMsg) {
                resetCheckCode();
                showToast(errorMsg);
            }
        });
    }

    private void doLogin() {
        final String phoneNum = etPhone.getText().toString();
        String checkCode = etCheckCode.getText().toString();
        if (AppUtils.strIsNull(phoneNum)) {
            showToast(getString(R.string.tip_phone_num_empty));
        } else if (phoneNum.length() < 11) {
            showToast(getString(R.string.tip_phone_num_wrong));
        } else if (AppUtils.strIsNull(checkCode)) {
            showToast(getString(R.string.tip_check_code_empty));
        } else {
            UserBll.doLogin(this, phoneNum, checkCode, new BllCallBack<UserBean>() {
                @Override
                public void onSuccess(BaseBean baseBean, UserBean userBean) {
                    // A result of 1 means the login succeeded; any other value shows the server's
                    // description and keeps this screen open.
                    if (baseBean.getResult() == BaseBean.SUCCESS_CODE) {
                        SPUtil.getInstance().putString("login_user_account", phoneNum);
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra("autoLogin", false);
                        startActivity(intent);
                        // Tells RxBus subscribers about the newly signed-in user before this
                        // screen finishes.
                        RxBus.getInstance().post("event_user_changed", userBean);
                        finish();
                    } else {
                        showToast(baseBean.getDescription());
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    showToast(errorMsg);
                }
            });
        }
    }

    private void showKickedDailog(String message) {
        // Uses the default kicked message from resources when the intent carried no description.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.im_tip_kicked);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    // The positive button only closes the dialog; the user stays on the login
                    // form.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because both counters reset here, all six taps must happen while the screen stays in the
        // foreground.
        num_click_logo = 0;
        num_click_version = 0;
    }

    private void gotoQRCodeActivity() {
        if (num_click_logo == 3 && num_click_version == 3) {
            showToast("扫描二维码");
            Intent intent = new Intent(LoginActivity.this, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_QRCODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_QRCODE) {
            // The scanner returns its text under "result". Only text that starts with the fixed
            // login prefix is used, and the whole string is sent as the account with an empty
            // code.
            String qr = data.getStringExtra("result");
            if (!TextUtils.isEmpty(qr) && qr.startsWith("DalvoDex.App.login")) {
                UserBll.doLogin(this, qr, "", new BllCallBack<UserBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean, UserBean userBean) {
                        if (baseBean.getResult() == BaseBean.SUCCESS_CODE) {
                            // Same success path as the phone login, except that nothing is saved
                            // for prefilling the phone field.
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("autoLogin", false);
                            startActivity(intent);
                            RxBus.getInstance().post("event_user_changed", userBean);
                            finish();
                        } else {
                            showToast(baseBean.getDescription());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
            } else {
                showToast("无效的二维码");
            }
        }
    }
}
