/*
 * Loads card lists, an account list and an activation count. Each request builds a parameter map,
 * wraps it with an ApiUrls endpoint in EncryptedData, sends it through CustomerApiService and
 * subscribes the reply on the shared HttpClient. Each CallbackObserver's onSuccess unpacks
 * RetValue into the matching callback method, and the returned Disposable lets the caller cancel.
 * getCustomerList and getCustomerPhoneList share one service method and reply type against
 * different endpoints, the second with fixed filters.
 */
package com.meldelix.engine.model.customer.impl;

import com.meldelix.engine.apiservice.customer.CustomerApiService;
import com.meldelix.engine.model.customer.interactor.CustomerCardListInteractor;
import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.customer.presenter.CustomerCardListModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerCardListInteractorImpl implements CustomerCardListInteractor {
    /**
     * httpClient must stay declared before apiService, because apiService's initializer calls
     * createService on it and initializers run top to bottom.
     */
    private HttpClient httpClient = HttpClient.getInstance();
    private final CustomerApiService apiService = httpClient.createService(CustomerApiService.class);

    @Override
    public Disposable getCustomerList(final CustomerListRequestCallBack requestCallBack, CustomerCardListModel.CustomerListParam customerCardQuery) {
        final Map<String, String> rawParams = new HashMap<>();
        rawParams.put("DateRangeID", customerCardQuery.ownerAccountId);
        rawParams.put("PotentialLevelOption",
                customerCardQuery.PotentialLevelOption);
        rawParams.put("CustomerStatus",
                customerCardQuery.CustomerStatus);
        rawParams.put("Keyword",
                customerCardQuery.searchKeyword);
        rawParams.put("DasAccountID",
                customerCardQuery.DasAccountID);
        // Prefixing "" turns the page values into strings whatever their type, so an int pageIndex
        // of 3 is sent as "3".
        rawParams.put("PageIndex",
                "" + customerCardQuery.pageIndex);
        rawParams.put("PageSize",
                "" + customerCardQuery.pageSize);
        // HashMap accepts null values, so a query field left null still becomes a key with a null
        // value rather than being dropped here.
        rawParams.put("IsBackActivate",
                customerCardQuery.listModeParam);
        rawParams.put("APPID",
                "2");

        EncryptedData<Map<String, String>> encryptedData
                = new EncryptedData<>(ApiUrls.cardListUrl, rawParams);

        Observable<BaseBean<CustomerBean>> observable = apiService.getCustomerList(
                encryptedData.getEncrptedUrl(),
                encryptedData.getRequestBody());

        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<CustomerBean>>(requestCallBack) {

            @Override
            public void onSuccess(BaseBean<CustomerBean> body) {
                // Both callback calls read RetValue, so the reply must carry a non-null
                // CustomerBean; the list is delivered before the activation count from the same
                // reply.
                requestCallBack.setCustomerList(body.getRetValue().getCardInfoList());
                requestCallBack.setBackActiveNum
                        (body.getRetValue().getActivateCardCount());
            }
        });

        return sub;
    }

    @Override
    public Disposable getDasAccountList(final DasAccountRequestCallBack requestCallBack) {
        final Map<String, String> rawParams = new HashMap<>();
        rawParams.put("APPID",
                "2");

        EncryptedData<Map<String, String>> encryptedData
                = new EncryptedData<>(ApiUrls.cardDasAccountListUrl, rawParams);

        Observable<BaseBean<List<DasAccountInfo>>> observable = apiService.getCardDasAccountList(
                encryptedData.getEncrptedUrl(),
                encryptedData.getRequestBody());

        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<List<DasAccountInfo>>>(requestCallBack) {

            @Override
            public void onSuccess(BaseBean<List<DasAccountInfo>> body) {
                requestCallBack.setDasAccountList(body.getRetValue());
            }
        });

        return sub;
    }

    @Override
    public Disposable getCardActivateCount(final ActivateCountRequestCallBack requestCallBack,
                                           String isBackActivate, String dasAccountId) {
        final Map<String, String> rawParams = new HashMap<>();
        rawParams.put("APPID",
                "2");
        // isBackActivate goes under the same IsBackActivate key that getCustomerList fills from
        // listModeParam.
        rawParams.put("DasAccountID", dasAccountId);
        rawParams.put("IsBackActivate", isBackActivate);
        EncryptedData<Map<String, String>> encryptedData
                = new EncryptedData<>(ApiUrls.cardActivateCountUrl, rawParams);

        Observable<BaseBean<Map<String, String>>> observable = apiService.getCardActivateCount(
                encryptedData.getEncrptedUrl(),
                encryptedData.getRequestBody());

        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<Map<String, String>>>(requestCallBack) {

            @Override
            public void onSuccess(BaseBean<Map<String, String>> body) {
                // The count is read from the RetValue map under AwakeCount as a string; a missing
                // key gives null, which is passed on unchanged.
                requestCallBack.setCardActivateCount(body.getRetValue().get("AwakeCount"));
            }
        });

        return sub;
    }

    @Override
    public Disposable getCustomerPhoneList(final CustomerListRequestCallBack requestCallBack) {
        final Map<String, String> rawParams = new HashMap<>();
        // Every filter is fixed: the empty strings leave filters blank, and only page 1 of size
        // 200 is requested, with no request for later pages.
        rawParams.put("DateRangeID", "");
        rawParams.put("PotentialLevelOption", "");
        rawParams.put("Keyword", "");
        rawParams.put("DasAccountID", "");
        rawParams.put("PageIndex", "1");
        rawParams.put("PageSize", "200");
        rawParams.put("IsBackActivate", "");
        rawParams.put("IsExcludeDeal", "");
        rawParams.put("IsIncludeEmptyPhone", "0");
        rawParams.put("APPID",
                "2");

        EncryptedData<Map<String, String>> encryptedData
                = new EncryptedData<>(ApiUrls.loginCardListUrl, rawParams);

        Observable<BaseBean<CustomerBean>> observable = apiService.getCustomerList(
                encryptedData.getEncrptedUrl(),
                encryptedData.getRequestBody());

        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<CustomerBean>>(requestCallBack) {

            @Override
            public void onSuccess(BaseBean<CustomerBean> body) {
                // Only the list is delivered here; setBackActiveNum is not called, unlike in
                // getCustomerList.
                requestCallBack.setCustomerList(body.getRetValue().getCardInfoList());
            }
        });

        return sub;
    }
}
