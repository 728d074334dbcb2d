/*
 * Shows the user agreement page and makes the user accept or decline it before leaving. The page
 * address comes from the UserProtocolLink config entry. Accepting stores a flag marking the
 * agreement as shown, along with the current UserProtocolVersion, reports acceptance through the
 * presenter and closes the screen. Declining reports refusal, logs the user out and opens code
 * login. The left title button is hidden and the back key is swallowed, so these two buttons are
 * the only way out.
 */
package com.mivanix.login.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.login.R;
import com.mivanix.login.contract.PrivacyContract;
import com.mivanix.login.presenter.PrivacyPresenter;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter;
import com.mivanix.partner.common.router.jsBridge.JSWebView;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;

@Route(path = "/login/Privacy")
public class PrivacyActivity extends BaseUIActivity implements PrivacyContract.View {
    private PrivacyPresenter presenter;
    private String mUrl = "";
    private JSWebView webview;
    private TextView tvCancel, agreeButton;
    private RelativeLayout bottomLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_privacy_preview;
    }

    @Override
    protected void initEvents() {
        presenter = new PrivacyPresenter(this);
        // Also assigned to the base presenter field so the base activity holds the same presenter.
        super.presenter = presenter;
    }

    @Override
    protected void initView() {
        webview = findViewById(R.id.webview);
        bottomLayout = findViewById(R.id.layout_bottom);
        tvCancel=findViewById(R.id.tv_cancel);
        agreeButton=findViewById(R.id.tv_agree);

        tvCancel.setOnClickListener(onClickListener);
        agreeButton.setOnClickListener(onClickListener);
        mUrl = ConfigManager.getInstance().loadConfigMap().get("UserProtocolLink");

        setTitleName(getString(R.string.privacy_title));
        setLeftButtonVisible(false);
        // With no configured link the web view stays blank, but both buttons still work.
        if (!CommonUtils.isEmpty(mUrl)) {
            webview.loadUrlWithCookies(mUrl);
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                presenter.addUserAgreement(false);
                UserManager.logout();
                LoginRouter.openCodeLoginAndFinish(PrivacyActivity.this);
            } else if (id == R.id.tv_agree) {
                // The flag and the protocol version are stored locally before acceptance is
                // reported to the presenter.
                SpHelper.getInstance().putBoolean("SP_SHOW_USERAGREEMENT_ID", false);
                String mUserProtocolVersion = ConfigManager.getInstance().loadConfigMap().get("UserProtocolVersion");
                SpHelper.getInstance().putString("SP_UserProtocolVersion", mUserProtocolVersion);
                presenter.addUserAgreement(true);
                finish();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed to the superclass, so its default back handling doesn't run and the
        // key cannot dismiss this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAddUserAgreementSuccess(BaseBean<Object> baseBean) {

    }


}
