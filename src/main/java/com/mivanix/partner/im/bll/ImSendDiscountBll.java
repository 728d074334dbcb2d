/*
 * Asks the server whether the current account takes part in the discount activity, using the
 * Retrofit and RxJava stack. An EncryptedData built from the activity URL supplies the encrypted
 * URL and request body. HttpClient then subscribes, and the Boolean flag from the reply reaches
 * the caller's CallBack.
 */
package com.mivanix.partner.im.bll;

import com.meldelix.engine.apiservice.im.ImSendDiscountService;
import com.mivanix.partner.bean.imbean.ImSendDiscountBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.Observable;

/**
 * @category IM智能推荐折扣Bll
 */
public class ImSendDiscountBll {

    //判断是否参与活动
    public static void checkJoinActivity(final CallBack callBack) {
        final HttpClient httpClient = HttpClient.getInstance();
        final ImSendDiscountService apiService = httpClient.createService(ImSendDiscountService.class);
        EncryptedData requestData = new EncryptedData(ApiUrls.activityIsJoinUrl);
        Observable<BaseBean<ImSendDiscountBean>> observable = apiService.isJoinActivity(requestData.getEncrptedUrl(), requestData.getRequestBody());
        httpClient.request(observable, new CallbackObserver<BaseBean<ImSendDiscountBean>>(callBack) {

            @Override
            public void onSuccess(BaseBean<ImSendDiscountBean> response) {
                // With no retValue the method returns quietly, and CallBack.onSuccess is not
                // called.
                if(response.getRetValue() == null){
                    return;
                }
                callBack.onSuccess(response.getRetValue().getIsJoinActivity());
            }

        });
    }

    /**
     * Adds the success method to OnErrorCallBack; the same object is handed to CallbackObserver's
     * constructor.
     */
    public interface CallBack extends OnErrorCallBack {
        void onSuccess(Boolean response);
    }

}
