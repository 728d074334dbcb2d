/*
 * Backs a used-car source list with three requests: filter conditions, the filtered and paged car
 * source list, and the account list used as a filter. The two filter lookups send only an endpoint
 * URL. getCarSourceList sends every filter value, the page number and lastCarSourceId, and
 * URL-encodes the keywords first. Each request goes through EncryptedData and a service built from
 * the shared HttpClient, and delivers only the response's retValue to its callback. Each method
 * returns the subscription's Disposable so the caller can cancel it.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.meldelix.engine.apiservice.usedcar.CarSourceManagerApiService;
import com.mivanix.partner.bean.usedcar.FilterDasAccountBean;
import com.mivanix.partner.bean.usedcar.UsedCarFilterConditions;
import com.mivanix.partner.bean.usedcar.UsedCarSourceListBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.usedcar.carsource.interactor.CarSourceManagerInteractor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSourceManagerImpl implements CarSourceManagerInteractor {

    private final com.mivanix.partner.common.http.newnet.base.net.HttpClient netClient = com.mivanix.partner.common.http.newnet.base.net.HttpClient.getInstance();
    /**
     * Initialized from netClient, so it depends on the field order above.
     */
    private final CarSourceManagerApiService carSourceManagerService = netClient.create(CarSourceManagerApiService.class);

    @Override
    public io.reactivex.disposables.Disposable getFilterConditions(final GetFilterConditionsCallBack callBack) {
        // This EncryptedData constructor takes only the URL, so no parameter map is supplied for
        // the filter conditions request.
        com.mivanix.partner.common.http.newnet.base.net.EncryptedData<Map<String, String>> data = new com.mivanix.partner.common.http.newnet.base.net.EncryptedData<>(ApiUrls.filterConfUrl);

        io.reactivex.Observable<com.mivanix.partner.common.bean.net.BaseBean<UsedCarFilterConditions>> observable = carSourceManagerService.getFilterConditions(data.getEncrptedUrl(), data.getRequestBody());

        return netClient.subscribe(observable, new
                com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver(callBack) {
                    @Override
                    public void onSuccess(Object retValue) {
                        com.mivanix.partner.common.bean.net.BaseBean<UsedCarFilterConditions> beanBaseBean = (com.mivanix.partner.common.bean.net.BaseBean<UsedCarFilterConditions>) retValue;
                        // The cast matches the UsedCarFilterConditions observable declared above.
                        deliverFilterConditions(beanBaseBean);
                    }

                    public void deliverFilterConditions(com.mivanix.partner.common.bean.net.BaseBean<UsedCarFilterConditions> beanBaseBean) {
                        // Hands over only the payload; the envelope's result code is not checked
                        // here.
                        callBack.onGetFilterConditionsSuccess(beanBaseBean.getRetValue());
                    }
                });
    }

    @Override
    public io.reactivex.disposables.Disposable getCarSourceList(String carState, String promoteState, String sort, String dasAccountId, String keywords, String lastCarSourceId, int page, final GetCarSourceListCallBack callBack) {
        // The string filters are stored as given; HashMap keeps null values, so an unset filter is
        // not dropped here.
        Map<String, String> params = new HashMap<>();
        params.put("carState", carState);
        params.put("promoteState", promoteState);
        params.put("sort", sort);
        // Concatenating with "" turns the int into text, e.g. page 2 becomes "2".
        params.put("page", page + "");
        // Sent together with the page number in the same parameter map.
        params.put("lastCarSourceId", lastCarSourceId);

        // Starts empty, so if encoding fails the keywords parameter is still sent, as an empty
        // string, rather than left out.
        String encode = "";
        try {
            // Form-style UTF-8 encoding: spaces become "+" and non-ASCII characters become percent
            // escapes, e.g. "a b" becomes "a+b".
            encode = URLEncoder.encode(keywords, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not reached in practice.
            e.printStackTrace();
        }
        params.put("keywords", encode);
        params.put("dasAccountId", dasAccountId);

        com.mivanix.partner.common.http.newnet.base.net.EncryptedData<Map<String, String>> data = new com.mivanix.partner.common.http.newnet.base.net.EncryptedData<>(ApiUrls.carListUrl, params);

        // All seven parameters travel in the encrypted body built from the map above.
        io.reactivex.Observable<com.mivanix.partner.common.bean.net.BaseBean<UsedCarSourceListBean>> observable = carSourceManagerService.getCarSourceList(data.getEncrptedUrl(), data.getRequestBody());

        return netClient.subscribe(observable, new
                com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver(callBack) {
                    @Override
                    public void onSuccess(Object retValue) {
                        com.mivanix.partner.common.bean.net.BaseBean<UsedCarSourceListBean> beanBaseBean = (com.mivanix.partner.common.bean.net.BaseBean<UsedCarSourceListBean>) retValue;
                        deliverCarSourceList(beanBaseBean);
                    }

                    public void deliverCarSourceList(com.mivanix.partner.common.bean.net.BaseBean<UsedCarSourceListBean> beanBaseBean) {
                        // The callback receives the UsedCarSourceListBean payload only.
                        callBack.onGetCarSourceListSuccess(beanBaseBean.getRetValue());

                    }
                });
    }

    @Override
    public io.reactivex.disposables.Disposable getFilterDasAccount(final GetFilterDasAccountCallBack callBack) {
        // As with filter conditions, only the URL goes into EncryptedData and no parameter map is
        // given.
        com.mivanix.partner.common.http.newnet.base.net.EncryptedData<Map<String, String>> data = new com.mivanix.partner.common.http.newnet.base.net.EncryptedData<>(ApiUrls.allDasAccountListUrl);

        io.reactivex.Observable<com.mivanix.partner.common.bean.net.BaseBean<List<FilterDasAccountBean>>> observable = carSourceManagerService.getFilterDasAccount(data.getEncrptedUrl(), data.getRequestBody());

        return netClient.subscribe(observable, new
                com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver(callBack) {
                    @Override
                    public void onSuccess(Object retValue) {
                        com.mivanix.partner.common.bean.net.BaseBean<List<FilterDasAccountBean>> beanBaseBean = (com.mivanix.partner.common.bean.net.BaseBean<List<FilterDasAccountBean>>) retValue;
                        deliverFilterDasAccount(beanBaseBean);
                    }

                    public void deliverFilterDasAccount(com.mivanix.partner.common.bean.net.BaseBean<List<FilterDasAccountBean>> beanBaseBean) {
                        // The callback receives the account list payload only.
                        callBack.onGetFilterDasAccountSuccess(beanBaseBean.getRetValue());
                    }
                });
    }
}
