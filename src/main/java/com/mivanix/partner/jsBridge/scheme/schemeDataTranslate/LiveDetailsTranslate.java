/*
 * Copies a live id from the JSON in an Intent's data Uri into the liveId string extra. resetIntent
 * reads the data through JSBridgeUtils, binds it to LiveDetailsIntentBean with fastjson, and
 * merges a one-key Bundle into the Intent. Exceptions are printed and logged with the class name.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.LiveDetailsIntentBean;

public class LiveDetailsTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            LiveDetailsIntentBean beanData;
            Uri uri = intent.getData();
            String uriData = JSBridgeUtils.getUriParamData(uri);
            beanData = JSON.parseObject(uriData, LiveDetailsIntentBean.class);
            if (beanData == null)
                return;
            Bundle bundle = new Bundle();
            // putString stores the value as a String, so readers must fetch liveId with getString.
            bundle.putString("liveId", beanData.getLiveID());
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }
}
