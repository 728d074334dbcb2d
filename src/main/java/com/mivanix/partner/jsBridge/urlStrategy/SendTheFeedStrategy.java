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
import com.mivanix.partner.market.activity.SendTheFeedActivity;

@Route(path = "/jsbridge/SendTheFeed")
public class SendTheFeedStrategy implements JsBridgeStrategyService, IUrlStrategy {
    @Override
    public void init(Context context) {

    }

    @Override
    public void urlLoadingStrategy(Context context, String url) {
        // Only a JSBridgeActivity has the webview the callback needs, so other contexts register
        // nothing.
        if (context instanceof JSBridgeActivity) {
            String callbackstatus = UrlUtils.getUrlParam(url, "jsCallback");
            SendTheFeedActivity.setJsCallback(new JSCallback(((JSBridgeActivity) context).webview, callbackstatus));
        }
        //修改host
        url = url.replaceFirst(Uri.parse(url).getHost(), "www.partner-app.example");
        Uri unleashedUri = Uri.parse(url);
        context.startActivity(new Intent(Intent.ACTION_VIEW, unleashedUri));
    }

    @Override
    public void urlLoadingStrategy(WebView webView, String url) {
        urlLoadingStrategy(webView.getContext(), url);
    }

}
