/*
 * Serves as the shared shell for the login screens: a full-screen layout with a header image, a
 * content frame, a login button and footer links, into which each subclass inflates its own form.
 * During onCreate the frame is handed to inflateContent, then bindEvents wires the button, header
 * and version label. It also starts a layout listener that hides the header while the soft
 * keyboard is open. Subclasses supply doLogin, which the button's observer calls, and enable the
 * button through setLoginButtonEnabled as their inputs change. The presenter made in initListeners
 * reports back through the LoginContract.View callbacks, which are empty here so subclasses
 * override only the results they handle.
 */
package com.mivanix.partner.launcher.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.base.BaseUIActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.UserBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.tools.utils.SharedPrefsUtil;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.jsBridge.JSBridgeActivity;
import com.mivanix.partner.launcher.presenter.LoginPresenter;
import com.mivanix.partner.launcher.contract.LoginContract;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observer;

public abstract class LoginBaseActivity extends BaseUIActivity implements LoginContract.View {

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.fl_content_enter)
    FrameLayout flContentEnter;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Same object as the inherited presenter field, kept with its concrete type so subclasses can
     * call login methods on it without a cast.
     */
    protected LoginPresenter loginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_base;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadVisible(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs inside this onCreate, so a subclass's inflateContent executes before the rest of
        // that subclass's own onCreate body; flContentEnter must already be bound once
        // super.onCreate returns.
        inflateContent(flContentEnter);
        bindEvents();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init();
    }

    protected abstract void inflateContent(FrameLayout flContentEnter);

    private void bindEvents() {
        // Starts disabled; subclasses turn it on later through setLoginButtonEnabled.
        btnLogin.setEnabled(false);
        // onNext is the only path from the button to doLogin; completion and errors are ignored.
        RxView.clicks(btnLogin).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object aVoid) {
                doLogin();
            }
        });
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderClick();
            }
        });

        // The stored avatar address is loaded only when non-empty; otherwise the layout's default
        // header image stays.
        String headUrl = SharedPrefsUtil.getInstance().getString("login_user_head_image", "");
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.loadHeadImage(this, headUrl, R.drawable.icon_im_head_default, ivHeader, "#7F8080");
        }
        tvVersion.setText("Android " + CommonUtils.getVersionName());
        tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVersionClick();
            }
        });
        listenKeyboardLayout();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListeners() {
        loginPresenter = new LoginPresenter(this);
        presenter = loginPresenter;
    }

    public void clickJoin(View v) {
        // The registration page address is read from ConfigManager on every click rather than
        // cached.
        JSBridgeActivity.callActivity(this, ConfigManager.getInstance().getConfigValue("YiCheUserRegisterUrl"));
    }

    public void clickSwitch(View v) {
    }

    public void onHeaderClick() {
    }

    public void onVersionClick() {
    }

    @Override
    public void onNoBindDealer(String headImg) {
        // Opens the received string as the target page in JSBridgeActivity.
        JSBridgeActivity.callActivity(this, headImg);
    }

    /**
     * Background and enabled state change together, so a disabled button always looks gray and an
     * enabled one blue.
     */
    protected void setLoginButtonEnabled(boolean enable) {
        if (enable) {
            btnLogin.setBackgroundResource(R.drawable.bg_login_btn_blue);
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setBackgroundResource(R.drawable.bg_login_btn_gray);
            btnLogin.setEnabled(false);
        }
    }

    protected void setSwitchText(String text) {
        tvSwitch.setText(text);
    }

    /**
     * Compares the root view's bottom with the bottom of the visible window frame; a gap above 100
     * dp counts as a keyboard. For example, at density 3 the threshold is 300 px, so a root bottom
     * of 2000 with a visible bottom of 1200 gives 800 and reports true.
     */
    private boolean isKeyboardVisible(View rootView) {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int visibleHeight = rect.bottom;
        int heightDiff = rootView.getBottom() - visibleHeight;
        if (heightDiff > 100 * dm.density) {
            return true;
        }

        return false;
    }

    protected void listenKeyboardLayout() {
        final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each layout pass queues a check 100 ms later instead of reading the frame at
                // once; the guard inside stops work once the activity is finishing or unbind has
                // cleared ivHeader.
                contentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || ivHeader == null) {
                            return;
                        }

                        if (isKeyboardVisible(contentView)) {
                            hideHeader();
                        } else {
                            showHeader();
                        }
                    }
                },100);
            }
        });
    }

    protected void hideHeader() {
        ivHeader.setVisibility(View.GONE);
    }

    protected void showHeader() {
        ivHeader.setVisibility(View.VISIBLE);
    }

    protected abstract void doLogin();

    @Override
    public void onPhoneLogin(UserBean userBean) {

    }

    @Override
    public void onQRcodeLogin(UserBean userBean) {

    }

    @Override
    public void onAccountLogin(BaseBean<UserBean> accountLoginResp) {

    }

    @Override
    public void onAccountLoginFailed() {

    }

    @Override
    public void onObtainCode(String obtainCodeResp, String phoneNum) {

    }

    @Override
    public void onObtainCodeFailed() {

    }
}
