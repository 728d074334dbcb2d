/*
 * Reads and writes a list of pay-order entries through one service created in the constructor.
 * getPayOrder sends a request built from the URL alone and delivers the UsedCarPayOrderListBean.
 * setPayOrder rebuilds the caller's entries as new beans, puts them under "list" in the parameter
 * map, and reports the description text on success. Both methods return the subscription's
 * Disposable.
 */
package com.meldelix.engine.model.mine.impl;

import com.meldelix.engine.apiservice.mine.UsedCarPayOrderApiService;
import com.meldelix.engine.model.mine.interactor.UsedCarPayOrderInteractor;
import com.mivanix.partner.bean.usedcar.UsedCarPayOrderListBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsedCarPayOrderImpl extends CachedNetBase implements UsedCarPayOrderInteractor {

    private UsedCarPayOrderApiService payOrderApiService;

    public UsedCarPayOrderImpl() {
        payOrderApiService = netHelper.createService(UsedCarPayOrderApiService.class);
    }

    @Override
    public Disposable getPayOrder(final GetPayOrderCallBack callback) {

        EncryptedData<Map<String,Object>> encryptedData = new EncryptedData<>(ApiUrls.getPayOrderNoUrl);

        Observable<BaseBean<UsedCarPayOrderListBean>> flowable = payOrderApiService.getPayOrder(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(flowable, new CallbackObserver<BaseBean<UsedCarPayOrderListBean>>(callback){
            @Override
            public void onSuccess(BaseBean<UsedCarPayOrderListBean> object) {

                handlePayOrder(object);
            }

            public void handlePayOrder(BaseBean<UsedCarPayOrderListBean> object) {
                callback.getPayOrderSuccess(object.getRetValue());
            }
        });
    }

    @Override
    public Disposable setPayOrder(List<UsedCarPayOrderListBean.PayOrderBean> list, final SetPayOrderCallBack callback) {

        Map<String,Object> params = new HashMap<>();

        // New beans are built so the caller's list is left untouched and only id and name are
        // sent; any other fields on the input beans are dropped.
        List<UsedCarPayOrderListBean.PayOrderBean> payOrderList = new ArrayList<>();

        try{

            // A null or empty list, as judged by CommonUtils.isListEmpty, still sends a request,
            // with an empty list under "list".
            if (!CommonUtils.isListEmpty(list)) {

                for (UsedCarPayOrderListBean.PayOrderBean orderBean : list) {
                    UsedCarPayOrderListBean.PayOrderBean orderBeanTemp = new UsedCarPayOrderListBean.PayOrderBean();
                    orderBeanTemp.setId(orderBean.getId());
                    // Non-null names are URL-encoded as UTF-8, so a name containing a space is
                    // sent with a plus sign in its place; a null name stays null rather than being
                    // passed to URLEncoder.encode.
                    orderBeanTemp.setName(orderBean.getName() == null ? null : URLEncoder.encode(orderBean.getName(), "UTF-8"));
                    payOrderList.add(orderBeanTemp);
                }
            }

        }catch (Exception e){
            // The request is built after this block, so if copying throws partway, the entries
            // copied up to that point are still sent.
            e.printStackTrace();
        }

        // The list goes into the map as a List object rather than a string; how it is serialised
        // is left to EncryptedData.
        params.put("list",payOrderList);

        EncryptedData<Map<String,Object>> encryptedData = new EncryptedData<>(ApiUrls.setPayOrderNoUrl,params);

        Observable<BaseBean<String>> flowable = payOrderApiService.setPayOrder(encryptedData.getEncrptedUrl(),encryptedData.getRequestBody());

        return netHelper.subscribe(flowable, new CallbackObserver<BaseBean<String>>(callback){
            @Override
            public void onSuccess(BaseBean<String> object) {
                handleSetPayOrder(object);
            }

            public void handleSetPayOrder(BaseBean<String> object) {
                // Only the description text is passed on, not the String payload.
                callback.setPayOrderSuccess(object.getDescription());
            }
        });
    }
}
