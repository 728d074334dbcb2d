/*
 * Reads and cancels promotion state for one car source: general promotion info, top-placement
 * data, and waiting-refresh data. Each method puts carSourceId alone into a map and wraps it with
 * an ApiUrls endpoint in EncryptedData. It calls the matching CarSourcePromoteApiService method
 * with the encrypted URL and body, and subscribes the Observable through HttpClient with a
 * CallbackObserver built on the caller's CallBack. The three data queries pass retValue straight
 * to the callback. The two cancel calls show the server description as a toast and then signal
 * success with no arguments.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.meldelix.engine.apiservice.usedcar.CarSourcePromoteApiService;
import com.mivanix.partner.bean.usedcar.CarSourcePromoteBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.usedcar.carsource.interactor.CarSourcePromoteInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 车源推广模块获取数据及操作
 */
public class CarSourcePromoteImpl implements CarSourcePromoteInteractor {

    /**
     * Shared client that every request here is subscribed through; it also builds the promote
     * service in the constructor.
     */
    private final HttpClient httpClient;
    private final CarSourcePromoteApiService carSourcePromoteService;

    public CarSourcePromoteImpl() {
        httpClient = HttpClient.getInstance();
        carSourcePromoteService = httpClient.create(CarSourcePromoteApiService.class);
    }

    /**
     * One CallBack type serves every method of this class, and each method calls a different
     * success method on it. retValue goes to OnPromotDataSuccess without a null check.
     */
    @Override
    public Disposable getPromotData(String carSourceId, final CallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        //车源id
        params.put("carSourceId", carSourceId);

        EncryptedData<BaseBean<CarSourcePromoteBean>>
                encryptedData = new EncryptedData<BaseBean<CarSourcePromoteBean>>(ApiUrls.carSourcePromoteInfoUrl, params);

        Observable<BaseBean<CarSourcePromoteBean>> observable =
                carSourcePromoteService.getPromotData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<CarSourcePromoteBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CarSourcePromoteBean> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<CarSourcePromoteBean> response) {
                callBack.OnPromotDataSuccess(response.getRetValue());
            }
        });

        return disposable;
    }

    /**
     * Same request shape as getPromotData, sent to initCarTopUrl, with the result delivered
     * through onInitCarTopDataSuccess.
     */
    @Override
    public Disposable getInitCarTopData(String carSourceId, final CallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        //车源id
        params.put("carSourceId", carSourceId);

        EncryptedData<BaseBean<CarSourcePromoteBean>>
                encryptedData = new EncryptedData<BaseBean<CarSourcePromoteBean>>(ApiUrls.initCarTopUrl, params);

        Observable<BaseBean<CarSourcePromoteBean>> observable =
                carSourcePromoteService.getInitCarTopData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<CarSourcePromoteBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CarSourcePromoteBean> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<CarSourcePromoteBean> response) {
                callBack.onInitCarTopDataSuccess(response.getRetValue());
            }
        });

        return disposable;
    }

    /**
     * Cancels top placement. The response body is a plain String, and only its description is
     * used.
     */
    @Override
    public Disposable cancelCarTop(String carSourceId, final CallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        //车源ID
        params.put("carSourceId", carSourceId);

        EncryptedData<BaseBean<String>>
                encryptedData = new EncryptedData<BaseBean<String>>(ApiUrls.cancelCarTopUrl, params);

        Observable<BaseBean<String>> observable =
                carSourcePromoteService.cancelCarTop(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<String> response) {
                // The description is shown to the user here. onCancelCarTopSuccess takes no
                // arguments, so the caller never receives this text.
                ToastUtils.showToast(response.getDescription());
                callBack.onCancelCarTopSuccess();
            }
        });

        return disposable;
    }

    /**
     * Same shape as getPromotData, sent to initRefreshWaitUrl, with retValue passed unchecked to
     * onRefreshWaitDataSuccess.
     */
    @Override
    public Disposable getRefreshWaitData(String carSourceId, final CallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        //车源ID
        params.put("carSourceId", carSourceId);

        EncryptedData<BaseBean<CarSourcePromoteBean>>
                encryptedData = new EncryptedData<BaseBean<CarSourcePromoteBean>>(ApiUrls.initRefreshWaitUrl, params);

        Observable<BaseBean<CarSourcePromoteBean>> observable =
                carSourcePromoteService.getRefreshWaitData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<CarSourcePromoteBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CarSourcePromoteBean> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<CarSourcePromoteBean> response) {
                callBack.onRefreshWaitDataSuccess(response.getRetValue());
            }
        });

        return disposable;
    }

    /**
     * Mirrors cancelCarTop: toast the server description, then call the argument-less
     * cancelWaitRefreshSuccess.
     */
    @Override
    public Disposable cancelWaitRefresh(String carSourceId, final CallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        //车源ID
        params.put("carSourceId", carSourceId);

        EncryptedData<BaseBean<String>>
                encryptedData = new EncryptedData<BaseBean<String>>(ApiUrls.cancelRefreshWaitUrl, params);

        Observable<BaseBean<String>> observable =
                carSourcePromoteService.cancelWaitRefresh(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<String> response) {
                ToastUtils.showToast(response.getDescription());
                callBack.cancelWaitRefreshSuccess();
            }
        });

        return disposable;
    }

}
