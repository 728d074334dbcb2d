/*
 * Moves a user id from the JSON in an Intent's data Uri into the ArgumentUserID extra. resetIntent
 * reads the Uri's parameter data through JSBridgeUtils and binds it to CommentMineIntentBean with
 * fastjson. It adds the id unless parsing gave null, and prints and logs any exception with the
 * class name.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.CommentMineIntentBean;

public class CommunityMineTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            CommentMineIntentBean beanData;
            Uri uri = intent.getData();
            String uriData = JSBridgeUtils.getUriParamData(uri);
            beanData = JSON.parseObject(uriData, CommentMineIntentBean.class);
            // Null here means there was no parameter data, so the Intent gets no ArgumentUserID
            // extra.
            if (beanData == null)
                return;
            intent.putExtra("ArgumentUserID",beanData.getUserid());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }
}
