/*
 * Copies a vehicle id from the JSON in an Intent's data Uri into the vehicleId string extra.
 * resetIntent fetches the data through JSBridgeUtils, binds it to InsuranceVehicleDetailIntentBean
 * with fastjson, and merges a one-key Bundle into the Intent. Exceptions are printed and logged
 * with the class name rather than thrown.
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
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.InsuranceVehicleDetailIntentBean;

public class InsuranceVehicleDetailTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            InsuranceVehicleDetailIntentBean beanData;
            Uri uri = intent.getData();
            String uriData = JSBridgeUtils.getUriParamData(uri);
            beanData = JSON.parseObject(uriData, InsuranceVehicleDetailIntentBean.class);
            // Empty data gives a null bean, and no extra is added.
            if (beanData == null)
                return;
            Bundle bundle = new Bundle();
            bundle.putString("vehicleId", beanData.getVehicleId());
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }
}
