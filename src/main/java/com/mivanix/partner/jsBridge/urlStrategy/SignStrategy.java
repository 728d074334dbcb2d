package com.mivanix.partner.jsBridge.urlStrategy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.partner.common.router.arouter.service.common.JsBridgeStrategyService;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.router.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.urlStrategy.IUrlStrategy;
import com.mivanix.partner.common.utils.UrlUtils;
import com.mivanix.partner.common.view.activity.SignatureActivity;

@Route(path = "/jsbridge/Sign")
public class SignStrategy implements JsBridgeStrategyService, IUrlStrategy {

    @Override
    public void init(Context paramContext) {

    }

    @Override
    public void urlLoadingStrategy(Context context, String url) {
        // The callback must be set before startActivity, so it is in place when the signature
        // screen needs it.
        if (context instanceof JSBridgeActivity) {
            String callbackstatus = UrlUtils.getUrlParam(url, "jsCallback");
            SignatureActivity.setJsCallback(new JSCallback(((JSBridgeActivity) context).webview, callbackstatus));
        }
        //修改host
        url = url.replaceFirst(Uri.parse(url).getHost(), "www.partner-app.example");
        Uri unleashedUri = Uri.parse(url);
        context.startActivity(new Intent(Intent.ACTION_VIEW, unleashedUri));
    }

    @Override
    public void urlLoadingStrategy(WebView paramWebView, String paramString) {
        urlLoadingStrategy(paramWebView.getContext(), paramString);
    }
}
