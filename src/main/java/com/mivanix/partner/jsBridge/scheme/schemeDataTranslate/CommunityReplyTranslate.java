/*
 * Copies a comment id and a reply id from the JSON in an Intent's data Uri into the comment_id and
 * reply_id extras. The data comes from JSBridgeUtils and is bound to CommunityReplyBean by
 * fastjson. Any exception is printed and logged rather than passed on.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.CommunityReplyBean;

/**
 * 回复
 */
public class CommunityReplyTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            CommunityReplyBean beanData;
            Uri uri = intent.getData();
            String uriData = JSBridgeUtils.getUriParamData(uri);
            beanData = JSON.parseObject(uriData, CommunityReplyBean.class);
            if (beanData == null)
                return;
            intent.putExtra("comment_id", beanData.getComid());
            // Both extras are written straight onto the Intent, so their stored types follow the
            // return types of the bean getters.
            intent.putExtra("reply_id", beanData.getRepid());

        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }
}
