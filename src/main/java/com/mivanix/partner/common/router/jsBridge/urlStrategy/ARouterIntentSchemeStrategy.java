package com.mivanix.partner.common.router.jsBridge.urlStrategy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.mivanix.partner.common.router.arouter.activity.SchemeFilterActivity;
import com.mivanix.partner.common.router.jsBridge.JSConstants;

/**
 * A native page by its route alias: the URL, under the ARouter scheme, goes to
 * SchemeFilterActivity, which looks the path up in the route aliases and opens the page.
 */
public class ARouterIntentSchemeStrategy implements IUrlStrategy {

    @Override
    public void urlLoadingStrategy(Context context, String url) {
        String arouterUrl = url.replaceFirst(JSConstants.INTENT_SCHEME_YCHB, JSConstants.INTENT_AROUTER_SCHEME_REPLACE);
        Intent intent = new Intent(context, SchemeFilterActivity.class);
        intent.setData(Uri.parse(arouterUrl));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void urlLoadingStrategy(WebView webView, String url) {
        urlLoadingStrategy(webView.getContext(), url);
    }
}
