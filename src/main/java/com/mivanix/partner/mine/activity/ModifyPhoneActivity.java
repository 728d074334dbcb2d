/*
 * Lets the signed-in user replace their phone number in three steps: solve an image captcha,
 * request an SMS code for the new number, then confirm the change. The activity gathers input and
 * gates the buttons, while ModifyPhonePresenter makes the requests and answers through
 * onSendCodeSuccess and onChangePhoneSuccess. The captcha image and the send-code request share
 * one uuid kept by ImgCodeLimiter under spModifyPhoneUuid, so the picture shown and the code typed
 * belong to the same challenge until refreshCaptcha replaces it. The two text watchers keep the
 * send and commit controls in step with what is typed, and onTimeOver unlocks the phone field when
 * the countdown ends.
 */
package com.mivanix.partner.mine.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.tools.utils.TimeButton;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.launcher.util.ImgCodeLimiter;
import com.mivanix.partner.mine.contract.ModifyPhoneContract;
import com.mivanix.partner.mine.presenter.ModifyPhonePresenter;

import io.rong.eventbus.EventBus;

/**
 * 修改手机号
 */

public class ModifyPhoneActivity extends BaseUIActivity implements TimeButton.OnTimeOver, ModifyPhoneContract.View {

    private LinearLayout commitLayout;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TimeButton sendCodeButton;
    public static String PHONE_KEY = "phone";
    private ModifyPhonePresenter modifyPhonePresenter;
    private ImageView captchaImage;
    private EditText imgCodeEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEvents() {
        // The presenter is created and attached here and also assigned to the inherited presenter
        // field, which gives the base class a reference to it.
        modifyPhonePresenter = new ModifyPhonePresenter();
        modifyPhonePresenter.attachView(this);
        presenter = modifyPhonePresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view setup happens in the Bundle overload of initView rather than in the empty
        // no-argument override, so that the countdown can be restored from savedInstanceState.
        initData();
        initView(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    protected void initView(Bundle savedInstanceState) {
        setTitleName("手机号");
        commitLayout = (LinearLayout) findViewById(R.id.ll_commit);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_code);
        sendCodeButton = (TimeButton) findViewById(R.id.tb_send_code);
        captchaImage = (ImageView) findViewById(R.id.iv_img_code);
        imgCodeEdit = (EditText) findViewById(R.id.ed_img_code);

        captchaImage.setOnClickListener(captchaClickListener);

        // The captcha URL is imgCodeUrl followed by the uuid stored under this screen's key, and
        // the colour resource is shown while the image loads.
        ImageLoader.loadWithPlaceholder(this, ImgCodeLimiter.imgCodeUrl + ImgCodeLimiter.getInstance().getUuid(ImgCodeLimiter.spModifyPhoneUuid), R.color.ceaedf4, captchaImage);
        Logger.e(" LauncherUtil  ModifyPhoneActivity   第一次展示图形验证 " + ImgCodeLimiter.getInstance().getUuid(ImgCodeLimiter.spModifyPhoneUuid));
        // Passing this activity as the OnTimeOver callback is what makes onTimeOver run when a
        // countdown ends.
        sendCodeButton.restoreCountdown(savedInstanceState, this);

        // The send button starts selected and disabled, and stays that way until phoneWatcher sees
        // an 11-character number.
        sendCodeButton.setSelected(true);
        sendCodeButton.setEnabled(false);
        // A 60 000 ms countdown, shown with an "S" suffix; the idle text appears whenever no
        // countdown is running.
        sendCodeButton.setCountdownSuffix("S")
                .setIdleText("发送验证码")
                .setDuration(60 * 1000);
        sendCodeButton.setOnClickListener(sendCodeClickListener);

        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
        // Commit stays disabled until the phone has 11 characters and the SMS code is not empty.
        commitLayout.setEnabled(false);
    }

    private void sendVerificationCode() {

        // The image code is checked first: when it is empty a toast is shown and nothing is sent.
        if (CommonUtils.isEmpty(imgCodeEdit.getText().toString())) {
            CommonUtils.showToast("请输入图形验证码");
            return;
        }
        // An empty phone field returns silently. The phone is trimmed, the image code is sent as
        // typed, and the uuid is read from the same key that loaded the picture, so both refer to
        // the same challenge.
        if (!phoneEdit.getText().toString().isEmpty()) {
            modifyPhonePresenter.sendCode(phoneEdit.getText().toString().trim(),imgCodeEdit.getText().toString(),ImgCodeLimiter.getInstance().getUuid(ImgCodeLimiter.spModifyPhoneUuid));
        }
    }

    @Override
    public void onSendCodeSuccess(BaseBean baseBean) {

        // When errorname is "ErrorImgVerify" the captcha was wrong: a new image is loaded under a
        // new uuid and the server's description is shown. No countdown starts, so the user can
        // retry at once. A null bean does nothing.
        if (baseBean != null && !CommonUtils.isEmpty(baseBean.getErrorname()) && baseBean.getErrorname().equals("ErrorImgVerify")){
            refreshCaptcha();
            CommonUtils.showToast(baseBean.getDescription());
        } else if (baseBean != null) {
            // On success the phone field is locked, so the code stays tied to the number it was
            // sent to. The send button is disabled for the 60-second countdown; onTimeOver later
            // lifts the phone lock.
            sendCodeButton.setTextColor(getResources().getColor(R.color.gray9));
            phoneEdit.setEnabled(false);
            sendCodeButton.setEnabled(false);
            sendCodeButton.setSelected(true);
            sendCodeButton.startCountdown(true);
            CommonUtils.showToast(baseBean.getDescription());
        }
    }

    public void onCommit(View view) {

        // The change is confirmed in a dialog first. Only the positive button calls changePhone,
        // with the trimmed phone and SMS code, and the negative button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_tip));
        builder.setMessage(getString(R.string.tip_modify_phone_save));
        builder.setPositiveButton(getString(R.string.title_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                modifyPhonePresenter.changePhone(phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim());
            }
        });
        builder.setNegativeButton(getString(R.string.title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public void onChangePhoneSuccess(String token) {
        // The refresh event is posted first for any listeners; then the cached UserBean gets the
        // new number and is saved, so the locally stored profile matches the server.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REFRESH_PERSONAL_DATA"));

        UserBean resultBean = UserManager.getUserInfo();
        resultBean.setPhonenum(phoneEdit.getText().toString().trim());
        UserManager.saveUserBean(resultBean);

        CommonUtils.showToast("手机号码修改成功");
        finish();
    }

    @Override
    public void onTimeOver() {
        // Restores the active look of the send button and makes the phone editable again. The
        // button's enabled state is not changed here.
        sendCodeButton.setSelected(false);
        phoneEdit.setEnabled(true);
        sendCodeButton.setTextColor(getResources().getColor(R.color.text_login_msg_code));
    }

    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Exactly 11 characters after trimming enable the send button. For example, 10
            // characters disable it, 11 enable it and 12 disable it again; every non-11 length
            // also calls startCountdown(false).
            if (s.toString().trim().length() == 11) {
                sendCodeButton.setSelected(false);
                sendCodeButton.setEnabled(true);
                sendCodeButton.setTextColor(getResources().getColor(R.color.text_login_msg_code));
            } else {
                sendCodeButton.startCountdown(false);
                sendCodeButton.setSelected(true);
                sendCodeButton.setEnabled(false);
                sendCodeButton.setTextColor(getResources().getColor(R.color.gray9));
            }

            // The commit rule is repeated in codeWatcher because either field may be the last one
            // edited.
            if (codeEdit.getText().toString().trim().length() > 0 && s.toString().trim().length() == 11) {
                commitLayout.setBackgroundResource(R.drawable.blue_btn_bg);
                commitLayout.setEnabled(true);
            } else {
                commitLayout.setBackgroundResource(R.drawable.gray_btn_bg);
                commitLayout.setEnabled(false);
            }
        }
    };


    /**
     * The same commit check as in phoneWatcher, run when the SMS code field changes.
     */
    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 根据 手机号 和 验证码 的输入情况, 改变提交button的样式和功能
            if (s.toString().trim().length() > 0 && phoneEdit.getText().toString().trim().length() == 11) {
                commitLayout.setBackgroundResource(R.drawable.blue_btn_bg);
                commitLayout.setEnabled(true);
            } else {
                commitLayout.setBackgroundResource(R.drawable.gray_btn_bg);
                commitLayout.setEnabled(false);
            }
        }
    };

    private View.OnClickListener sendCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendVerificationCode();
        }
    };

    /**
     * 更换验证码
     */
    private View.OnClickListener captchaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshCaptcha();
        }
    };

    @Override
    public void onClickLeft(View v) {
        // The keyboard is hidden before the base class handles the back action.
        hideKeyboard();
        super.onClickLeft(v);
    }

    /**
     * Used both by tapping the image and by an ErrorImgVerify reply. generateUuid replaces the
     * stored uuid before the reload, so the new image and the next sendCode use the same value.
     */
    private void refreshCaptcha() {
        ImgCodeLimiter.getInstance().generateUuid(ImgCodeLimiter.spModifyPhoneUuid);
        Logger.e(" LauncherUtil  FindPasswordObtainCodeActivity   刷新图片验证码 " + ImgCodeLimiter.getInstance().getUuid(ImgCodeLimiter.spModifyPhoneUuid));
        ImageLoader.loadWithPlaceholder(this, ImgCodeLimiter.imgCodeUrl + ImgCodeLimiter.getInstance().getUuid(ImgCodeLimiter.spModifyPhoneUuid), R.color.ceaedf4, captchaImage);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the uuid kept under this screen's key once the activity is destroyed.
        ImgCodeLimiter.getInstance().clearKey(ImgCodeLimiter.spModifyPhoneUuid);
    }

    // 隐藏软键盘
    private void hideKeyboard() {
        // With no focused view there is no window token, so nothing is hidden.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
