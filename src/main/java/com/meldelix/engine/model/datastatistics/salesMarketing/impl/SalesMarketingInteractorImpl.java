/*
 * Requests two personal statistics, sales-marketing data and liveness data, each from its own URL
 * and SalesDataApi method. Both methods follow one path: the caller's parameters are wrapped in
 * EncryptedData, the resulting Observable is subscribed on the shared HttpClient, and the returned
 * Disposable lets the caller cancel. On success the RetValue always reaches the matching callback.
 * After that, a result equal to BaseBean.ERROR_CODE also shows the server description as a toast.
 * The two calls share no state beyond the client and the API proxy, so they can be issued in
 * either order.
 */
package com.meldelix.engine.model.datastatistics.salesMarketing.impl;

import com.meldelix.engine.apiservice.datastatistics.SalesDataApi;
import com.meldelix.engine.model.datastatistics.salesMarketing.interactor.SalesMarkrtingInteractor;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.datastatistics.PersonLivenessDataBean;
import com.mivanix.partner.homepage.homepage.datastatistics.PersonSalesDataBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 销售营销数据统计
 */
public class SalesMarketingInteractorImpl implements SalesMarkrtingInteractor {


    /**
     * Shared by both requests, and the API proxy is created from the same client that subscribes
     * to its Observables.
     */
    private HttpClient netClient = HttpClient.getInstance();
    private SalesDataApi salesDataApi = netClient.create(SalesDataApi.class);

    @Override
    public Disposable getSalesData(HashMap<String, Object> params, GetSalesDataCallBack callBack) {

        EncryptedData<HashMap<String, Object>> data = new EncryptedData<>(ApiUrls.personSalesDataUrl, params);
        Observable<BaseBean<PersonSalesDataBean>> observable = salesDataApi.getpersonMarkrtingdata(data.getEncrptedUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<PersonSalesDataBean>>(callBack) {

            @Override
            public void onSuccess(BaseBean<PersonSalesDataBean> baseBean) {
                handleSalesDataBean(baseBean);
            }

            // Callback first, toast second: on ERROR_CODE the caller still gets whatever RetValue
            // the response carries.
            public void handleSalesDataBean(BaseBean<PersonSalesDataBean> salesData) {
                callBack.salesDataSuccess(salesData.getRetValue());
                if (salesData.getResult() == BaseBean.ERROR_CODE)
                    CommonUtils.showToast(salesData.getDescription());
            }
        });

    }

    @Override
    public Disposable getLivenessData(HashMap<String, Object> params, GetLivenessDataCallBack callBack) {
        EncryptedData<HashMap<String, Object>> data = new EncryptedData<>(ApiUrls.personActivityDataUrl, params);
        Observable<BaseBean<PersonLivenessDataBean>> observable = salesDataApi.getpersonLivenessdata(data.getEncrptedUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<PersonLivenessDataBean>>(callBack) {

            @Override
            public void onSuccess(BaseBean<PersonLivenessDataBean> baseBean) {
                handleLivenessDataBean(baseBean);
            }

            // Same order as the sales handler, so liveness data is delivered before any error
            // toast.
            public void handleLivenessDataBean(BaseBean<PersonLivenessDataBean> baseBean) {
                callBack.livenessDataSuccess(baseBean.getRetValue());

                if (baseBean.getResult() == BaseBean.ERROR_CODE)
                    CommonUtils.showToast(baseBean.getDescription());

            }
        });

    }
}
