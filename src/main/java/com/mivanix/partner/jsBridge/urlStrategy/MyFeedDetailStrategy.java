package com.mivanix.partner.jsBridge.urlStrategy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.router.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.urlStrategy.IUrlStrategy;
import com.mivanix.partner.common.utils.UrlUtils;
import com.mivanix.partner.homepage.myfeed.ui.MyFeedDetailActivity;

public class MyFeedDetailStrategy implements IUrlStrategy {

    @Override
    public void urlLoadingStrategy(Context context, String url) {
        if (context instanceof JSBridgeActivity) {
            String callbackstatus = UrlUtils.getUrlParam(url, "jsCallback");
            MyFeedDetailActivity.setJsCallback(new JSCallback(((JSBridgeActivity) context).webview, callbackstatus));
        }
        //修改host
        url = url.replaceFirst(Uri.parse(url).getHost(), "www.partner-app.example");
        Uri unleashedUri = Uri.parse(url);
        // The rewritten URI is the intent's data, and no extras are added.
        context.startActivity(new Intent(Intent.ACTION_VIEW, unleashedUri));
    }

    @Override
    public void urlLoadingStrategy(WebView webView, String url) {
        urlLoadingStrategy(webView.getContext(), url);
    }


}
