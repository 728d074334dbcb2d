/*
 * Wraps the quote-record endpoints: price history, a single price detail, the insurer list,
 * submitting a quote to chosen companies, and requesting a quote again. Each method builds a fresh
 * parameter map from its arguments, wraps it with the endpoint in EncryptedData, sends it through
 * the one shared QuoteRecordApi proxy, and forwards one field of the BaseBean response to the
 * matching callback method. The methods keep no state between calls, and the returned Disposable
 * is the caller's only handle for cancelling a request.
 */
package com.meldelix.engine.model.insurance.repository;

import com.meldelix.engine.apiservice.insurance.QuoteRecordApi;
import com.meldelix.engine.model.insurance.interactor.QuoteRecordInteractor;
import com.mivanix.partner.bean.insurance.QuoteCompanyListBean;
import com.mivanix.partner.bean.insurance.QuoteDetailBean;
import com.mivanix.partner.bean.insurance.QuoteRecord;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuoteRecordImpl implements QuoteRecordInteractor {
    /**
     * Must stay above quoteRecordApi, which is created from it during field initialisation.
     */
    private HttpClient httpClient = HttpClient.getInstance();
    private QuoteRecordApi quoteRecordApi = httpClient.create(QuoteRecordApi.class);

    /**
     * 获取报价历史
     *
     * @param requestId
     * @param vehicleId
     * @param callBack
     * @return
     */
    @Override
    public Disposable getPriceList(String requestId, String vehicleId, GetPriceListCallBack callBack) {
        // The keys are the parameter names sent to the server; a null argument still goes into the
        // HashMap, as a null value.
        Map<String, String> paras = new HashMap<>();
        paras.put("requestId", requestId);
        paras.put("vehicleId", vehicleId);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>("https://insurance.partner.example/gateway/msapi/vehiclePriceRecord/getVehiclePriceRecord/", paras);
        Observable<BaseBean<QuoteRecord>> observable = quoteRecordApi.getPriceList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean<QuoteRecord>) data);
            }

            public void handleResult(BaseBean<QuoteRecord> bean) {
                // Only retValue reaches the callback; the result code and description are not
                // checked here.
                callBack.onGetPriceListSuccess(bean.getRetValue());
            }
        });
    }

    /**
     * 获取报价数据
     *
     * @param priceRecordDetailId
     * @param vehicleId
     * @param callBack
     * @return
     */
    @Override
    public Disposable getPriceDetail(String priceRecordDetailId, String vehicleId, GetPriceDetailCallBack callBack) {
        // A detail is looked up by the detail record id together with the vehicle id.
        Map<String, String> paras = new HashMap<>();
        paras.put("priceRecordDetailId", priceRecordDetailId);
        paras.put("vehicleId", vehicleId);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>("https://insurance.partner.example/gateway/msapi/vehiclePriceRecord/getPriceRecordDetail/", paras);
        Observable<BaseBean<QuoteDetailBean>> observable = quoteRecordApi.getPriceDetail(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean<QuoteDetailBean>) data);
            }

            public void handleResult(BaseBean<QuoteDetailBean> bean) {
                callBack.onGetPriceDetailSuccess(bean.getRetValue());
            }
        });
    }

    /**
     * 获取保险公司
     *
     * @param vehicleId
     * @param callBack
     * @return
     */
    @Override
    public Disposable getQuoteCompany(String vehicleId, GetQuoteCompanyCallBack callBack) {
        Map<String, String> paras = new HashMap<>();
        paras.put("vehicleId", vehicleId);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>("https://insurance.partner.example/gateway/msapi/dealer/insuranceCompanyAllList/", paras);
        // The insurer list is requested for the single vehicle id put in the map above.
        Observable<BaseBean<QuoteCompanyListBean>> observable = quoteRecordApi.getQuoteCompany(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean<QuoteCompanyListBean>) data);
            }

            public void handleResult(BaseBean<QuoteCompanyListBean> bean) {
                callBack.onGetQuoteCompanySuccess(bean.getRetValue());
            }
        });
    }

    /**
     * 确认报价
     *
     * @param path
     * @param companyIds
     * @param requestId
     * @param vehicleId
     * @param callBack
     * @return
     */
    @Override
    public Disposable gotoOfferPrice(String path, List<String> companyIds, String requestId, String vehicleId, GotoOfferPriceCallBack callBack) {
        // Object values let the whole list of company ids go in as one entry under the singular
        // key companyId, next to the two string ids.
        Map<String, Object> paras = new HashMap<>();
        paras.put("companyId", companyIds);
        paras.put("requestId", requestId);
        paras.put("vehicleId", vehicleId);
        // The endpoint path is supplied by the caller rather than fixed here.
        EncryptedData<Map<String, Object>> encryptedData = new EncryptedData<>(path, paras);
        Observable<BaseBean<String>> observable = quoteRecordApi.gotoOfferPrice(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return httpClient.subscribe(observable, new CallbackObserver(callBack) {

            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean<String>) data);
            }

            public void handleResult(BaseBean<String> bean) {
                // Unlike the other methods, this one passes the response description, not
                // retValue, to the callback.
                callBack.onGotoOfferPriceSuccess(bean.getDescription());
            }
        });
    }

    /**
     * 重新获取报价
     *
     * @param priceDetailId
     * @param priceSerial
     * @param priceSerialType
     * @param callBack
     * @return
     */
    @Override
    public Disposable reQuote(String priceDetailId, String priceSerial, String priceSerialType, ReQuoteCallBack callBack) {
        Map<String, String> paras = new HashMap<>();
        paras.put("priceDetailId", priceDetailId);
        // priceSerial is URL-encoded first and the encoded text is then Base64-encoded; applying
        // the two steps in the other order would yield a different string.
        paras.put("priceSerial", CommonUtils.encodeBase64(CommonUtils.urlEncode(priceSerial)));
        paras.put("priceSerialType", priceSerialType);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>("https://insurance.partner.example/gateway/msapi/vehiclePriceRecord/againPriceByCompany/", paras);
        // Reuses the gotoOfferPrice API method with a different endpoint; both return
        // BaseBean<String>.
        Observable<BaseBean<String>> observable = quoteRecordApi.gotoOfferPrice(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return httpClient.subscribe(observable, new CallbackObserver(callBack) {

            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean<String>) data);
            }

            public void handleResult(BaseBean<String> bean) {
                // Here retValue, not the description, is forwarded.
                callBack.onReQuoteSuccess(bean.getRetValue());
            }
        });

    }

}
