/*
 * Requests a comparison of price record details for the given parameters and passes the resulting
 * list of QuoteDetailBean to the callback. The request goes through the shared HttpClient, and the
 * returned Disposable lets the caller cancel it.
 */
package com.meldelix.engine.model.insurance.repository;

import com.meldelix.engine.apiservice.insurance.QuoteCompApiService;
import com.meldelix.engine.model.insurance.interactor.QuoteCompInteractor;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.insurance.vehicleDetail.bean.QuoteDetailBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * 报价比较
 */
public class PriceCompareImpl extends CachedNetBase implements QuoteCompInteractor{
    /**
     * Must stay above quoteCompApi, whose initialiser calls create on this client.
     */
    private HttpClient httpClient = HttpClient.getInstance();
    private QuoteCompApiService quoteCompApi = httpClient.create(QuoteCompApiService.class);

    /**
     * 报价查询
     *
     * @param paras
     * @param callBack
     * @return
     */
    @Override
    public Disposable getPriceCompare(HashMap<String, Object> paras, GetPriceCompareCallBack callBack) {
        EncryptedData<HashMap<String, Object>> encryptedData = new EncryptedData<>("https://insurance.partner.example/gateway/msapi/vehiclePriceRecord/getPriceRecordDetailCompare/", paras);
        Observable<BaseBean<List<QuoteDetailBean>>> priceCompareOb = quoteCompApi.getPriceCompare(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return httpClient.subscribe(priceCompareOb, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean<List<QuoteDetailBean>>) data);
            }

            public void handleResult(BaseBean<List<QuoteDetailBean>> bean) {
                // The callback runs first with retValue whatever the result code is; only
                // afterwards, when the result equals BaseBean.ERROR_CODE, a toast shows the
                // description.
                callBack.getPriceCompareSuccess(bean.getRetValue());
                if (bean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(bean.getDescription());
                }
            }
        });
    }
}
