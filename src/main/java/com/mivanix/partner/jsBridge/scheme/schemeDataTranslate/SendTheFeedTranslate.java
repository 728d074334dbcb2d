/*
 * Carries a single 'source' value from a bridge URI's JSON payload into the intent's extras.
 * resetIntent parses a SendTheFeedBean2, puts the source into a Bundle and merges it. A null bean
 * leaves the intent untouched, and exceptions are printed, logged and swallowed.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.homepage.yichecollege.scheme.bean.SendTheFeedBean2;

public class SendTheFeedTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            SendTheFeedBean2 intentBean = JSON.parseObject(JSBridgeUtils.getUriParamData(intent.getData()), SendTheFeedBean2.class);
            if (intentBean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("source", intentBean.getSource());
            // Merging through putExtras places 'source' at the top level of the extras, replacing
            // any earlier 'source' value.
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(getClass().getName() + "中data转对象 出错");
        }
    }
}
