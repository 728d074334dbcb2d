/*
 * Sends the used-car lead requests: filter options, the paged lead list, shop users, car source
 * id, the real number, calling a lead, validity options, saving validity, and one lead's details.
 * Each method puts its fields in a string map, wraps the map with the endpoint constant in
 * EncryptedData, and passes the encrypted URL and request body to the matching service method. The
 * shared client subscribes the resulting Observable and returns a Disposable the caller can use to
 * cancel. On success the BaseBean is unwrapped into the callback, which is also handed to
 * CallbackObserver's constructor.
 */
package com.mivanix.partner.usedcar.cluemanage.impl;

import com.meldelix.engine.apiservice.usedcar.CarSourceBusinessApiService;
import com.mivanix.partner.bean.usedcar.BusinessFilterConditions;
import com.mivanix.partner.bean.usedcar.CarSourceIdBean;
import com.mivanix.partner.bean.usedcar.ShopUser;
import com.mivanix.partner.bean.usedcar.UsedCarBusiness;
import com.mivanix.partner.bean.usedcar.UsedCarBusinessListBean;
import com.mivanix.partner.bean.usedcar.UsedCarValidity;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.usedcar.cluemanage.interactor.UsedCarBusinessInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsedCarBusinessInteractorImpl implements UsedCarBusinessInteractor {
    /**
     * One client instance serves every request here: it builds the service proxy and subscribes
     * each call.
     */
    private final HttpClient client;
    private final CarSourceBusinessApiService carSourceService;

    /**
     * The service proxy is created once in the constructor and reused by every method.
     */
    public UsedCarBusinessInteractorImpl() {
        client = HttpClient.getInstance();
        carSourceService = client.create(CarSourceBusinessApiService.class);
    }

    @Override
    public Disposable getFilterConditions(final GetFilterConditionsCallBack callback) {
        // Only the endpoint is wrapped, with no field map, so this request adds no form fields.
        EncryptedData<String> paramData = new EncryptedData<>(ApiUrls.searchParametersInitUrl);

        Observable<BaseBean<BusinessFilterConditions>> o = carSourceService.getFilterConditions(paramData.getEncrptedUrl(), paramData.getRequestBody());

        return client.subscribe(o, new CallbackObserver<BaseBean<BusinessFilterConditions>>(callback) {
            @Override
            public void onSuccess(BaseBean<BusinessFilterConditions> result) {
                callback.onGetFilterConditionsSuccess(result.getRetValue());
            }
        });
    }


    @Override
    public Disposable getBusinessList(String leadShowTypeId, String dateId, String userId,
                                      String keyword, String lastUsedCarOrderId,
                                      final GetBusinessListCallBack callback) {
        // Builds one page of the lead list: the type, date and user filters, PAGE_SIZE and the
        // last order id from the previous page go in as plain strings. A HashMap sends no fields
        // in any fixed order.
        Map<String, String> postMap = new HashMap<>();
        postMap.put("leadShowTypeId", leadShowTypeId);
        postMap.put("dateId", dateId);
        postMap.put("userId", userId);
        postMap.put("pageSize", "" + AppConstants.PAGE_SIZE);
        postMap.put("lastUsedCarOrderId", lastUsedCarOrderId);
        // Stays empty if encoding fails, so the keyword is then sent blank.
        String searchStr = "";
        try {
            // The keyword is URL-encoded as UTF-8 before being placed in the map, so "a b" is sent
            // as "a+b" and non-ASCII characters become %XX sequences. Every Java platform must
            // support UTF-8, so the catch branch is not expected to run.
            searchStr = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        postMap.put("keyword", searchStr);

        EncryptedData<Map<String, String>> paramData = new EncryptedData<>(ApiUrls.usedCarOrdersUrl, postMap);

        Observable<BaseBean<UsedCarBusinessListBean>> o = carSourceService.getBusinessList(paramData.getEncrptedUrl(), paramData.getRequestBody());

        return client.subscribe(o, new CallbackObserver<BaseBean<UsedCarBusinessListBean>>(callback) {
            @Override
            public void onSuccess(BaseBean<UsedCarBusinessListBean> result) {
                callback.onGetBusinessListSuccess(result.getRetValue());
            }
        });
    }

    @Override
    public Disposable getShopUsers(final GetShopUsersCallBack callback) {
        EncryptedData<String> paramData = new EncryptedData<>(ApiUrls.currentShopUsersUrl);

        Observable<BaseBean<List<ShopUser>>> o = carSourceService.getShopUsers(paramData.getEncrptedUrl(), paramData.getRequestBody());

        return client.subscribe(o, new CallbackObserver<BaseBean<List<ShopUser>>>(callback) {
            @Override
            public void onSuccess(BaseBean<List<ShopUser>> result) {
                callback.onGetShopUsersSuccess(result.getRetValue());
            }
        });
    }

    @Override
    public Disposable getCarSourceId(String usedCarOrderId, final GetCarSourceIdCallBack callback) {
        Map<String, String> postMap = new HashMap<>();
        // This endpoint takes the order id under the key "usedId", not "usedCarOrderId" as the
        // other calls use.
        postMap.put("usedId", usedCarOrderId);

        EncryptedData<Map<String, String>> paramData = new EncryptedData<>(ApiUrls.carSourceIdUrl, postMap);

        Observable<BaseBean<CarSourceIdBean>> o = carSourceService.getCarSourceId(paramData.getEncrptedUrl(), paramData.getRequestBody());

        return client.subscribe(o, new CallbackObserver<BaseBean<CarSourceIdBean>>(callback) {
            @Override
            public void onSuccess(BaseBean<CarSourceIdBean> result) {
                callback.onGetCarSourceIdSuccess(result.getRetValue());
            }
        });
    }

    @Override
    public Disposable getRealNumber(final String usedCarOrderId, final GetRealNumberCallBack callback) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("usedCarOrderId", usedCarOrderId);
        postMap.put("appId", "2");

        EncryptedData<Map<String, String>> paramData = new EncryptedData<>(ApiUrls.realNumberUrl, postMap);

        Observable<BaseBean<String>> o = carSourceService.getRealNumber(paramData.getEncrptedUrl(), paramData.getRequestBody());

        return client.subscribe(o, new CallbackObserver<BaseBean<String>>(callback) {
            @Override
            public void onSuccess(BaseBean<String> result) {
                // Hands the response's description, not its retValue, to the callback, along with
                // the order id captured in the final parameter, so the caller can tell which row
                // the number belongs to.
                callback.onGetRealNumberSuccess(usedCarOrderId, result.getDescription());
            }
        });
    }

    @Override
    public Disposable leadCall(final String usedCarOrderId, final LeadCallCallBack callback) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("usedCarOrderId", usedCarOrderId);
        postMap.put("appId", "2");

        EncryptedData<Map<String, String>> paramData = new EncryptedData<>(ApiUrls.leadCallUrl, postMap);

        Observable<BaseBean<String>> o = carSourceService.leadCall(paramData.getEncrptedUrl(), paramData.getRequestBody());

        return client.subscribe(o, new CallbackObserver<BaseBean<String>>(callback) {
            @Override
            public void onSuccess(BaseBean<String> result) {
                // Passes both the description and the retValue string, leaving it to the caller to
                // decide which to show or use.
                callback.onLeadCallSuccess(result.getDescription(), result.getRetValue());
            }
        });
    }

    @Override
    public Disposable loadValidity(final LoadValidityCallBack callback) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("appId", "2");

        EncryptedData<Map<String, String>> paramData = new EncryptedData<>(ApiUrls.loadValidityUrl, postMap);

        Observable<BaseBean<ArrayList<UsedCarValidity>>> o = carSourceService.loadValidity(paramData.getEncrptedUrl(), paramData.getRequestBody());

        return client.subscribe(o, new CallbackObserver<BaseBean<ArrayList<UsedCarValidity>>>(callback) {
            @Override
            public void onSuccess(BaseBean<ArrayList<UsedCarValidity>> result) {
                // The list is handed over as the ArrayList the service declares, matching the row
                // type shown by the validity list adapter.
                callback.onLoadValiditySuccess(result.getRetValue());
            }
        });
    }

    @Override
    public Disposable saveValidity(final String usedCarOrderId, final int validityType, final SaveValidityCallBack callback) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("usedCarOrderId", usedCarOrderId);
        postMap.put("appId", "2");
        // The int is sent as text by string concatenation, so 3 goes out as "3".
        postMap.put("validityType", validityType + "");

        EncryptedData<Map<String, String>> paramData = new EncryptedData<>(ApiUrls.saveValidityUrl, postMap);

        Observable<BaseBean<String>> o = carSourceService.saveValidity(paramData.getEncrptedUrl(), paramData.getRequestBody());

        return client.subscribe(o, new CallbackObserver<BaseBean<String>>(callback) {
            @Override
            public void onSuccess(BaseBean<String> result) {
                // Like getRealNumber, this echoes the order id back with the description so the
                // result can be tied to its row.
                callback.onSaveValiditySuccess(usedCarOrderId, result.getDescription());
            }
        });
    }

    @Override
    public Disposable getUsedCarOrdersInfo(String usedCarOrderId, final GetUsedCarOrdersInfoCallBack callback) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("usedCarOrderId", usedCarOrderId);

        EncryptedData<Map<String, String>> paramData = new EncryptedData<>(ApiUrls.usedCarOrdersInfoUrl, postMap);

        Observable<BaseBean<UsedCarBusiness>> o = carSourceService.getUsedCarOrdersInfo(paramData.getEncrptedUrl(), paramData.getRequestBody());

        return client.subscribe(o, new CallbackObserver<BaseBean<UsedCarBusiness>>(callback) {
            @Override
            public void onSuccess(BaseBean<UsedCarBusiness> result) {
                // Returns a single UsedCarBusiness, the same type the list rows are bound from.
                callback.onGetUsedCarOrdersInfoSuccess(result.getRetValue());
            }
        });
    }

}
