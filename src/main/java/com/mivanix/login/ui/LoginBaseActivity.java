/*
 * Provides the shared shell for the login screens: header image, login button, join and switch
 * links, and version text. Subclasses fill the middle through inflateContent. It implements
 * LoginContract.View with no-op defaults that subclasses override. The login button starts
 * disabled, subclasses enable it through setLoginButtonEnabled, and its clicks lead to
 * submitLogin. Accounts tied to several dealers go through LoginChooseDealerActivity, and the
 * chosen dealer id is combined with the user id kept from onChooseLoginDealer before login is
 * retried. A layout listener hides the header while the keyboard is up.
 */
package com.mivanix.login.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.login.R;
import com.mivanix.login.bean.LoginDealerBean;
import com.mivanix.login.contract.LoginContract;
import com.mivanix.login.presenter.LoginPresenter;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.umeng.UmengInitializer;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observer;

/**
 * 登录界面的基类，提供公共的布局与逻辑
 */
public abstract class LoginBaseActivity extends BaseUIActivity implements LoginContract.View {

    private ImageView ivHeader;
    private FrameLayout contentLayout;
    protected Button loginButton;
    private TextView joinText;
    private TextView switchText;
    private TextView versionText;

    /**
     * Created in initEvents and also assigned to the inherited presenter field; subclasses send
     * every login and code request through it.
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
        // Full-screen flags hide the status bar for the login screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        ivHeader = (ImageView) findViewById(R.id.iv_header);
        contentLayout = (FrameLayout) findViewById(R.id.fl_content_enter);
        loginButton = (Button) findViewById(R.id.btn_login);
        joinText = (TextView) findViewById(R.id.tv_join);
        switchText = (TextView) findViewById(R.id.tv_switch);
        versionText = (TextView) findViewById(R.id.tv_version);
        bindBaseListeners();
        inflateContent(contentLayout);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init();
    }

    /**
     * 用于向contentLayout添加布局
     *
     * @param contentLayout
     */
    protected abstract void inflateContent(FrameLayout contentLayout);

    private void bindBaseListeners() {
        loginButton.setEnabled(false); // default state to disable
        // Each item that this chain on the login button delivers to onNext runs submitLogin;
        // completion and errors are ignored.
        RxView.clicks(loginButton).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                submitLogin();
            }
        });

        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderClick();
            }
        });

        // The head image saved by the last successful login is shown with a border; when none is
        // stored, the layout's default image stays.
        String headImageUrl = SpHelper.getInstance().getString("login_user_head_image", "");
        if (!TextUtils.isEmpty(headImageUrl)) {
            ImageLoader.loadWithBorderColor(this, headImageUrl, R.drawable.icon_im_head_default, ivHeader, "#7F8080");
        }

        versionText.setText("Android " + CommonUtils.getVersionName());
        versionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVersionClick();
            }
        });

        listenKeyboardVisibility();
    }

    /**
     * Hook for header taps; it does nothing here and is overridden by LoginActivity.
     */
    public void onHeaderClick() {

    }

    public void onVersionClick() {

    }

    /**
     * 提交登录
     */
    protected abstract void submitLogin();

    @Override
    protected void initEvents() {
        // The presenter receives this activity as its LoginContract.View, so its callbacks land in
        // the methods below or in subclass overrides.
        loginPresenter = new LoginPresenter(this);
        presenter = loginPresenter;
    }

    public void clickJoin(View view) {
        JSBridgeActivity.callActivity(this, ConfigManager.getInstance().getConfig("YiCheUserRegisterUrl"));
    }

    public void clickSwitch(View view) {

    }

    /**
     * Background and enabled state always change together, so a gray button can never be clicked.
     */
    protected void setLoginButtonEnabled(boolean enabled) {
        if (enabled) {
            loginButton.setBackgroundResource(R.drawable.bg_login_btn_blue);
            loginButton.setEnabled(true);
        } else {
            loginButton.setBackgroundResource(R.drawable.bg_login_btn_gray);
            loginButton.setEnabled(false);
        }
    }

    protected void setSwitchText(String text) {
        switchText.setText(text);
    }

    /**
     * Kept from onChooseLoginDealer until the dealer choice returns; the account is stored after
     * login only when it is non-empty.
     */
    private String pendingAccount = "";
    private String pendingUserId = "";

    private static final int REQUEST_CODE_CHOOSE_DEALER = 5001;

    @Override
    public void onAccountLogin(UserBean userBean) {

    }

    @Override
    public void onPhoneLogin(UserBean userBean) {

    }

    @Override
    public void onAccountLoginFailed() {

    }

    @Override
    public void onObtainCode(String type, String message, String errorCode) {

    }

    @Override
    public void onObtainCodeFailed() {

    }

    @Override
    public void onQRcodeLogin(UserBean userBean) {

    }

    @Override
    public void onNoBindDealer(String linkUrl) {
        JSBridgeActivity.callActivity(this, linkUrl);
    }

    @Override
    public void onChooseLoginDealer(String message, String userId, ArrayList<LoginDealerBean> datas) {
        pendingAccount = message;
        pendingUserId = userId;
        LoginChooseDealerActivity.start(this, datas, REQUEST_CODE_CHOOSE_DEALER);
    }

    @Override
    public void onLoginByUserId(UserBean bean) {
        // 登录成功
        UmengInitializer.addAlias(bean.getUserid());

        LoginActivity.resetLoginSession(this);
        RxBus.getInstance().dispatch("event_user_changed", bean);
        if (!CommonUtils.isEmpty(pendingAccount)) {
            SpHelper.getInstance().putString("login_user_account", pendingAccount);
            SpHelper.getInstance().putString("login_user_head_image", bean.getHeadimgsrc());
        }
        finish();
    }

    /**
     * Treats the keyboard as shown when the visible frame ends more than 100dp above the root's
     * bottom. For example, at density 3 the threshold is 300px, so a 780px gap counts as visible.
     */
    private boolean isKeyboardVisible(View activityRootView) {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        activityRootView.getWindowVisibleDisplayFrame(r);

        final int heightDiff = activityRootView.getBottom() - r.bottom;
        // if more than 100dp, its probably a keyboard...
        return heightDiff > 100 * activityRootView.getResources().getDisplayMetrics().density;
    }

    /**
     * 监听键盘是否显示
     */
    protected void listenKeyboardVisibility() {
        // Every layout pass posts a check 100ms later. The check is skipped once the activity is
        // finishing or the header view is missing.
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                activityRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || ivHeader == null) {
                            return;
                        }
                        if (isKeyboardVisible(activityRootView)) {
                            hideHeaderImage();
                        } else {
                            showHeaderImage();
                        }
                    }
                }, 100);
            }
        });
    }

    protected void hideHeaderImage() {
        ivHeader.setVisibility(View.GONE);
    }

    protected void showHeaderImage() {
        ivHeader.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful dealer selection with a non-null dealer retries the login, using the
        // dealer's account id and the saved user id.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_DEALER) {
            LoginDealerBean dealerBean = data.getParcelableExtra("select_dealer");
            if (dealerBean != null) {
                loginPresenter.doLoginByUsedId(dealerBean.getDasAccountId(), pendingUserId);
            }
        }
    }

}
