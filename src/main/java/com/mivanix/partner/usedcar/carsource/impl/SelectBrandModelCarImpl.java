/*
 * Loads the pick lists for brand, serial, style, province and city. All five methods share one
 * service call (getData), one payload type (a list of BrandProvinceBean) and one callback method
 * (dataSucess). They differ only in the ApiUrls entry and the single key, if any, put into the
 * parameter map. Each builds the map, lets EncryptedData produce the encrypted URL and body from
 * it, subscribes through netClient and returns the Disposable. Because every result lands in the
 * same callback method, two requests issued with one callback can't be told apart from the
 * callback alone.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.meldelix.engine.apiservice.usedcar.SelectBrandModelCarService;
import com.mivanix.partner.bean.usedcar.BrandProvinceBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.usedcar.carsource.interactor.SelectBrandModelCarInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectBrandModelCarImpl implements SelectBrandModelCarInteractor {
    /**
     * Resolved once per instance and shared by all five requests.
     */
    private final HttpClient netClient;
    private final SelectBrandModelCarService carService;

    public SelectBrandModelCarImpl() {
        netClient = HttpClient.getInstance();
        carService = netClient.create(SelectBrandModelCarService.class);
    }

    @Override
    public Disposable getBrandData(final CallBack callback) {

        // The map stays empty but is still passed to EncryptedData, so this request uses the same
        // two-argument constructor as the keyed ones.
        Map<String, Object> param = new HashMap<>();

        EncryptedData encryptedData = new EncryptedData(ApiUrls.brandListUrl, param);
        final Observable<BaseBean<List<BrandProvinceBean>>> observable = carService.getData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netClient.subscribe(observable, new CallbackObserver<BaseBean<List<BrandProvinceBean>>>(callback) {
            @Override
            public void onSuccess(BaseBean<List<BrandProvinceBean>> baseBean) {
                // Only retValue is forwarded; the brand list arrives through the same dataSucess
                // used by every other method here.
                callback.dataSucess(baseBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable getStyleData(String serialId, final CallBack callback) {
        Map<String, Object> param = new HashMap<>();
        // serialId is the only parameter; a null serialId is still stored, since HashMap accepts
        // null values.
        param.put("serialId", serialId);
        // styleListUrl paired with serialId returns the style list for that one serial.
        EncryptedData encryptedData = new EncryptedData(ApiUrls.styleListUrl, param);
        final Observable<BaseBean<List<BrandProvinceBean>>> observable = carService.getData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netClient.subscribe(observable, new CallbackObserver<BaseBean<List<BrandProvinceBean>>>(callback) {
            @Override
            public void onSuccess(BaseBean<List<BrandProvinceBean>> baseBean) {
                callback.dataSucess(baseBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable getModleData(String masterId, final CallBack callback) {
        Map<String, Object> param = new HashMap<>();
        // This pairs the masterId key with serialListUrl, so the list returned belongs to the
        // given master id.
        param.put("masterId", masterId);
        EncryptedData encryptedData = new EncryptedData(ApiUrls.serialListUrl, param);
        final Observable<BaseBean<List<BrandProvinceBean>>> observable = carService.getData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netClient.subscribe(observable, new CallbackObserver<BaseBean<List<BrandProvinceBean>>>(callback) {
            @Override
            public void onSuccess(BaseBean<List<BrandProvinceBean>> baseBean) {
                callback.dataSucess(baseBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable getCityList(String provinceId, final CallBack callback) {
        Map<String, Object> param = new HashMap<>();
        // provinceId selects which province's cities come back; they return through the same
        // dataSucess as the province list itself.
        param.put("provinceId", provinceId);
        EncryptedData encryptedData = new EncryptedData(ApiUrls.cityListUrl, param);
        final Observable<BaseBean<List<BrandProvinceBean>>> observable = carService.getData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netClient.subscribe(observable, new CallbackObserver<BaseBean<List<BrandProvinceBean>>>(callback) {
            @Override
            public void onSuccess(BaseBean<List<BrandProvinceBean>> baseBean) {
                callback.dataSucess(baseBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable getProvinceList(final CallBack callback) {
        // Same empty-map pattern as getBrandData: the province list request carries no keys.
        Map<String, Object> param = new HashMap<>();

        EncryptedData encryptedData = new EncryptedData(ApiUrls.provinceListUrl, param);
        final Observable<BaseBean<List<BrandProvinceBean>>> observable = carService.getData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netClient.subscribe(observable, new CallbackObserver<BaseBean<List<BrandProvinceBean>>>(callback) {
            @Override
            public void onSuccess(BaseBean<List<BrandProvinceBean>> baseBean) {
                // Payload forwarding only; the BaseBean wrapper is dropped here as in every other
                // method.
                callback.dataSucess(baseBean.getRetValue());
            }
        });
    }
}
