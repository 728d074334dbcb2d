/*
 * Loads three views of one car source by its id: the detail record, its list of state records, and
 * the data used to share it. Each method puts carSourceId into a parameter map and wraps it in
 * EncryptedData with that method's own endpoint URL. It then calls the matching method on the
 * CarSourceApiService built from the shared HttpClient and subscribes with a CallbackObserver. On
 * success the observer casts the Object it receives back to the observable's BaseBean type and
 * hands only its retValue to the callback. The methods share no state besides the client and the
 * service, so they can be called in any order or side by side. Each returns a Disposable for
 * cancelling.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.meldelix.engine.apiservice.usedcar.CarSourceApiService;
import com.mivanix.partner.bean.usedcar.CarSourceDetailsBean;
import com.mivanix.partner.bean.usedcar.StateRecordsBean;
import com.mivanix.partner.bean.usedcar.UsedCarDetailShareBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.usedcar.carsource.interactor.CarSourceDetailsInteractor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSourceDetailsImpl implements CarSourceDetailsInteractor {

    private final com.mivanix.partner.common.http.newnet.base.net.HttpClient netClient = com.mivanix.partner.common.http.newnet.base.net.HttpClient.getInstance();
    /**
     * Created once per instance from netClient; netClient must already be set when this
     * initializer runs, which its position above guarantees.
     */
    private final CarSourceApiService carSourceService = netClient.create(CarSourceApiService.class);

    @Override
    public io.reactivex.disposables.Disposable getCarSourceData(String carSourceId, final CarSourceDetailsInteractor.CallBack callBack) {

        Map<String, String> params = new HashMap<>();
        // HashMap accepts a null value, so a null id is not rejected at this point.
        params.put("carSourceId", carSourceId);

        com.mivanix.partner.common.http.newnet.base.net.EncryptedData<Map<String, String>> data = new com.mivanix.partner.common.http.newnet.base.net.EncryptedData<>(ApiUrls.carDetailUrl, params);

        io.reactivex.Observable<com.mivanix.partner.common.bean.net.BaseBean<CarSourceDetailsBean>> observable = carSourceService.getCarSourceData(data.getEncrptedUrl(), data.getRequestBody());

        return netClient.subscribe(observable, new
                com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver(callBack) {
                    @Override
                    public void onSuccess(Object retValue) {
                        // Unchecked cast from the Object the observer receives; it matches the
                        // type of the observable above.
                        com.mivanix.partner.common.bean.net.BaseBean<CarSourceDetailsBean> beanBaseBean = (com.mivanix.partner.common.bean.net.BaseBean<CarSourceDetailsBean>) retValue;
                        deliverCarSource(beanBaseBean);
                    }

                    public void deliverCarSource(com.mivanix.partner.common.bean.net.BaseBean<CarSourceDetailsBean> beanBaseBean) {
                        // Only the payload is passed on; the result code and description in the
                        // envelope are not.
                        callBack.OnCarSourceDataSuccess(beanBaseBean.getRetValue());
                    }

                });
    }

    @Override
    public io.reactivex.disposables.Disposable getStateRecordsData(String carSourceId, final CarSourceDetailsInteractor.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("carSourceId", carSourceId);
        com.mivanix.partner.common.http.newnet.base.net.EncryptedData<Map<String, String>> data = new com.mivanix.partner.common.http.newnet.base.net.EncryptedData<>(ApiUrls.stateRecordsUrl, params);

        io.reactivex.Observable<com.mivanix.partner.common.bean.net.BaseBean<List<StateRecordsBean>>> observable = carSourceService.getStateRecordsData(data.getEncrptedUrl(), data.getRequestBody());

        return netClient.subscribe(observable, new
                com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver(callBack) {
                    @Override
                    public void onSuccess(Object retValue) {
                        // The response payload here is a list, so the cast names
                        // List<StateRecordsBean> as its element type.
                        com.mivanix.partner.common.bean.net.BaseBean<List<StateRecordsBean>> beanBaseBean = (com.mivanix.partner.common.bean.net.BaseBean<List<StateRecordsBean>>) retValue;
                        deliverStateRecords(beanBaseBean);
                    }

                    public void deliverStateRecords(com.mivanix.partner.common.bean.net.BaseBean<List<StateRecordsBean>> beanBaseBean) {
                        // The callback receives the list as it comes from the envelope, with no
                        // sorting or filtering.
                        callBack.OnStateRecordsDataSuccess(beanBaseBean.getRetValue());
                    }
                });
    }

    @Override
    public io.reactivex.disposables.Disposable getShareCarSourceDetail(String carSourceId, final CarSourceDetailsInteractor.ShareCarSourceDetailCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("carSourceId", carSourceId);
        com.mivanix.partner.common.http.newnet.base.net.EncryptedData<Map<String, String>> data = new com.mivanix.partner.common.http.newnet.base.net.EncryptedData<>(ApiUrls.shareCarSourceDetailUrl, params);
        io.reactivex.Observable<com.mivanix.partner.common.bean.net.BaseBean<UsedCarDetailShareBean>> observable = carSourceService.getShareCarSourceDetail(data.getEncrptedUrl(), data.getRequestBody());

        return netClient.subscribe(observable, new
                com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver(callBack) {
                    @Override
                    public void onSuccess(Object retValue) {
                        com.mivanix.partner.common.bean.net.BaseBean<UsedCarDetailShareBean> beanBaseBean = (com.mivanix.partner.common.bean.net.BaseBean<UsedCarDetailShareBean>) retValue;
                        deliverShareCarSourceDetail(beanBaseBean);
                    }

                    public void deliverShareCarSourceDetail(com.mivanix.partner.common.bean.net.BaseBean<UsedCarDetailShareBean> beanBaseBean) {
                        // Only the UsedCarDetailShareBean payload is handed over.
                        callBack.OnGetShareCarSourceDetailSuccess(beanBaseBean.getRetValue());
                    }
                });

    }
}
