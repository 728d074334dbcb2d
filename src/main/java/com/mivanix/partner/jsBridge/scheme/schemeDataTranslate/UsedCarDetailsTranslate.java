/*
 * Passes a car source id from a bridge URI's JSON payload to the details page. resetIntent parses
 * a CarSourceIntentData, puts the id into a Bundle under 'carSourceId' and merges it into the
 * intent's extras. Exceptions are printed, logged and swallowed.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.homepage.yichecollege.scheme.bean.CarSourceIntentData;

public class UsedCarDetailsTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            CarSourceIntentData intentBean = JSON.parseObject(JSBridgeUtils.getUriParamData(intent.getData()), CarSourceIntentData.class);
            if (intentBean == null) {
                // Returning here leaves the intent without 'carSourceId'.
                return;
            }
            Bundle extras = new Bundle();
            extras.putString("carSourceId", intentBean.getCarSourceId());
            // UsedCarEditTranslate writes the same key from the same bean type.
            intent.putExtras(extras);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(getClass().getName() + "中data转对象 出错");
        }
    }
}
