/*
 * Fetches used-car customer data from the server: the account list, a page of customers, and one
 * customer card refreshed in place. Each method follows the same pipeline: it fills a string
 * parameter map, wraps it with the endpoint URL in an EncryptedData, and passes that object's URL
 * and body to the Retrofit-style service. It then runs the Observable through the shared
 * HttpClient and returns the resulting Disposable. Only onSuccess is overridden, and it hands
 * BaseBean.getRetValue() to the matching callback method. The two customer queries share the same
 * filter keys.
 */
package com.mivanix.partner.usedcar.customer.remote;

import com.meldelix.engine.apiservice.usedcar.UsedCarCustomerListApiService;
import com.mivanix.partner.bean.usedcar.UsedCarAssignAccount;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerInfo;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarCustomerListInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsedCarCustomerListRemoteInteractor implements UsedCarCustomerListInteractor {

    /**
     * Field initializers run in textual order, so requestManager must stay above customerListApi,
     * which is created from it.
     */
    private HttpClient requestManager = HttpClient.getInstance();
    private UsedCarCustomerListApiService customerListApi = requestManager.createService(UsedCarCustomerListApiService.class);

    @Override
    public Disposable getDasAccountList(final GetDasAccountListRequestCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Every request in this class carries APPID "2", and it is the only parameter the account
        // list sends.
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.usedCarDasAccountUrl, params);
        Observable<BaseBean<List<UsedCarAssignAccount>>> observable = customerListApi.getDasAccountList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        // The returned Disposable comes from requestManager.execute, so the caller can hold it to
        // dispose the request. The callback also goes to the CallbackObserver constructor, so this
        // anonymous observer only has to handle success.
        return requestManager.execute(observable, new CallbackObserver<BaseBean<List<UsedCarAssignAccount>>>(callBack) {

            @Override
            public void onSuccess(BaseBean<List<UsedCarAssignAccount>> bean) {
                handleDasAccountList(bean);
            }

            public void handleDasAccountList(BaseBean<List<UsedCarAssignAccount>> bean) {
                // Only the payload inside the BaseBean envelope reaches the callback; the
                // envelope's description is dropped here.
                callBack.onGetDasAccountListSuccess(bean.getRetValue());
            }
        });
    }

    @Override
    public Disposable getCustomerList(String potentialLevelOption, String customerFollowStatus, String keyword,
                                      String dasAccountId, String serialId, String carId, String customerStatus, int pageIndex,
                                      final GetDasAccountListRequestCallBack callBack) {
        // Paged query. The filter values go into the map as given; HashMap accepts null values, so
        // a null filter is stored as a null entry rather than rejected.
        Map<String, String> params = new HashMap<>();
        // DateRangeID is always sent as an empty string; no caller value reaches it.
        params.put("DateRangeID", "");
        params.put("PotentialLevelOption", potentialLevelOption);
        params.put("CustomerFollowStatus", customerFollowStatus);
        params.put("DasAccountID", dasAccountId);
        // The int is turned into text by concatenation, so pageIndex 3 becomes "3". Page size is
        // not chosen by the caller but comes from AppConstants.PAGE_SIZE.
        params.put("PageIndex", pageIndex + "");
        params.put("PageSize", AppConstants.PAGE_SIZE + "");
        params.put("APPID", "2");
        params.put("SerialID", serialId);
        params.put("CarID", carId);
        params.put("CustomerStatus", customerStatus);
        String newKeyword = "";
        try {
            // Form-encodes the keyword before it goes into the map, so "a b&c" becomes "a+b%26c".
            // keyword must be non-null, because URLEncoder.encode throws NullPointerException on
            // null. An empty keyword stays empty.
            newKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If encoding fails, the catch leaves newKeyword as "", so the search is sent with an
        // empty keyword rather than the raw one.
        params.put("Keyword", newKeyword);
        EncryptedData encryptedData = new EncryptedData(ApiUrls.usedCarCustomerListUrl, params);
        Observable<BaseBean<List<UsedCarCustomerInfo>>> observable = customerListApi.getCustomerList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return requestManager.execute(observable, new CallbackObserver<BaseBean<List<UsedCarCustomerInfo>>>(callBack) {

            @Override
            public void onSuccess(BaseBean<List<UsedCarCustomerInfo>> bean) {
                handleCustomerList(bean);
            }

            public void handleCustomerList(BaseBean<List<UsedCarCustomerInfo>> bean) {
                callBack.onGetCustomerListSuccess(bean.getRetValue());
            }
        });
    }

    @Override
    public Disposable getRefreshCardInfo(String potentialLevelOption, String customerFollowStatus, String keyword,
                                         String dasAccountId, String serialId, String carId, String cardInfoId,
                                         String customerStatus, final GetRefreshCardInfoRequestCallBack callBack) {
        // Same filters and keyword handling as getCustomerList, but without PageIndex and
        // PageSize, and with CardInfoID added so the server returns one customer instead of a
        // list.
        Map<String, String> params = new HashMap<>();
        params.put("DateRangeID", "");
        params.put("APPID", "2");
        params.put("DasAccountID", dasAccountId);
        params.put("PotentialLevelOption", potentialLevelOption);
        params.put("SerialID", serialId);
        params.put("CarID", carId);
        params.put("CustomerFollowStatus", customerFollowStatus);

        params.put("CardInfoID", cardInfoId);
        params.put("CustomerStatus", customerStatus);
        String newKeyword = "";
        try {
            newKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("Keyword", newKeyword);
        EncryptedData encryptedData = new EncryptedData(ApiUrls.usedCarCustomerSingleUrl, params);
        // The response type is a single UsedCarCustomerInfo, not a list, which is why this method
        // goes through a separate service call and callback method.
        Observable<BaseBean<UsedCarCustomerInfo>> observable = customerListApi.getRefreshCardInfo(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return requestManager.execute(observable, new CallbackObserver<BaseBean<UsedCarCustomerInfo>>(callBack) {

            @Override
            public void onSuccess(BaseBean<UsedCarCustomerInfo> bean) {
                handleRefreshCardInfo(bean);
            }

            public void handleRefreshCardInfo(BaseBean<UsedCarCustomerInfo> bean) {
                callBack.onGetRefreshCardInfoSuccess(bean.getRetValue());
            }
        });
    }


}
