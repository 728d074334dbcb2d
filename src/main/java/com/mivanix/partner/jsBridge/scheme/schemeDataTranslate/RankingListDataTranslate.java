/*
 * Feeds a ranking list page from a bridge URI. resetIntent parses the JSON payload into a
 * RankingListIntentBean and copies the query date, user id and type into three extras. A null bean
 * adds nothing, and exceptions are printed, logged with the class name and swallowed.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.RankingListIntentBean;

public class RankingListDataTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            RankingListIntentBean intentBean = JSON.parseObject(JSBridgeUtils.getUriParamData(intent.getData()), RankingListIntentBean.class);
            if (intentBean == null) {
                return;
            }
            // The query date is published under the shorter key 'date', while the other two keys
            // follow their field names.
            intent.putExtra("date", intentBean.getQuerydate());
            intent.putExtra("user_id", intentBean.getUserid());
            intent.putExtra("type", intentBean.getType());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(getClass().getName() + "中data转对象 出错");
        }
    }
}
