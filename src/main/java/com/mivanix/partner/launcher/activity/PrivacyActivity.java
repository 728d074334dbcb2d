/*
 * Shows the user protocol page and forces a decision: back is swallowed, so the only ways out are
 * the agree and cancel buttons. Agreeing records consent and closes the page. Cancelling records
 * refusal, logs the account out and restarts at the login screen in a fresh task.
 */
package com.mivanix.partner.launcher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.tools.utils.SharedPrefsUtil;
import com.mivanix.partner.widget.EPWebView;
import com.mivanix.partner.launcher.utils.AccountManager;

/**
 * @Description: 隐私政策展示页面
 *
 */
public class PrivacyActivity extends BaseNetActivity {
    private String mUrl = "";
    @BindView(R.id.webview)
    EPWebView webview;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_h5_privacy_preview);
        unbinder = ButterKnife.bind(this);
        // Called explicitly after binding because initView uses the bound webview.
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The address is taken from the configuration map under this key; when it is empty the web
        // view is left unloaded.
        mUrl = (String) ConfigManager.getInstance().getConfigMap().get("UserProtocolLink");
        setTitleName(getString(R.string.privacy_title));
        setLeftButtonVisible(false);
        if (!CommonUtils.isEmpty(mUrl)) {
            webview.loadUrlWithCookies(mUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断当前是否是back返回键被按下
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回false表示不做任何响应
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings after the parent's teardown.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                // Stores this preference flag as false along with the agreed state before closing.
                SharedPrefsUtil.getInstance().putBoolean("SP_SHOW_USERAGREEMENT_ID", false);
                AccountManager.setPrivacyAgreed(PrivacyActivity.this, true, null);
                this.finish();
                break;
            case R.id.tv_cancel:
                AccountManager.setPrivacyAgreed(PrivacyActivity.this, false, null);
                AccountManager.logout();
                this.finish();
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every other activity of the task, so
                // login becomes the only screen and back cannot return into the app.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.startActivity(intent);
                break;
        }
    }
}
