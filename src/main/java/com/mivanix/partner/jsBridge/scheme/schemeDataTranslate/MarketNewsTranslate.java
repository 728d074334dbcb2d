/*
 * Copies a category id from the JSON payload of a bridge URI into the same intent as a plain
 * extra. resetIntent parses that payload into a MarketNewsIntentBean and writes one field across;
 * any exception is printed, logged with the class name and swallowed, so the intent goes on
 * without the extra.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.MarketNewsIntentBean;

public class MarketNewsTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            MarketNewsIntentBean intentBean = JSON.parseObject(JSBridgeUtils.getUriParamData(intent.getData()), MarketNewsIntentBean.class);
            // A null bean leaves the intent unchanged.
            if (intentBean == null) {
                return;
            }

            intent.putExtra("categoryid", intentBean.getCategoryid());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(getClass().getName() + "中data转对象 出错");
        }
    }
}
