/*
 * Copies customer-lead fields from a bridge URI's JSON payload into intent extras. resetIntent
 * parses a PhoneCluesIntentBean and places the customer info id, the last lead relation id and the
 * remark in a Bundle. It then merges that Bundle into the intent; any exception is printed, logged
 * and swallowed.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.PhoneCluesIntentBean;

public class PhoneCluesDataTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            PhoneCluesIntentBean intentBean = JSON.parseObject(JSBridgeUtils.getUriParamData(intent.getData()), PhoneCluesIntentBean.class);
            if (intentBean == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("CUSTOMER_INFO_ID", intentBean.getCustomerinfoid());
            bundle.putString("LAST_CUSTOMER_LEAD_RELATION_ID", intentBean.getLastcustomerleadrelationid());
            bundle.putString("REMARK", intentBean.getRemark());
            // The three keys land at the top level of the extras, and a null getter result is
            // stored as a null string rather than skipped.
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(getClass().getName() + "中data转对象 出错");
        }
    }
}
