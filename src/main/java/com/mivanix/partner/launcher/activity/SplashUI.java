/*
 * Splash screen in presenter form: initView sets up the full-screen layout, initEvents creates
 * SplashPresenter, and the presenter drives navigation through the four SplashContract.View
 * methods.
 */
package com.mivanix.partner.launcher.activity;

import android.view.WindowManager;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter2;
import com.mivanix.partner.launcher.contract.SplashContract;
import com.mivanix.partner.launcher.presenter.SplashPresenter;

public class SplashUI extends BaseUIActivity implements SplashContract.View {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        setHeadVisible(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initEvents() {
        // Assigned to the base class's presenter field, so the base class can reach it.
        presenter = new SplashPresenter(activity);
    }

    @Override
    public void toNavigationUI() {
        openActivityAndFinish(NavigationActivity.class);
    }

    @Override
    public void toOpenScreenAdUI() {
        // No EXTRA_AD_INFO is passed, so OpenScreenAdActivity runs its 6-second default with no
        // image.
        openActivityAndFinish(OpenScreenAdActivity.class);
    }

    @Override
    public void toLoginUI() {
        LoginRouter.openCodeLoginAndFinish(this);
    }

    @Override
    public void toMainUI() {
        LoginRouter2.openMain(this);
    }
}
