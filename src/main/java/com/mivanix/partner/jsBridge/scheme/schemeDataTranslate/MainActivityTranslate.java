/*
 * Maps a tab name from the JSON in an Intent's data Uri to a numeric tabID extra. resetIntent
 * reads the data through JSBridgeUtils and binds it to MainIntentBean with fastjson. It then
 * switches on the tab mark and writes the chosen index onto the same Intent; exceptions are
 * printed and logged.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.MainIntentBean;

public class MainActivityTranslate extends BaseDataTranslate implements ITranslate{

    @Override
    public void resetIntent(Intent intent) {
        try {
            MainIntentBean beanData;
            Uri uri = intent.getData();
            String uriData = JSBridgeUtils.getUriParamData(uri);
            beanData = JSON.parseObject(uriData, MainIntentBean.class);
            // No data yields a null bean, and then no tabID extra is set at all.
            if (beanData == null)
                return;
            // Java's switch on a String throws NullPointerException when the value is null, so a
            // null tab mark is switched on as an empty string and keeps the default.
            String tabmark = beanData.getTab_index();
            // unknown tab marks fall back to the talk tab
            int data_index = 2;
            // The match is exact and case-sensitive: "customer" gives 1 and "report" gives 0,
            // while "Customer" or "home" falls to default and keeps 2.
            switch (tabmark == null ? "" : tabmark) {
                case "talk":
                    data_index = 2;
                    break;
                case "community":
                    data_index = 3;
                    break;
                case "customer":
                    data_index = 1;
                    break;
                case "report":
                    data_index = 0;
                    break;
                case "my":
                    data_index = 4;
                    break;
                default:
                    break;
            }
            // tabID is always set once a bean exists, even when the mark was missing.
            intent.putExtra("tabID",data_index);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }

}
