/*
 * Moves a feed's source and id from a bridge URI's JSON payload onto the intent. resetIntent
 * parses a MyFeedDetailIntentBean, fills a Bundle with the two strings and merges it into the
 * intent's extras; exceptions are printed, logged and swallowed.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.MyFeedDetailIntentBean;

public class MyFeedDetailTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            MyFeedDetailIntentBean intentBean = JSON.parseObject(JSBridgeUtils.getUriParamData(intent.getData()), MyFeedDetailIntentBean.class);
            if (intentBean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("source", intentBean.getSource());
            bundle.putString("feed_id", intentBean.getFeedid());
            // putExtras merges the entries into the top level of the extras, so receivers read
            // 'source' and 'feed_id' directly rather than from a nested bundle.
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(getClass().getName() + "中data转对象 出错");
        }
    }
}
