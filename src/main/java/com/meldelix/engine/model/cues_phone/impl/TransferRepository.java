/*
 * Loads the accounts a record can be handed to, and sends the request that moves a customer or
 * card to a chosen account. The sourcePage given to the constructor is kept for the object's life
 * and decides, inside transferCard, both the endpoint and the parameter names. Both methods put
 * their parameters and endpoint into an EncryptedData and call PhoneCustomerApiService with its
 * URL and body through the HttpClient singleton. They then pass the success result to
 * TransferRequestCallBack.
 */
package com.meldelix.engine.model.cues_phone.impl;

import android.support.v4.util.ArrayMap;

import com.meldelix.engine.apiservice.cues_phone.PhoneCustomerApiService;
import com.meldelix.engine.model.cues_phone.interactor.TransferInteractor;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转移线索到好哪个员工
 */
public class TransferRepository implements TransferInteractor {
    /**
     * Fixed at construction; transferCard switches on it and also returns it to the callback, so
     * one instance serves one source page for its whole life.
     */
    private final String sourcePage;
    private final HttpClient httpClient;
    private final PhoneCustomerApiService apiService;

    public TransferRepository(String sourcePage) {
        this.sourcePage = sourcePage;
        httpClient = HttpClient.getInstance();
        apiService = httpClient.create(PhoneCustomerApiService.class);
    }

    /**
     * 获取卡片所有员工的列表
     */
    @Override
    public Disposable getChargePerson(TransferRequestCallBack callback) {
        // This endpoint is passed to getCardDasAccountList. The service method takes its URL as an
        // argument, so the same method serves a different endpoint here than in
        // PhoneCustomerRepository.
        String url = ApiUrls.crmDasAccountAllocationListUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(url, params);
        Observable<BaseBean<List<DasAccountInfo>>> call = apiService.getCardDasAccountList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.execute(call, new CallbackObserver<BaseBean<List<DasAccountInfo>>>(callback) {
            @Override
            public void onSuccess(BaseBean<List<DasAccountInfo>> value) {
                deliverChargePersons(value);
            }

            public void deliverChargePersons(BaseBean<List<DasAccountInfo>> baseBean) {
                callback.setChargePerson(baseBean.getRetValue());
            }
        });
    }

    /**
     * 转移卡片
     */
    @Override
    public Disposable transferCard(TransferRequestCallBack callback, String customerInfoId, String CardInfoId, String chargeAccountId, String noteStr) {
        Map<String, Object> params = new ArrayMap<>();
        String url = "";
        // This is a switch on a String, so a null sourcePage throws NullPointerException; only the
        // two exact, case-sensitive literals below pick an endpoint.
        switch (sourcePage) {
            case "CLUES_PHONE_FRAGMENT":
                url = ApiUrls.crmSetDasAccountIdUrl;
                // CardInfoId is ignored in this branch, and customerInfoId in the other.
                params.put("CustomerInfoID", customerInfoId);
                params.put("DasAccountID", chargeAccountId);
                params.put("DasAccountIDInitial", "");
                params.put("APPID", "2");
                break;
            case "CUSTOMER_CARD_INFO_ACTIVITY":
                url = ApiUrls.transferCardUrl;
                params.put("CardInfoID", CardInfoId);
                params.put("ToDasAccountID", chargeAccountId);
                params.put("APPID", "2");
                break;
            default:
                break;
        }
        EncryptedData encryptedData = new EncryptedData(url, params);
        // Both branches use the same transferCard service method; only the URL and body built
        // above differ.
        Observable<BaseBean<String>> call = apiService.transferCard(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.execute(call, new CallbackObserver<BaseBean<String>>(callback) {
            @Override
            public void onSuccess(BaseBean<String> value) {
                deliverTransferState(value);
            }

            public void deliverTransferState(BaseBean<String> baseBean) {
                // Success reports getDescription rather than getRetValue, together with sourcePage
                // so the callback can tell which transfer flow finished.
                callback.setTransferdState(baseBean.getDescription(), sourcePage);
            }
        });
    }
}
