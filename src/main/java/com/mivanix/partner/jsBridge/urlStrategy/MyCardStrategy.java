/*
 * Opens the signed-in user's card preview page in the bridge web activity, whatever URL arrived.
 * The page address comes from the CardPreview config entry with the user id added to it.
 * jumpTOMyCard is public and static, so other code can open the same page without a URL.
 */
package com.mivanix.partner.jsBridge.urlStrategy;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.partner.common.router.arouter.service.common.JsBridgeStrategyService;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.router.jsBridge.urlStrategy.IUrlStrategy;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;

/**
 * 我的名片desc
 */
@Route(path = "/jsbridge/MyCard")
public class MyCardStrategy implements JsBridgeStrategyService, IUrlStrategy {
    @Override
    public void init(Context context) {

    }

    @Override
    public void urlLoadingStrategy(Context context, String url) {
        jumpTOMyCard(context);
    }

    @Override
    public void urlLoadingStrategy(WebView webView, String url) {
        urlLoadingStrategy(webView.getContext(), url);
    }

    public static void jumpTOMyCard(Context context) {
        // With no user info the id is empty, and the base URL is opened as it is.
        String userId = UserManager.getUserInfo() != null ? UserManager.getUserInfo().getUserid() : "";
        String url = ConfigManager.getInstance().getConfigMap().get("CardPreview");
        // If the config entry is missing, nothing is opened.
        if (url == null) {
            return;
        }
        // The id is appended as plain text, e.g. a value ending in userid= and id 42 gives
        // ...userid=42.
        url = url + userId;
        // Skips an empty config value, since "" plus an empty id stays empty.
        if (!CommonUtils.isEmpty(url)) {
            JSBridgeActivity.callActivity(context, url);
        }
    }

}
