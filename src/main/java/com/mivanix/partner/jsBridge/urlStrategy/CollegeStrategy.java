/*
 * Sends the /jsbridge/YicheCollege bridge path to the college search screen. Both overloads end in
 * CollegeSearchActivity.launch and ignore the URL, and init does nothing.
 */
package com.mivanix.partner.jsBridge.urlStrategy;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.partner.common.router.arouter.service.common.JsBridgeStrategyService;
import com.mivanix.partner.common.router.jsBridge.urlStrategy.IUrlStrategy;
import com.mivanix.partner.homepage.yichecollege.CollegeSearchActivity;

@Route(path = "/jsbridge/YicheCollege")
public class CollegeStrategy implements IUrlStrategy, JsBridgeStrategyService {

    @Override
    public void urlLoadingStrategy(Context context, String url) {
        CollegeSearchActivity.launch(context);
    }

    @Override
    public void urlLoadingStrategy(WebView webView, String url) {
        urlLoadingStrategy(webView.getContext(), url);
    }

    @Override
    public void init(Context context) {

    }
}
