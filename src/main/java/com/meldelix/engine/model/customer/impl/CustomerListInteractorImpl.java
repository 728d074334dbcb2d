/*
 * Loads customer-list data: the DAS account list, the filter options, one page of filtered lead
 * cards, and one refreshed card under the same filters. Each method builds a string map that
 * includes APPID "2" and wraps it in EncryptedData with its endpoint. It then calls
 * CustomerListApiServiceV4 and subscribes through the shared HttpClient. No handler here checks
 * Errorname, so whatever reaches onSuccess goes straight to the callback. The one exception is the
 * filter options, which have no callback and are saved to a local file instead.
 */
package com.meldelix.engine.model.customer.impl;

import com.meldelix.engine.apiservice.customer.CustomerListApiServiceV4;
import com.meldelix.engine.model.customer.interactor.CustomerListInteractorV4;
import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.SpHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 客户列表页接口实现
 */
public class CustomerListInteractorImpl implements CustomerListInteractorV4 {

    /**
     * This field must stay declared before customerListApiService, because that initializer calls
     * createService on it.
     */
    private HttpClient httpClient = HttpClient.getInstance();
    private CustomerListApiServiceV4 customerListApiService = httpClient.createService(CustomerListApiServiceV4.class);

    /**
     * 获取DAS账号列表
     *
     * @param callback
     */
    @Override
    public Disposable getDasAccountList(final GetDasAccountListRequestCallBack callback) {
        // The account list request carries no filters, only APPID.
        Map<String, String> params = new HashMap<>();
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.cardDasAccountListUrl, params);
        Observable<BaseBean<List<DasAccountInfo>>> observable = customerListApiService.getDasAccountList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<List<DasAccountInfo>>>(callback) {
            @Override
            public void onSuccess(BaseBean<List<DasAccountInfo>> t) {
                handleDasAccountList(t);
            }

            public void handleDasAccountList(BaseBean<List<DasAccountInfo>> basebean) {
                // The list from RetValue is forwarded without any check, so a null or empty list
                // reaches the callback as is.
                callback.onGetDasAccountListSuccess(basebean.getRetValue());
            }
        });
    }

    /**
     * 获取筛选条件项，存到本地供ScreenConditionLoader读取
     */
    @Override
    public Disposable getScreenCondition() {
        Map<String, String> params = new HashMap<>();
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.screeningConditionInfoUrl, params);
        Observable<BaseBean<List<ScreenCondition.ScreenConditionInfo>>> observable = customerListApiService.getScreenCondition(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        // A null callback is passed because no caller waits for this result; it only becomes
        // visible through the saved file. The returned Disposable still allows cancelling.
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<List<ScreenCondition.ScreenConditionInfo>>>(null) {
            @Override
            public void onSuccess(BaseBean<List<ScreenCondition.ScreenConditionInfo>> t) {
                ScreenCondition screenCondition = new ScreenCondition();
                // The server's list is wrapped in a ScreenCondition so it can be stored as a
                // single object under SCREEN_CONDITION_NAME and SCREEN_CONDITION_KEY.
                screenCondition.setScreenConditionInfos(t.getRetValue());
                SpHelper.getInstance().saveObjectToFile(MyApplication.getApplication(),
                        AppConstants.SCREEN_CONDITION_NAME, AppConstants.SCREEN_CONDITION_KEY, screenCondition);
            }
        });
    }

    /**
     * 根据筛选条件获取客户列表页数据
     */
    @Override
    public Disposable getCustomerList(String PotentialLevelOption,
                                      String CustomerFollowStatus,
                                      String KeyWord, String DasAccountID,
                                      String SerialID, String CarID,
                                      String CustomerStatus,
                                      String CardOrderProperty,
                                      int pageIndex,
                                      final GetDasAccountListRequestCallBack callBack) {
        // Filter values are sent exactly as given, and DateRangeID is always sent empty. Only
        // KeyWord is URL-encoded, further down.
        Map<String, String> params = new HashMap<>();
        params.put("DateRangeID", "");
        params.put("PotentialLevelOption", PotentialLevelOption);
        params.put("CustomerFollowStatus", CustomerFollowStatus);
        params.put("DasAccountID", DasAccountID);
        // Paging travels as decimal strings, so pageIndex 3 gives "3". PageSize always comes from
        // AppConstants.PAGE_SIZE, so the caller only picks the page.
        params.put("PageIndex", pageIndex + "");
        params.put("PageSize", AppConstants.PAGE_SIZE + "");
        params.put("APPID", "2");
        params.put("SerialID", SerialID);
        params.put("CarID", CarID);
        params.put("CustomerStatus", CustomerStatus);
        params.put("CardOrderProperty", CardOrderProperty);
        // Keyword stays "" if encoding throws. A null KeyWord throws NullPointerException from
        // URLEncoder before any request is sent.
        String keyWord = "";
        try {
            keyWord = URLEncoder.encode(KeyWord, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("Keyword", keyWord);
        EncryptedData encryptedData = new EncryptedData(ApiUrls.cardListUrl, params);
        Observable<BaseBean<CustomerBean>> observable = customerListApiService.getCustomerList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<CustomerBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CustomerBean> t) {
                handleCustomerList(t);
            }

            public void handleCustomerList(BaseBean<CustomerBean> basebean) {
                // Only the CardInfoList inside the CustomerBean is passed to the callback.
                callBack.onGetCustomerListSuccess(basebean.getRetValue().getCardInfoList());
            }
        });

    }

    /**
     * Sends the same filter keys as getCustomerList plus CardInfoID, but no PageIndex or PageSize,
     * and expects a single CardInfo back in RetValue.
     */
    @Override
    public Disposable getRefreshCardInfo(String PotentialLevelOption,
                                         String CustomerFollowStatus,
                                         String KeyWord,
                                         String DasAccountID,
                                         String serialId,
                                         String carId,
                                         String cardInfoId,
                                         String CustomerStatus,
                                         String CardOrderProperty,
                                         final GetRefreshCardInfoRequestCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("DateRangeID", "");
        params.put("APPID", "2");
        params.put("DasAccountID", DasAccountID);
        params.put("PotentialLevelOption", PotentialLevelOption);
        params.put("SerialID", serialId);
        params.put("CarID", carId);
        params.put("CustomerFollowStatus", CustomerFollowStatus);
        params.put("CardInfoID", cardInfoId);
        params.put("CustomerStatus", CustomerStatus);
        params.put("CardOrderProperty", CardOrderProperty);
        // Uses the same Keyword encoding and the same null behaviour as getCustomerList.
        String keyWord = "";
        try {
            keyWord = URLEncoder.encode(KeyWord, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("Keyword", keyWord);
        EncryptedData encryptedData = new EncryptedData(ApiUrls.refreshCardInfoUrl, params);
        Observable<BaseBean<CustomerBean.CardInfo>> observable = customerListApiService.getRefreshCardInfo(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<CustomerBean.CardInfo>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CustomerBean.CardInfo> t) {
                handleRefreshCardInfo(t);
            }

            public void handleRefreshCardInfo(BaseBean<CustomerBean.CardInfo> basebean) {
                // The CardInfo from RetValue goes to the callback unchecked.
                callBack.onGetRefreshCardInfoSuccess(basebean.getRetValue());
            }
        });
    }
}
