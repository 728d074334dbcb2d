/*
 * Turns a topic id from the JSON in an Intent's data Uri into the extra keyed by
 * TopicPostListActivity.TOPIC_ID_EXTRA. resetIntent gets the data from JSBridgeUtils and binds it
 * to CommentTopicPostIntentBean with fastjson. Unless the bean is null, it writes the converted
 * id; exceptions are printed and logged.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.ITranslate;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.community.home.ui.TopicPostListActivity;
import com.mivanix.partner.jsBridge.scheme.schemeDataBean.CommentTopicPostIntentBean;

public class CommunityTopicPostTranslate extends BaseDataTranslate implements ITranslate {
    @Override
    public void resetIntent(Intent intent) {
        try {
            CommentTopicPostIntentBean beanData;
            Uri uri = intent.getData();
            String uriData = JSBridgeUtils.getUriParamData(uri);
            beanData = JSON.parseObject(uriData, CommentTopicPostIntentBean.class);
            if (beanData == null)
                return;
            // The bean's topic id goes through CommonUtils.parseIntOrDefault, with -1 as the
            // default argument, before it is stored.
            intent.putExtra(TopicPostListActivity.TOPIC_ID_EXTRA, CommonUtils.parseIntOrDefault(beanData.getTopicId(), -1));

        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(this.getClass().getName() + "中data转对象 出错");
        }
    }
}
