/*
 * Shows the user's QR code in a web view. The page address comes from config key
 * "MyQRCodeHtmlLink"; once the page finishes loading, the page's JavaScript function
 * generateQrcode is called with the config value "MyQRCode" followed by the user id. The other web
 * view callbacks are empty.
 */
package com.mivanix.partner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mivanix.partner.R;
import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.callback.OnWebViewListener;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.ConfigDataUtil;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.widget.EPWebView;

/**
 * 我的二维码
 */

public class MyQrCodeActivity extends BaseActivity implements OnWebViewListener{
    private EPWebView webview;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(R.string.home_mine_my_code);
        addContentView(R.layout.activity_my_qrcode);
        webview = (EPWebView) findViewById(R.id.webview);
        webview.setWebViewListener(this);
        String myQRCodeHtmlLink = (String) ConfigDataUtil.getInstance().getConfigData().get("MyQRCodeHtmlLink");
        // The page is loaded only when strIsNull rejects the link; otherwise the web view stays
        // empty.
        if(!AppUtils.strIsNull(myQRCodeHtmlLink)){
            webview.loadUrl(myQRCodeHtmlLink);
        }
    }

    @Override
    public void onPageFinishHandle() {
        // Defaults to an empty id, so with no cached user only the config prefix is passed.
        String userId = "";
        if(UserBll.getUserInfo() != null){
            userId = UserBll.getUserInfo().getUserid();
        }
        String myQRCode = (String) ConfigDataUtil.getInstance().getConfigData().get("MyQRCode");
        myQRCode += userId;
        Logger.d("--------myQRCode:" + myQRCode);
        // The combined string is wrapped in a one-element array as the function's single argument.
        webview.callJsFunc("generateQrcode", new String[]{myQRCode});
    }

    @Override
    public void onCallNative(int requestMethod, String tag) {

    }

    @Override
    public void onValueResult(String retValue, String tag) {

    }

    @Override
    public void onRedirect(String url) {

    }

    @Override
    public void onNetworkError() {

    }
}
