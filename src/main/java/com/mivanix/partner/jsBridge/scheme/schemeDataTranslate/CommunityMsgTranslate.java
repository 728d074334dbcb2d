/*
 * Reads a title out of the JSON in an Intent's data Uri and adds it as the titleName string extra.
 * It uses org.json rather than a bean: resetIntent fetches the data through JSBridgeUtils, builds
 * a JSONObject and merges a one-key Bundle into the Intent.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;

import org.json.JSONObject;

public class CommunityMsgTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            Uri uri = intent.getData();
            String uriData = JSBridgeUtils.getUriParamData(uri);
            // Returning on null or empty data avoids building a JSONObject from nothing.
            if (TextUtils.isEmpty(uriData))
                return;
            JSONObject jsonObject = new JSONObject(uriData);
            // optString gives an empty string when title is absent, so titleName is then set to ""
            // rather than skipped.
            String title = jsonObject.optString("title");
            Bundle bundle = new Bundle();
            bundle.putString("titleName",title);
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }
}
