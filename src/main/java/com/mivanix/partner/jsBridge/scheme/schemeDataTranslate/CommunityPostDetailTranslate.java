/*
 * Copies post and comment ids from the JSON in an Intent's data Uri into the post_id and
 * comment_id extras. resetIntent fetches the data through JSBridgeUtils, binds it to
 * CommentPostDetailIntentBean with fastjson and writes both extras onto the same Intent. Parse
 * errors are printed and logged with the class name instead of thrown.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.CommentPostDetailIntentBean;

public class CommunityPostDetailTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            CommentPostDetailIntentBean beanData;
            Uri uri = intent.getData();
            String uriData = JSBridgeUtils.getUriParamData(uri);
            beanData = JSON.parseObject(uriData, CommentPostDetailIntentBean.class);
            // No data means no bean, and neither extra is added.
            if (beanData == null)
                return;
            intent.putExtra("post_id", beanData.getPostId());
            intent.putExtra("comment_id", beanData.getCommentId());

        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }
}
