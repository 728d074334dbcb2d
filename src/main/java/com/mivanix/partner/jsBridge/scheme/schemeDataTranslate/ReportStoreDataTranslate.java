/*
 * Extracts a url from a bridge URI's JSON payload and hands it to the target page as the 'url'
 * extra. resetIntent parses the payload as a JsBridgeVideoPlayIntentBean and reads only its url. A
 * null bean adds nothing, and exceptions are printed, logged with the class name and swallowed.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.JsBridgeVideoPlayIntentBean;

public class ReportStoreDataTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            JsBridgeVideoPlayIntentBean intentBean = JSON.parseObject(JSBridgeUtils.getUriParamData(intent.getData()), JsBridgeVideoPlayIntentBean.class);
            if (intentBean == null) {
                return;
            }
            intent.putExtra("url", intentBean.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(getClass().getName() + "中data转对象 出错");
        }
    }
}
