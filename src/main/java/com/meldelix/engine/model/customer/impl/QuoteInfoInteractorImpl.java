/*
 * Sends five quote and price-configuration requests to the customer API and hands each decoded
 * result to a callback supplied by the caller. Every method follows the same path. It wraps an
 * ApiUrls constant and any parameters in EncryptedData, passes the encrypted URL and request body
 * to the matching CustomerApiService method, and subscribes through the shared HttpClient. The
 * subscriber is an anonymous CallbackObserver built from the callback. The returned Disposable is
 * the caller's handle for the request while it is in flight.
 */
package com.meldelix.engine.model.customer.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.customer.CustomerApiService;
import com.meldelix.engine.model.customer.interactor.QuoteInfoInteractor;
import com.mivanix.partner.bean.CustomerPriceConfig;
import com.mivanix.partner.bean.QuoteInfoBean;
import com.mivanix.partner.bean.QuoteInfoWrapBean;
import com.mivanix.partner.bean.QuoteVendorBean;
import com.mivanix.partner.bean.QuoteWXMinBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class QuoteInfoInteractorImpl implements QuoteInfoInteractor {
    /**
     * Must stay declared before customerApi, because field initializers run top to bottom; below
     * it, netClient would still be null when createService is called, throwing a
     * NullPointerException during construction.
     */
    private HttpClient netClient = HttpClient.getInstance();

    private CustomerApiService customerApi = netClient.createService(CustomerApiService.class);

    @Override
    public Disposable getQuoteInfo(final GetQuoteInfoRequestCallBack callBack, QuoteInfoWrapBean quoteInfoWrapBean) {
        // The bean is serialized to a JSON string with fastjson and parsed back into a JSONObject,
        // so the request body is a map of the bean's serialized properties rather than the bean
        // object itself.
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.priceSingleUrl, JSONObject.parseObject(JSON.toJSONString(quoteInfoWrapBean)));
        return netClient.subscribe(customerApi.getQuoteInfo(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody()), new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                // The raw BaseBean cast lets the untyped Object reach handleSuccess, whose type
                // argument names the payload handed to the callback.
                handleSuccess((BaseBean) o);
            }

            public void handleSuccess(BaseBean<QuoteInfoBean> resultResponseBean) {
                // Only retValue is forwarded; the rest of the response envelope is dropped here.
                callBack.GetQuoteInfoSuccess(resultResponseBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable getQuoteLoanInfo(final GetQuoteLoanInfoRequestCallBack callBack, HashMap<String, String> quoteLoanInfoParam) {
        // The parameter map goes into EncryptedData as is, without the JSON round trip used for
        // bean arguments.
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.vendorFinantialProductListUrl, quoteLoanInfoParam);
        return netClient.subscribe(customerApi.getQuoteLoanInfo(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody()), new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((BaseBean) o);
            }

            public void handleSuccess(BaseBean<List<QuoteVendorBean>> resultResponseBean) {
                callBack.GetQuoteLoanInfoSuccess(resultResponseBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable saveQutoInfo(final SaveQutoInfoRequestCallBack callBack, QuoteInfoBean quoteInfoBean) {
        // Same JSON round trip as getQuoteInfo, applied to the quote being saved.
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.savePriceUrl, JSONObject.parseObject(JSON.toJSONString(quoteInfoBean)));
        return netClient.subscribe(customerApi.saveQuoteInfo(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody()), new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((BaseBean) o);
            }

            public void handleSuccess(BaseBean<QuoteWXMinBean> resultResponseBean) {
                callBack.SaveQutoInfoSuccess(resultResponseBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable getCustomerPriceConfig(final GetCustomerPriceConfigCallBack callBack) {
        // No parameters: EncryptedData is built from the URL alone, yet its request body is still
        // passed to the service call.
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.customerPriceConfigInfoUrl);
        return netClient.subscribe(customerApi.getCustomerPriceConfig(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody()), new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((BaseBean) o);
            }

            public void handleSuccess(BaseBean<CustomerPriceConfig> resultResponseBean) {
                callBack.GetCustomerPriceSuccess(resultResponseBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable updateCustomerPriceConfig(final UpdateCustomerPriceConfigCallBack callBack, HashMap<String, String> customerPriceConfigParam) {
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.updateCustomerPriceConfigUrl, customerPriceConfigParam);
        return netClient.subscribe(customerApi.updateCustomerPriceConfig(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody()), new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((BaseBean) o);
            }

            public void handleSuccess(BaseBean<String> resultResponseBean) {
                // Unlike the other handlers, this forwards the response's description text rather
                // than retValue, so the callback receives a message string.
                callBack.UpdateCustomerPriceSuccess(resultResponseBean.getDescription());
            }
        });
    }
}
