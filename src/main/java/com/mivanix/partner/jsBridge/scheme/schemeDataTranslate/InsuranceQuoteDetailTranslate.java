/*
 * Copies a price record id and a vehicle id from the JSON in an Intent's data Uri into the
 * priceRecordId and vehicleId string extras. resetIntent fetches the data through JSBridgeUtils,
 * binds it to InsuranceQuoteDetailIntentBean with fastjson, and merges a two-key Bundle into the
 * Intent. Errors are printed and logged.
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
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.InsuranceQuoteDetailIntentBean;

public class InsuranceQuoteDetailTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            InsuranceQuoteDetailIntentBean beanData;
            Uri uri = intent.getData();
            String uriData = JSBridgeUtils.getUriParamData(uri);
            beanData = JSON.parseObject(uriData, InsuranceQuoteDetailIntentBean.class);
            // A null bean, as from empty data, leaves the Intent without either extra.
            if (beanData == null)
                return;
            Bundle bundle = new Bundle();
            bundle.putString("priceRecordId", beanData.getPriceRecordId());
            bundle.putString("vehicleId", beanData.getDvehicleId());
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }
}
