/*
 * Copies a type and a user id from the JSON in an Intent's data Uri into the type and userId
 * extras. resetIntent fetches the data through JSBridgeUtils, logs the raw string and binds it to
 * FansIntentBean with fastjson. It writes both extras unless the bean is null.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.FansIntentBean;

public class FansTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            FansIntentBean beanData;
            Uri uri = intent.getData();
            String uriData = JSBridgeUtils.getUriParamData(uri);
            // Logging the raw string before parsing leaves a record of the input even when
            // parseObject throws.
            Logger.d(uriData);
            beanData = JSON.parseObject(uriData, FansIntentBean.class);
            if (beanData == null)
                return;
            intent.putExtra("type", beanData.getType());
            intent.putExtra("userId", beanData.getUserid());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }
}
