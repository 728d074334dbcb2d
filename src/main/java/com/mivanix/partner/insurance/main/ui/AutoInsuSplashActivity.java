/*
 * Splash screen for the insurance module that checks access before the list opens. It calls the
 * auth presenter on create. Success opens AutoInsuListActivity and closes this screen. Failure
 * shows the no-access layout with the server's message.
 */
package com.mivanix.partner.insurance.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuAuthBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.insurance.main.contract.AutoInsuListContract;
import com.mivanix.partner.insurance.main.presenter.AutoInsuAuthPresenter;

public class AutoInsuSplashActivity extends BaseUIActivity implements AutoInsuListContract.View {

    @BindView(R.id.ll_no_auth)
    LinearLayout llNoAuth;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    /**
     * Assigned only in initEvents, which must already have run when onCreate calls getInsuAuth, or
     * that call hits null.
     */
    private AutoInsuAuthPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_insu_noauth;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Issued after super.onCreate, so the layout views are bound before any callback can touch
        // them.
        presenter.getInsuAuth();
    }

    @Override
    protected void initEvents() {
        presenter = new AutoInsuAuthPresenter();
        // The presenter is also handed to the base class through its presenter field.
        super.presenter = presenter;
    }

    private void showNoAuth(String msg) {
        llNoAuth.setVisibility(View.VISIBLE);
        // A null or empty message leaves the text from the layout, so the panel never shows blank
        // text.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
    }

    @Override
    public void onGetInsuAuth(InsuAuthBean bean) {
        startActivity(new Intent(this, AutoInsuListActivity.class));
        // Finishing removes the splash from the back stack, so Back from the list does not return
        // here.
        finish();
    }

    @Override
    public void onGetAuthFailed(int code, String message) {
        showNoAuth(message);
    }
}
