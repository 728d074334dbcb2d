/*
 * Passes a QR code type from a bridge URI's JSON payload to the target page as one extra.
 * resetIntent parses a QrCodeIntentBean, returns early when it is null, and otherwise writes the
 * value; exceptions are printed, logged and swallowed.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.QrCodeIntentBean;

public class QrCodeDataTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            QrCodeIntentBean intentBean = JSON.parseObject(JSBridgeUtils.getUriParamData(intent.getData()), QrCodeIntentBean.class);
            if (intentBean == null) {
                return;
            }
            // The extra key 'qrCoreType' must match the receiving page's key character for
            // character.
            intent.putExtra("qrCoreType", intentBean.getQrCodeType());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(getClass().getName() + "中data转对象 出错");
        }
    }
}
