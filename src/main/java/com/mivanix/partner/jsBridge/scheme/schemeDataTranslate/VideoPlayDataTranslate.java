/*
 * Hands a video address from a bridge URI's JSON payload to the playback page. resetIntent parses
 * a VideoPlayIntentBean and writes its video url as the 'path' extra. A null bean adds nothing,
 * and exceptions are printed, logged and swallowed.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.VideoPlayIntentBean;

public class VideoPlayDataTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            VideoPlayIntentBean intentBean = JSON.parseObject(JSBridgeUtils.getUriParamData(intent.getData()), VideoPlayIntentBean.class);
            if (intentBean == null) {
                return;
            }

            // This is published as 'path', not 'url' as in ReportStoreDataTranslate.
            intent.putExtra("path", intentBean.getVideourl());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(getClass().getName() + "中data转对象 出错");
        }
    }
}
