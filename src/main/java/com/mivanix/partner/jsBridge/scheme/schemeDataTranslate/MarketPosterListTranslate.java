/*
 * Turns the JSON payload of a bridge URI into two poster-list extras on the same intent.
 * resetIntent parses a MarketPosterListIntentBean, then writes the category id and the category
 * name; exceptions are printed, logged with the class name and swallowed.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.MarketPosterListIntentBean;

public class MarketPosterListTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            MarketPosterListIntentBean bean = JSON.parseObject(JSBridgeUtils.getUriParamData(intent.getData()), MarketPosterListIntentBean.class);
            if (bean == null) {
                return;
            }
            // Extra keys are case-sensitive, and these use 'CategoryId' and 'CategoryName', unlike
            // the lowercase key in MarketNewsTranslate.
            intent.putExtra("CategoryId", bean.getCategoryId());
            intent.putExtra("CategoryName", bean.getCategoryName());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(getClass().getName() + "中data转对象 出错");
        }
    }
}
