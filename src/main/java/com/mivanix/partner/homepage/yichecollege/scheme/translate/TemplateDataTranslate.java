/*
 * Rewrites an incoming scheme intent. resetIntent parses the URI's parameter data as JSON into
 * TemplateIntentData, then adds its template id and a fixed page source as extras. Any exception
 * is caught and logged, and the intent's existing extras are kept.
 */
package com.mivanix.partner.homepage.yichecollege.scheme.translate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.homepage.yichecollege.scheme.bean.share.TemplateIntentData;

public class TemplateDataTranslate extends BaseDataTranslate implements ITranslate {

    @Override
    public void resetIntent(Intent intent) {
        try {
            Uri uri = intent.getData();
            TemplateIntentData schemeDataBean = com.alibaba.fastjson.JSON.parseObject(JSBridgeUtils.getUriParamData(uri), TemplateIntentData.class);
            // A null parse result returns early, so no extras are added.
            if (schemeDataBean == null)
                return;
            Bundle bundle = new Bundle();
            bundle.putString("templateId", schemeDataBean.getTemplateID());
            // pageSourceId is always 3 for this route, whatever the URI contains.
            bundle.putInt("pageSourceId", 3);
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }

}
