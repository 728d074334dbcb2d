/*
 * Fetches notices by POST through the caller's BaseNet. getNotice asks for one notice identified
 * by a fixed NoticeCode, and getNoticeList asks for the whole list with no parameters. The reply
 * is parsed with fastjson, using parseObject for the single notice and parseArray for the list.
 * The parsed result, or the failure text, is forwarded to the BllCallBack unchanged.
 */
package com.mivanix.partner.mine.request;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.NoticeBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeBll {
    public static void getNotice(BaseNet activity, final BllCallBack<NoticeBean> callback) {
        Map<String, String> params = new HashMap<>();
        // The code is a constant, so every caller gets the same notice.
        params.put("NoticeCode", "816ED946-2312-4AF2-9042-21D93A4FDEBC");//通知编号
        activity.doRequest(HttpRequest.HttpMethod.POST, ApiUrls.userNoticeUrl, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String Response) {
                NoticeBean noticeBean = JSON.parseObject(Response, NoticeBean.class);
                callback.onSuccess(baseBean, noticeBean);
            }

            @Override
            public void onFailure(String Response) {
                callback.onFailure(Response);
            }
        });
    }

    public static void getNoticeList(BaseNet activity, final BllCallBack<List<NoticeBean>> callback) {

        // No parameter map is built; null is passed in its place.
        activity.doRequest(HttpRequest.HttpMethod.POST, ApiUrls.opNoticeListUrl, null, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String Response) {
                List<NoticeBean> noticeBeen = JSON.parseArray(Response, NoticeBean.class);
                // The list is delivered as parsed, with no empty check, so an empty array still
                // reaches onSuccess.
                callback.onSuccess(baseBean, noticeBeen);
            }

            @Override
            public void onFailure(String Response) {
                callback.onFailure(Response);
            }
        });
    }

}
