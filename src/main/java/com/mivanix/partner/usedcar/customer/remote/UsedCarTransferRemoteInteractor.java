/*
 * Lists the accounts a customer card can be assigned to and moves a card to another account. Both
 * methods build a string map with APPID and wrap it with the endpoint URL in an EncryptedData.
 * They send its URL and body through UsedCarCustomerApiService, run the Observable via the shared
 * HttpClient, and return the Disposable. On success they call TransferRequestCallBack:
 * setChargePerson gets the account list, and setTransferdState gets the response description.
 */
package com.mivanix.partner.usedcar.customer.remote;

import android.support.v4.util.ArrayMap;

import com.meldelix.engine.apiservice.usedcar.UsedCarCustomerApiService;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarTransferInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsedCarTransferRemoteInteractor implements UsedCarTransferInteractor {

    private final HttpClient requestManager = HttpClient.getInstance();
    /**
     * Both fields are final, and customerApi depends on requestManager already being set, so their
     * declaration order must not change.
     */
    private final UsedCarCustomerApiService customerApi = requestManager.createService(UsedCarCustomerApiService.class);

    @Override
    public Disposable getChargePerson(final TransferRequestCallBack transferRequestCallBack) {
        String url = ApiUrls.allocationUsersUrl;
        Map<String, String> params = new HashMap<>();
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(url, params);
        // Uses the service's getCardDasAccountList with the allocation-users URL; the endpoint,
        // not the method name, decides which accounts come back.
        Observable<BaseBean<List<DasAccountInfo>>> observable = customerApi.getCardDasAccountList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return requestManager.execute(observable, new CallbackObserver<BaseBean<List<DasAccountInfo>>>(transferRequestCallBack) {

            @Override
            public void onSuccess(BaseBean<List<DasAccountInfo>> bean) {
                handleChargePerson(bean);
            }

            public void handleChargePerson(BaseBean<List<DasAccountInfo>> bean) {
                // Passes the unwrapped account list; the BaseBean envelope is not forwarded.
                transferRequestCallBack.setChargePerson(bean.getRetValue());
            }
        });
    }

    @Override
    public Disposable transferCard(final TransferRequestCallBack transferRequestCallBack, String urlParams,
                                   String cardInfoId, String dasAccountId, String names) {
        // An ArrayMap is used here where the other requests use HashMap; both are handed to
        // EncryptedData only through the Map interface.
        Map<String, String> params = new ArrayMap<>();
        params.put("CardInfoID", cardInfoId);
        // dasAccountId is the target account and is sent under ToDasAccountID, while cardInfoId
        // names the card being moved.
        params.put("ToDasAccountID", dasAccountId);
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.transferCustomerUrl, params);
        Observable<BaseBean<String>> observable = customerApi.transferCard(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return requestManager.execute(observable, new CallbackObserver<BaseBean<String>>(transferRequestCallBack) {

            @Override
            public void onSuccess(BaseBean<String> bean) {
                handleTransferResult(bean);
            }

            public void handleTransferResult(BaseBean<String> bean) {
                // The transfer result is reported as the server's description text, not the
                // BaseBean payload.
                transferRequestCallBack.setTransferdState(bean.getDescription());
            }
        });
    }

}
