/*
 * Copies a vehicle id and a request id from the JSON in an Intent's data Uri into the vehicleId
 * and requestId string extras. resetIntent gets the data through JSBridgeUtils, binds it to
 * InsuranceQuoteRecordIntentBean with fastjson, and merges a Bundle into the Intent. Any exception
 * is printed and logged.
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
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.InsuranceQuoteRecordIntentBean;

public class InsuranceQuoteRecordTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            InsuranceQuoteRecordIntentBean beanData;
            Uri uri = intent.getData();
            String uriData = JSBridgeUtils.getUriParamData(uri);
            beanData = JSON.parseObject(uriData, InsuranceQuoteRecordIntentBean.class);
            // Returning on a null bean, as parseObject gives for empty data, skips the getters
            // below, which would otherwise be called on null.
            if (beanData == null)
                return;
            Bundle bundle = new Bundle();
            bundle.putString("vehicleId", beanData.getVehicleId());
            bundle.putString("requestId", beanData.getRequestId());
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }
}
