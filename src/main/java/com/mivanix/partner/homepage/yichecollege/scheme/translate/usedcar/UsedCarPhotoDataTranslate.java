/*
 * Rewrites an incoming scheme intent. resetIntent parses the URI's parameter data with fastjson
 * into a UsedCarPhotoMangerIntentBean and copies its trans id and source into intent extras. Any
 * exception during parsing or copying is caught, printed and logged, and the intent keeps the
 * extras it already had.
 */
package com.mivanix.partner.homepage.yichecollege.scheme.translate.usedcar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.usedcar.UsedCarPhotoMangerIntentBean;

public class UsedCarPhotoDataTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            Uri uri = intent.getData();
            UsedCarPhotoMangerIntentBean schemeDataBean = JSON.parseObject(JSBridgeUtils.getUriParamData(uri), UsedCarPhotoMangerIntentBean.class);
            if (schemeDataBean == null)
                return;
            Bundle bundle = new Bundle();
            bundle.putString("intentTransId", schemeDataBean.getTransId());
            bundle.putString("intentSource", schemeDataBean.getSource());
            // putExtras merges into the intent, so existing extras with other keys stay, while
            // intentTransId and intentSource are overwritten.
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }
}
