/*
 * Turns the JSON in an Intent's data Uri into a price record id and a list of company ids, stored
 * under extra keys defined on QuoteCompActivity. resetIntent reads the data through JSBridgeUtils
 * and binds it to InsuranceQuoteCompIntentBean with fastjson. It then fills a Bundle and merges it
 * into the Intent.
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
import com.mivanix.partner.insurance.vehicleDetail.activity.QuoteCompActivity;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.InsuranceQuoteCompIntentBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InsuranceQuoteCompTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            InsuranceQuoteCompIntentBean beanData;
            Uri uri = intent.getData();
            String uriData = JSBridgeUtils.getUriParamData(uri);
            beanData = JSON.parseObject(uriData, InsuranceQuoteCompIntentBean.class);
            if (beanData == null)
                return;
            Bundle bundle = new Bundle();
            bundle.putString(QuoteCompActivity.EXTRA_PRICE_RECORD_ID, beanData.getPriceRecordId());
            // Arrays.asList gives a fixed-size view, not a java.util.ArrayList, so it is copied on
            // the next line because putStringArrayList accepts only an ArrayList<String>.
            List<String> companyIdList = Arrays.asList(beanData.getCompanyIdList());
            ArrayList<String> companyIdArrayList = new ArrayList(companyIdList);
            bundle.putStringArrayList(QuoteCompActivity.EXTRA_COMPANY_ID_LIST, companyIdArrayList);
            // Extras are merged only once the Bundle is complete, so an exception while building
            // it leaves the Intent without either key.
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }
}
