package com.mivanix.partner.jsBridge.urlStrategy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.partner.common.router.arouter.service.common.JsBridgeStrategyService;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.urlStrategy.IUrlStrategy;
import com.mivanix.partner.common.utils.UrlUtils;
import com.mivanix.partner.common.view.activity.CameraLicenseActivity;

/**
 * 拍照desc
 */
@Route(path = "/jsbridge/CameraLisence")
public class CameraLisenceStrategy implements JsBridgeStrategyService, IUrlStrategy {

    @Override
    public void init(Context context) {
    }

    @Override
    public void urlLoadingStrategy(Context context, String url) {
        // Only a JSBridgeActivity exposes a webview to bind the callback to, so other contexts
        // skip this step.
        if (context instanceof JSBridgeActivity) {
            String callbackstatus = UrlUtils.getUrlParam(url, "jsCallback");
            CameraLicenseActivity.setJsCallback(new JSCallback(((JSBridgeActivity) context).webview, callbackstatus));
        }
        //修改host
        Uri unleashedUri = Uri.parse(url.replaceFirst(Uri.parse(url).getHost(), "www.partner-app.example"));
        String data = JSBridgeUtils.getUriParamData(unleashedUri);
        Intent intent = new Intent(Intent.ACTION_VIEW, unleashedUri);
        intent.putExtra("camera_params", data);
        context.startActivity(intent);
    }

    @Override
    public void urlLoadingStrategy(WebView webView, String url) {
        urlLoadingStrategy(webView.getContext(), url);
    }
}
