/*
 * Requests the topics under one tag and hands the resulting list to a TopicListRequestCallBack.
 * Unlike the other community requests, it sends a fastjson JSONObject with integer values instead
 * of a string map. It uses the netHelper inherited from CachedNetBase for both service creation
 * and subscription, and creates the service anew on each call.
 */
package com.meldelix.engine.model.community.impl;

import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.community.CommunityPostApiService;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TopicListInteractor extends CachedNetBase {


    public Disposable getTopicsByTag(int tagId, int pageSize, final TopicListRequestCallBack topicListCallBack) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("TagId", tagId);
        // Values stay ints in the JSON body, so a pageSize of 10 is sent as the number 10, not the
        // string "10".
        jsonObject.put("PageSize", pageSize);
        EncryptedData encryptedData = new EncryptedData<JSONObject>(ApiUrls.topicListUrl, jsonObject);
        io.reactivex.Observable<BaseBean<List<HomeTopicItem>>> observableTopicList = netHelper.createService(CommunityPostApiService.class)
                .getTopicList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        // There is no onError override, so failures are left entirely to CallbackObserver's
        // default handling.
        return netHelper.subscribe(observableTopicList, new CallbackObserver(topicListCallBack) {
            @Override
            public void onSuccess(Object o) {
                deliverTopics((BaseBean<List<HomeTopicItem>>) o);
            }

            public void deliverTopics(BaseBean<List<HomeTopicItem>> bean) {
                topicListCallBack.onGetTopics(bean.getRetValue());
            }
        });
    }

    /**
     * Extends OnErrorCallBack, so the same object given to CallbackObserver also serves as its
     * error receiver.
     */
    public interface TopicListRequestCallBack extends OnErrorCallBack {
        void onGetTopics(List<HomeTopicItem> list);
    }

}
