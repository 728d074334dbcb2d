/*
 * Loads serial and style lists for the used-car picker through the shared HTTP client, with typed
 * beans and separate callback methods. Serial lists come back as UsedCarSerialBean through
 * onGetSerialListSuccess, and style lists as UsedCarStyleBean through onGetStyleListSuccess.
 * getSerialList and getSerialListForCommon build the same kind of request and differ in two ways.
 * The second takes its endpoint from the caller and drops masterId when it is empty. Each method
 * returns the Disposable from subscribe for cancellation.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.meldelix.engine.apiservice.usedcar.SelectBrandModelCarService;
import com.mivanix.partner.bean.usedcar.UsedCarSerialBean;
import com.mivanix.partner.bean.usedcar.UsedCarStyleBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.carsource.interactor.SelectUsedCarSerialInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectUsedCarSerialImpl implements SelectUsedCarSerialInteractor {
    /**
     * Resolved once in the constructor and reused by all three requests.
     */
    private final HttpClient netClient;
    private final SelectBrandModelCarService carService;

    public SelectUsedCarSerialImpl() {
        netClient = HttpClient.getInstance();
        carService = netClient.create(SelectBrandModelCarService.class);
    }

    @Override
    public Disposable getSerialList(String masterId, final GetSerialListCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        // masterId is sent unconditionally here; a null id is stored as a null value rather than
        // skipped.
        params.put("masterId", masterId);
        EncryptedData encryptedData = new EncryptedData(ApiUrls.serialListV2Url, params);
        final Observable<BaseBean<List<UsedCarSerialBean>>> observable = carService.getSerialList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netClient.subscribe(observable, new CallbackObserver<BaseBean<List<UsedCarSerialBean>>>(callback) {
            @Override
            public void onSuccess(BaseBean<List<UsedCarSerialBean>> baseBean) {
                callback.onGetSerialListSuccess(baseBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable getSerialListForCommon(String masterId, String url, final GetSerialListCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        // When CommonUtils.isEmpty reports the id empty, params stays empty and the body carries
        // no masterId key at all. A non-empty id such as "12" is sent as masterId "12".
        if (!CommonUtils.isEmpty(masterId)) {
            params.put("masterId", masterId);
        }
        // url is used as given, with no fallback to serialListV2Url, so the caller decides which
        // serial endpoint is hit.
        EncryptedData encryptedData = new EncryptedData(url, params);
        final Observable<BaseBean<List<UsedCarSerialBean>>> observable = carService.getSerialList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netClient.subscribe(observable, new CallbackObserver<BaseBean<List<UsedCarSerialBean>>>(callback) {
            @Override
            public void onSuccess(BaseBean<List<UsedCarSerialBean>> baseBean) {
                // Same success path as getSerialList, so a shared callback can't tell which of the
                // two produced the list.
                callback.onGetSerialListSuccess(baseBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable getStyleList(String serialId, final GetStyleListCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        // The style request is keyed by serialId alone and goes through getStyleList with
        // styleListV2Url.
        params.put("serialId", serialId);
        EncryptedData encryptedData = new EncryptedData(ApiUrls.styleListV2Url, params);
        final Observable<BaseBean<List<UsedCarStyleBean>>> observable = carService.getStyleList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netClient.subscribe(observable, new CallbackObserver<BaseBean<List<UsedCarStyleBean>>>(callback) {
            @Override
            public void onSuccess(BaseBean<List<UsedCarStyleBean>> baseBean) {
                callback.onGetStyleListSuccess(baseBean.getRetValue());
            }
        });
    }


}
