/*
 * Loads the configured QR code page into a web view and, when the page finishes, asks it to draw
 * the user's code through generateQrcode. There is no share button and no backend request. All
 * setup happens in onCreate on top of BaseActivity.
 */
package com.mivanix.partner.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseActivity;
import com.mivanix.partner.base.callback.OnWebViewListener;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.tools.utils.Logger;
import com.mivanix.partner.widget.EPWebView;
import com.mivanix.partner.launcher.account.AccountManager;

public class MyQrCodeActivity extends BaseActivity implements OnWebViewListener {

    private EPWebView webview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(R.string.home_mine_my_code);
        addContentView(R.layout.activity_my_qrcode);
        webview = (EPWebView) findViewById(R.id.webview);
        webview.setWebViewListener(this);
        String url = ConfigManager.getInstance().getConfigs().get("MyQRCodeHtmlLink");
        // With no configured address nothing is loaded, so the page-finished handling below has no
        // page to act on.
        if (!CommonUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void onPageFinishHandle() {
        // Without user info the id stays empty, and the URL is just the configured MyQRCode value.
        String userId = "";
        if (AccountManager.getUserInfo() != null) {
            userId = AccountManager.getUserInfo().getUserid();
        }
        String url = ConfigManager.getInstance().getConfigs().get("MyQRCode") + userId;

        Logger.d("--------myQRCode:" + url);
        webview.callJsFunc("generateQrcode", new String[]{url});

    }


    /**
     * These callbacks are left empty; only the page-finished event is handled.
     */
    @Override
    public void onCallNative(int selector, String params) {

    }

    @Override
    public void onRedirect(String redirectUrl) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onValueResult(String str, String url) {

    }
}
