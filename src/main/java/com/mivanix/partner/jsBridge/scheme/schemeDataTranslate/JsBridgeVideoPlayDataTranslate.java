/*
 * Copies a url from the JSON in an Intent's data Uri into the url extra. resetIntent reads the
 * data through JSBridgeUtils, binds it to JsBridgeVideoPlayIntentBean with fastjson, and writes
 * the extra straight onto the Intent. Parse errors are printed and logged with the class name.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.JsBridgeVideoPlayIntentBean;

public class JsBridgeVideoPlayDataTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            JsBridgeVideoPlayIntentBean beanData;
            Uri uri = intent.getData();
            String uriData = JSBridgeUtils.getUriParamData(uri);
            beanData = JSON.parseObject(uriData, JsBridgeVideoPlayIntentBean.class);
            // A null bean means there was no data, and the Intent gets no url extra.
            if (beanData == null)
                return;
            intent.putExtra("url",beanData.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }
}
