/*
 * Fetches lists of ActivityDiscount records from the server and hands them to a
 * GetActivityListCallBack. Each method wraps an ApiUrls endpoint in EncryptedData, adding a
 * parameter map where needed. It passes the resulting URL and request body to the
 * ActivityDiscountApiService and subscribes through the HttpClient with a CallbackObserver built
 * on the same callback. On success only the response's retValue list goes to
 * onGetActivityListSuccess. The returned Disposable is the caller's handle to cancel a pending
 * request.
 */
package com.meldelix.engine.model.cues_conversation.impl;

import com.meldelix.engine.apiservice.cues_conversation.ActivityDiscountApiService;
import com.meldelix.engine.model.cues_conversation.interactor.ActivityDiscountInteractor;
import com.mivanix.partner.bean.imbean.ActivityDiscount;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * description:活动优惠信息
 */

public class ActivityDiscountImpl extends CachedNetBase implements ActivityDiscountInteractor {
    /**
     * Obtained once when the object is built; it creates the service below and runs every
     * subscription in this class. It must stay above activityDiscountService because field
     * initializers run in textual order and the next one calls create on it.
     */
    private HttpClient netManager = HttpClient.getInstance();
    private ActivityDiscountApiService activityDiscountService = netManager
            .create(ActivityDiscountApiService.class);


    @Override
    public Disposable getActivityListForIM(final GetActivityListCallBack callBack) {
        // No parameters here: the one-argument EncryptedData form carries only
        // activityListByDealerUrl.
        EncryptedData<String> encryptedData = new EncryptedData<>(ApiUrls.activityListByDealerUrl);
        Observable<BaseBean<List<ActivityDiscount>>> source = activityDiscountService.getActivityList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        CallbackObserver observer = new CallbackObserver<BaseBean<List<ActivityDiscount>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<ActivityDiscount>> o) {
                handleActivityList(o);
            }

            public void handleActivityList(BaseBean<List<ActivityDiscount>> o) {
                // Only the retValue list reaches the callback; the rest of the BaseBean is
                // dropped.
                callBack.onGetActivityListSuccess(o.getRetValue());
            }

        };
        return netManager.subscribe(source, observer);
    }

    @Override
    public Disposable getActivityListForType(int activityType, final GetActivityListCallBack callBack) {
        Map<String, String> paramMap = new HashMap<>();
        // ActivityType is sent as text, e.g. activityType 3 becomes "3".
        paramMap.put("ActivityType", activityType + "");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.activityListByTypeUrl, paramMap);
        // This uses the same service method as getActivityListForIM; only the URL and the
        // parameter map differ.
        Observable<BaseBean<List<ActivityDiscount>>> source = activityDiscountService.getActivityList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        CallbackObserver observer = new CallbackObserver<BaseBean<List<ActivityDiscount>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<ActivityDiscount>> o) {
                handleActivityList(o);
            }

            public void handleActivityList(BaseBean<List<ActivityDiscount>> o) {
                callBack.onGetActivityListSuccess(o.getRetValue());
            }

        };
        return netManager.subscribe(source, observer);
    }
}
