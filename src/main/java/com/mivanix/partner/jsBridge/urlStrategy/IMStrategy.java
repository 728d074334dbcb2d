/*
 * Opens a chat conversation from a bridge URL. The URL's param data is parsed with fastjson into
 * IMIntentBean. If that gives nothing or no IM id, the call stops. Otherwise the customer phone, a
 * create-card flag and an empty source id go into a Bundle. ChatLauncher.startConversation
 * receives that Bundle with the IM id and nickname.
 */
package com.mivanix.partner.jsBridge.urlStrategy;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.arouter.service.common.JsBridgeStrategyService;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.urlStrategy.IUrlStrategy;
import com.mivanix.partner.common.tools.utils.ChatLauncher;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.cues_conversation.activity.ChatActivity;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.IMIntentBean;

/**
 * 聊天desc
 */
@Route(path = "/jsbridge/ImCard")
public class IMStrategy implements JsBridgeStrategyService, IUrlStrategy {


    @Override
    public void init(Context context) {

    }

    @Override
    public void urlLoadingStrategy(Context context, String url) {
        IMIntentBean imIntentBean = JSON.parseObject(JSBridgeUtils.getUriParamData(Uri.parse(url)), IMIntentBean.class);
        // A null bean returns quietly, with no log, unlike the empty-IM-id case below.
        if (imIntentBean == null) {
            return;
        }
        if (CommonUtils.isEmpty(imIntentBean.getImid())) {
            Logger.d("H5跳转聊天页时，IMID为空");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(ChatActivity.CustomerPhone, imIntentBean.getCustomerphone());
        // A blank iscreatecard becomes 0, so "" gives 0 and "1" gives 1. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException, which this method does not catch.
        bundle.putInt(ChatActivity.IsCreateCard, Integer.parseInt(CommonUtils.isEmpty(imIntentBean.getIscreatecard()) ? "0" : imIntentBean.getIscreatecard()));
        // The source id is always sent as an empty string from this path.
        bundle.putString(ChatActivity.SourceId, "");
        ChatLauncher.startConversation(context, imIntentBean.getImid(), imIntentBean.getCustomernickname(), bundle);
    }

    @Override
    public void urlLoadingStrategy(WebView webView, String url) {
        urlLoadingStrategy(webView.getContext(), url);
    }


}
