/*
 * Copies card, phone and IM ids from the JSON in an Intent's data Uri into string extras.
 * resetIntent pulls the data through JSBridgeUtils, maps it onto CustomerCardDetailIntentBean with
 * fastjson, and merges a three-key Bundle into the same Intent. Any failure is printed and logged
 * with the class name.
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
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.CustomerCardDetailIntentBean;

public class CustomerCardDetailDataTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            CustomerCardDetailIntentBean beanData;
            Uri uri = intent.getData();
            String uriData = JSBridgeUtils.getUriParamData(uri);
            beanData = JSON.parseObject(uriData, CustomerCardDetailIntentBean.class);
            // fastjson gives null for null or empty text, so missing data adds no extras.
            if (beanData == null)
                return;
            Bundle bundle = new Bundle();
            bundle.putString("CUSTOMER_CARD_ID", beanData.getCardinfoid());
            bundle.putString("CUSTOMER_PHONE_ID", beanData.getCustomerphoneid());
            bundle.putString("CUSTOMER_IM_ID",beanData.getImid());
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }
}
