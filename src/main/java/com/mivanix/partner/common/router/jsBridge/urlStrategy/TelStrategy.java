/*
 * Turns a tel: or sms: URL into an intent for the matching system app. Both entry points end in
 * the Context version, which catches a missing handler rather than letting it fail.
 */
package com.mivanix.partner.common.router.jsBridge.urlStrategy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.mivanix.partner.common.router.jsBridge.JSConstants;

/**
 * A "tel:" or "sms:" URL: the dialer or the messaging app opens with the number.
 */
public class TelStrategy implements IUrlStrategy {

    @Override
    public void urlLoadingStrategy(Context context, String url) {
        // Only URLs starting with the SMS prefix use ACTION_SENDTO; any other URL, including tel:,
        // gets ACTION_DIAL, which fills in the dialer without placing the call.
        String action = url.startsWith(JSConstants.JS_SMS_HEAD) ? Intent.ACTION_SENDTO : Intent.ACTION_DIAL;
        Intent intent = new Intent(action, Uri.parse(url));
        // Outside an Activity there is no task to start into, so NEW_TASK is required.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no app can handle the intent, the error is only printed and nothing opens.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void urlLoadingStrategy(WebView webView, String url) {
        urlLoadingStrategy(webView.getContext(), url);
    }
}
