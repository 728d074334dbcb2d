/*
 * Prepares the intent for the car source publish or edit page from a bridge URI's JSON payload.
 * Whenever the bean parses, resetIntent writes 'carSourceId'. It adds the edit-mode flag only for
 * a non-empty id, then merges the Bundle into the extras. Exceptions are printed, logged and
 * swallowed.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.homepage.yichecollege.scheme.bean.CarSourceIntentData;
import com.mivanix.partner.usedcar.carsource.activity.PushOrEditCarSourceActivity;

public class UsedCarEditTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            CarSourceIntentData intentBean = JSON.parseObject(JSBridgeUtils.getUriParamData(intent.getData()), CarSourceIntentData.class);
            if (intentBean == null) {
                return;
            }
            Bundle extras = new Bundle();
            extras.putString("carSourceId", intentBean.getCarSourceId());
            // An existing car source id means the page opens in edit mode
            if (!CommonUtils.isEmpty(intentBean.getCarSourceId())) {
                // The key 'sourceId' holds the PushOrEditCarSourceActivity.EDIT_TYPE constant, not
                // an id. When the id is empty this key is absent and only 'carSourceId' is
                // written.
                extras.putInt("sourceId", PushOrEditCarSourceActivity.EDIT_TYPE);
            }
            intent.putExtras(extras);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(getClass().getName() + "中data转对象 出错");
        }
    }
}
