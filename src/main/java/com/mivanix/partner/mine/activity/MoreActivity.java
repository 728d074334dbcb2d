/*
 * Shows the "More" screen with two rows, one for the about page and one for the service agreement.
 * Clicks on both rows reach onViewClicked through the ButterKnife binding made in initViews and
 * released in onDestroy.
 */
package com.mivanix.partner.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.config.ConfigManager;

/**
 * 更多 UI类
 */
public class MoreActivity extends BaseNetActivity {
    private Unbinder unbinder;
    @BindView(R.id.rl_about)
    LinearLayout rlAbout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        addContentView(R.layout.activity_more);
        // Binding has to come after addContentView, because findRequiredView in the binding throws
        // when a row is not yet in the view tree.
        unbinder = ButterKnife.bind(this);

        setTitleName(getString(R.string.more));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the binding, which detaches both click listeners and clears rlAbout.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_about, R.id.rl_service_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rl_service_agreement:
                // The agreement URL comes from the config map under "ServiceAgreement", and the
                // cast assumes the stored value is a String. The result is passed to
                // JSBridgeActivity as the page to open.
                String agreementUrl = ConfigManager.getInstance().getConfigMap().get("ServiceAgreement");
                Logger.d("" + agreementUrl);
                JSBridgeActivity.callActivity(this,agreementUrl);
                break;
        }
    }
}
