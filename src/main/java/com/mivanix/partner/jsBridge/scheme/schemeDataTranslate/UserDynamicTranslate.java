/*
 * Passes a message id from a bridge URI's JSON payload to the target page. resetIntent parses a
 * UserDynamicIntentbean and writes its monitor message id as one extra. A null bean adds nothing,
 * and exceptions are printed, logged and swallowed.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.UserDynamicIntentbean;

public class UserDynamicTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            UserDynamicIntentbean intentBean = JSON.parseObject(JSBridgeUtils.getUriParamData(intent.getData()), UserDynamicIntentbean.class);
            if (intentBean == null) {
                return;
            }
            // The receiver must use the key exactly as spelled here, 'extraDynameicMsgid'.
            intent.putExtra("extraDynameicMsgid", intentBean.getMonitorMsgID());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(getClass().getName() + "中data转对象 出错");
        }
    }
}
