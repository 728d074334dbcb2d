/*
 * Shows a modal privacy consent dialog whose body text, link label and detail URL come from the
 * remote config map, falling back to a built-in link label. onCreate loads the config values
 * before building the views, so the link label and body text exist when the views are filled, then
 * sizes the window. Each button click first reports the user's choice through the privacy
 * interactor, then runs local follow-up work: agreeing stores the accepted protocol version,
 * starts analytics and closes the dialog, while refusing leaves it open.
 */
package com.mivanix.login.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivanix.login.R;
import com.mivanix.login.account.PrivacyInteractorImpl;
import com.mivanix.login.interactor.PrivacyInteractor;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.umeng.UmengInitializer;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.ToastUtils;

public class UserPrivacyDialog extends Dialog implements PrivacyInteractor.AddUserAgreementCallBack {

    /**
     * Optional hooks for the host, run after the choice has been reported but before the dialog
     * reacts further.
     */
    interface OnBtnClickCallBack {
        void onCancel();

        void onSure();
    }

    private final PrivacyInteractor privacyInteractor = new PrivacyInteractorImpl();
    private String privacyContent;
    private String privacyDetailUrl;
    private String privacyClickText;
    /**
     * May stay null; both click handlers check it before calling.
     */
    private OnBtnClickCallBack btnClickCallBack;

    public UserPrivacyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Inflated with no parent, so the dialog window alone decides the final width and height
        // below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_user_privacy, null);
        // Must run before initView, because the link text and body text read the fields it fills.
        initData();
        initView(view);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // With both outside taps and back disabled, the dialog can only be left through one of its
        // two buttons.
        setCancelable(false);
        getWindow().setDimAmount(0.4f);
        Point displayPoint = new Point();
        getWindow().getWindowManager().getDefaultDisplay().getSize(displayPoint);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width is 87% of the screen, e.g. a 1080 px wide display gives a 939 px dialog.
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.87);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    private void initData() {
        privacyContent = ConfigManager.getInstance().getConfigMap().get("YiChePrivacyAgreementContent");
        privacyDetailUrl = ConfigManager.getInstance().getConfigMap().get("YiChePrivacyAgreementContentDetailURL");
        privacyClickText = ConfigManager.getInstance().getConfigMap().get("YiChePrivacyAgreementContentClick");
    }

    private void initView(View view) {

        TextView cancelBtn = view.findViewById(R.id.tv_cancel);
        TextView sureBtn = view.findViewById(R.id.tv_sure_privacy);
        TextView privacyDetail = view.findViewById(R.id.tv_privacy_jump);
        TextView privacyAgreementText = view.findViewById(R.id.tv_agreement_ontent);
        setAgreementLinkText(privacyDetail);
        // An empty config value keeps whatever body text the layout already defines.
        if (!CommonUtils.isEmpty(privacyContent)) {
            privacyAgreementText.setText(privacyContent);
        }
        bindButtonListeners(cancelBtn, sureBtn);
    }

    private void bindButtonListeners(TextView cancelBtn, TextView sureBtn) {
        cancelBtn.setOnClickListener(this::onRejectClick);
        sureBtn.setOnClickListener(this::onAgreeClick);
    }

    /**
     * Refusing never dismisses the dialog: a logged-in user is logged out and sent to login,
     * anyone else only sees a toast and stays on the dialog.
     */
    private void onRejectClick(View view) {
        privacyInteractor.addUserAgreement(false, this);
        if (btnClickCallBack != null) {
            btnClickCallBack.onCancel();
        }
        if (UserManager.isLoggedIn()) {
            UserManager.logout();
            LoginRouter.jumpToLogin(getOwnerActivity());
        } else {
            ToastUtils.showToast("根据相关规定，请您阅读并同意隐私政策");
        }
    }

    /**
     * Clears the show flag and saves the current config protocol version, so later checks can tell
     * this version was accepted; analytics starts only after consent.
     */
    private void onAgreeClick(View view) {
        privacyInteractor.addUserAgreement(true, this);
        SpHelper.getInstance().putBoolean("SP_SHOW_USERAGREEMENT_ID", false);
        String UserProtocolVersion = ConfigManager.getInstance().getConfigMap().get("UserProtocolVersion");
        SpHelper.getInstance().putString("SP_UserProtocolVersion", UserProtocolVersion);
        UmengInitializer.init(MyApplication.getApplication());
        if (btnClickCallBack != null) {
            btnClickCallBack.onSure();
        }
        dismiss();
    }

    private void setAgreementLinkText(TextView textView) {
        if (CommonUtils.isEmpty(privacyClickText)) {
            // Falls back to a built-in label so the link is never empty.
            privacyClickText = "《示例应用隐私政策及用户协议》";
        }
        String clickableSpanText = privacyClickText;
        SpannableStringBuilder texts = new SpannableStringBuilder();
        texts.append("查看完整版" + privacyClickText);
        // Only the part after the fixed prefix is clickable and colored
        texts.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // With no detail URL configured, tapping the link does nothing.
                if (CommonUtils.isEmpty(privacyDetailUrl)) {
                    return;
                }
                JumpPageUtils.nativeJump(getContext(), privacyDetailUrl);
            }
        }, "查看完整版".length(), ("查看完整版" + clickableSpanText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Used only for styling: it colours the label and turns the underline off instead of
        // drawing one.
        texts.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FF3477FF"));
                ds.setUnderlineText(false);
            }
        }, "查看完整版".length(), ("查看完整版" + clickableSpanText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(texts);
    }


    public void setBtnClickCallBack(OnBtnClickCallBack callBack) {
        btnClickCallBack = callBack;
    }

    /**
     * The click handlers do not wait for this result; success and error are both ignored here.
     */
    @Override
    public void onAddUserAgreementSuccess(BaseBean<Object> objectBaseBean) {

    }

    @Override
    public void onError(int code, String msg) {

    }
}
