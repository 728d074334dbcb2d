/*
 * Sends the two vehicle lookups used when picking a car to quote: a search for matching vehicles
 * and a fuzzy lookup of model names. Each method packs its arguments into a JSON object and wraps
 * it with the endpoint in EncryptedData. It then calls the matching AutoInsuranceService method
 * with the resulting URL and body, and subscribes through the inherited netHelper. Each success
 * goes to the RequestCallBack, and the same callback is handed to CallbackObserver, whose
 * constructor takes an OnErrorCallBack.
 */
package com.mivanix.partner.insurance.quote.contract;

import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.insurance.AutoInsuranceService;
import com.mivanix.partner.bean.insurance.QuoteCarBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

/**
 * 功能描述：报价选择车辆逻辑封装
 * <p>
 */
public class QuoteCarInteractor extends CachedNetBase {
    /**
     * Arguments are sent as given, so callers encode them first, as QuoteCarPresenter does. The
     * returned Disposable lets the caller cancel the request.
     */
    public Disposable queryQuoteCarList(String frameNo, String standardName, String boughtTime,
                                        String type, String vehicleDataUrlEncode, String carSerialName,
                                        final RequestCallBack callBack) {
        JSONObject params = new JSONObject();
        params.put("vehicleFrameNo", frameNo);
        params.put("standardName", standardName);
        params.put("boughtTime", boughtTime);
        params.put("type", type);
        params.put("vehicleData", vehicleDataUrlEncode);
        params.put("carSerialName", carSerialName);
        final EncryptedData<JSONObject> encryptedData = new EncryptedData<>("https://insurance-api.example/gateway/mapi/quota/getInsuranceVehicle/", params);
        Observable<BaseBean<List<QuoteCarBean>>> observable = netHelper.createService(AutoInsuranceService.class)
                .getQuoteCarList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<List<QuoteCarBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<QuoteCarBean>> data) {
                callBack.onGetQuoteCarList(data);
            }
        });
    }

    public Disposable queryBrandList(String standardName, final RequestCallBack callBack) {
        JSONObject params = new JSONObject();
        // The key here is lower-case "standardname", unlike "standardName" in the vehicle search;
        // key names go out exactly as written, so they must match what each endpoint expects.
        params.put("standardname", standardName);
        final EncryptedData<JSONObject> encryptedData = new EncryptedData<>("https://insurance-api.example/gateway/msapi/quota/getFuzzyStandardName/", params);
        Observable<BaseBean<List<String>>> observable = netHelper.createService(AutoInsuranceService.class)
                .getBrandList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<List<String>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<String>> data) {
                callBack.onGetBrandList(data);
            }
        });
    }

    /**
     * Implemented by QuoteCarPresenter; each success method gets the whole BaseBean and leaves
     * unwrapping it to the implementer.
     */
    public interface RequestCallBack extends OnErrorCallBack {
        void onGetQuoteCarList(BaseBean<List<QuoteCarBean>> data);

        void onGetBrandList(BaseBean<List<String>> data);
    }
}
