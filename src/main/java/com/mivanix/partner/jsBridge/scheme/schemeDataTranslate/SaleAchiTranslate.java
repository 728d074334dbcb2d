/*
 * Maps a sales-achievement payload from a bridge URI onto seven intent extras. resetIntent logs
 * the raw parameter text, parses it into a SaleAchiIntentBean and copies each field under its own
 * key. Exceptions are printed, logged and swallowed, and extras written before the failure stay on
 * the intent.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.SaleAchiIntentBean;

public class SaleAchiTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            String param = JSBridgeUtils.getUriParamData(intent.getData());
            // The text is logged before parsing, so malformed input still shows in the debug log
            // when parseObject throws.
            Logger.d(param);
            SaleAchiIntentBean intentBean = JSON.parseObject(param, SaleAchiIntentBean.class);
            if (intentBean == null) {
                return;
            }
            intent.putExtra("optType", intentBean.getOptType());
            intent.putExtra("phone", intentBean.getPhone());
            intent.putExtra("isFilter", intentBean.isIsfilter());
            intent.putExtra("canEditPhone", intentBean.isCaneditphone());
            // String.valueOf makes this a String extra whatever type the getter returns, so the
            // receiver must read it as a string.
            intent.putExtra("achievementId", String.valueOf(intentBean.getAchievementId()));
            intent.putExtra("customerPhoneCode", intentBean.getCustomerPhoneCode());
            intent.putExtra("sourcePage", intentBean.getSourcePage());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(getClass().getName() + "中data转对象 出错");
        }
    }
}
