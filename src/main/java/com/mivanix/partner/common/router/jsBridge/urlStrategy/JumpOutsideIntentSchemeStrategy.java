/*
 * Opens a URL through an ACTION_VIEW intent that names no package, so the system chooses another
 * installed app to handle it. The WebView entry point only passes on the view's context.
 */
package com.mivanix.partner.common.router.jsBridge.urlStrategy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * A page configured to open outside the app: the system hands the URL to the browser.
 */
public class JumpOutsideIntentSchemeStrategy implements IUrlStrategy {

    @Override
    public void urlLoadingStrategy(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an Activity has no task to join, so without NEW_TASK startActivity
        // fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no app handles the URL, the error is only printed and nothing opens.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void urlLoadingStrategy(WebView webView, String url) {
        // webView must not be null; its context starts the intent.
        urlLoadingStrategy(webView.getContext(), url);
    }
}
