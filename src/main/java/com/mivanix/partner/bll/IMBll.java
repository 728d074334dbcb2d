/*
 * Wraps the chat quick-reply endpoints: one method fetches the list, and the other inserts or
 * updates a reply. Both send a POST through the given BaseNet and pass any failure straight to the
 * caller's BllCallBack as the error string.
 */
package com.mivanix.partner.bll;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.QuickReplyBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天快捷消息
 */
public class IMBll {

    /**
     * 获取快捷消息列表
     */
    public static void getFastReplyList(BaseNet net, final BllCallBack<List<QuickReplyBean>> callBack) {
        // Sends no parameters; fastjson parses the response data string into a list of
        // QuickReplyBean before it is handed to the callback.
        net.doRequest(HttpRequest.HttpMethod.POST, ApiUrls.quickReplyListUrl, null, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                callBack.onSuccess(baseBean, JSON.parseArray(success, QuickReplyBean.class));
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 新增（id为空）或修改快捷消息
     */
    public static void editFastReply(BaseNet net, String id, String message, final BllCallBack<Boolean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("MsgContent", message);
        String url = ApiUrls.insertQuickReplyUrl;
        // A null or empty id selects the insert url and leaves out MsgId; any other id adds MsgId
        // and switches to the update url. Example: id "" inserts a new reply, while id "7" updates
        // reply 7.
        if (!TextUtils.isEmpty(id)) {
            params.put("MsgId", id);
            url = ApiUrls.updateQuickReplyUrl;
        }
        net.doRequest(HttpRequest.HttpMethod.POST, url, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                callBack.onSuccess(baseBean, true);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }
}
