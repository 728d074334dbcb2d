/*
 * Turns a generic message page bridge URL into one of five message type URLs, then hands it to the
 * inherited IntentSchemeStrategy handling. The numeric type in the URL's JSON param data picks a
 * path name from a lookup filled in the constructor. The first Community_MyMessageTypePage in the
 * URL is replaced with that name. Unknown types and bad JSON open nothing.
 */
package com.mivanix.partner.jsBridge.urlStrategy;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.partner.common.router.arouter.service.common.JsBridgeStrategyService;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.urlStrategy.IntentSchemeStrategy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息desc
 */
@Route(path = "/jsbridge/CummunityMsg")
public class CummunityMsgStrategy extends IntentSchemeStrategy implements JsBridgeStrategyService {


    public final static String PATH_COMMENT = "community_msg_comment";
    public final static String PATH_PRAISE = "community_msg_praise";
    public final static String PATH_NEW_FANS = "community_msg_new_fans";
    public final static String PATH_AT_ME = "community_msg_at_me";
    public final static String PATH_NOTICE = "community_msg_notice";

    public final static int TYPE_COMMENT = 1;
    public final static int TYPE_PRAISE = 2;
    public final static int TYPE_NEW_FANS = 3;
    public final static int TYPE_AT_ME = 4;
    public final static int TYPE_NOTICE = 5;

    /**
     * Maps each TYPE_ value to its PATH_ name; it is filled once in the constructor and only read
     * after that.
     */
    private SparseArray<String> sparseArray;

    public CummunityMsgStrategy() {
        sparseArray = new SparseArray<>();
        sparseArray.put(TYPE_COMMENT, PATH_COMMENT);
        sparseArray.put(TYPE_PRAISE, PATH_PRAISE);
        sparseArray.put(TYPE_NEW_FANS, PATH_NEW_FANS);
        sparseArray.put(TYPE_AT_ME, PATH_AT_ME);
        sparseArray.put(TYPE_NOTICE, PATH_NOTICE);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void urlLoadingStrategy(Context context, String url) {
        String data = JSBridgeUtils.getUriParamData(Uri.parse(url));
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optInt gives 0 for a missing or non-numeric type, and 0 has no entry, so the method
            // returns. For example, type 3 maps to community_msg_new_fans.
            int type = jsonObject.optInt("type");
            String host = sparseArray.get(type);
            if (TextUtils.isEmpty(host)) {
                return;
            }
            // replaceFirst reads the placeholder as a regex, and a URL without it passes through
            // unchanged.
            super.urlLoadingStrategy(context, url.replaceFirst("Community_MyMessageTypePage", host));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
