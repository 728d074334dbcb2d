/*
 * Sends customer-card requests and routes each reply to a callback. Every method follows the same
 * path: build a parameter map or fastjson object, wrap it with an ApiUrls endpoint in
 * EncryptedData, and pass that object's URL and body to a CustomerApiService method. It then
 * subscribes the resulting Observable on the shared HttpClient with a CallbackObserver whose
 * onSuccess forwards chosen parts of the BaseBean reply to the callback. The returned Disposable
 * is that subscription, so disposing it drops the reply. The only state is the HttpClient instance
 * and the service built from it.
 */
package com.meldelix.engine.model.customer.impl;

import com.meldelix.engine.apiservice.customer.CustomerApiService;
import com.meldelix.engine.model.customer.interactor.CustomerCardDetailInteractor;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.CustomerTrialDrive;
import com.mivanix.partner.bean.customer_bean.CustomerCardDetail48;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerCardDetailInteractorImpl implements CustomerCardDetailInteractor {
    /**
     * Field initializers run in declaration order, so httpClient must stay above apiService, whose
     * initializer calls createService on it.
     */
    private final HttpClient httpClient = HttpClient.getInstance();
    private final CustomerApiService apiService = httpClient.createService(CustomerApiService.class);

    @Override
    public Disposable getCustomerCardDetailInfo(CustomerCardRequestCallBack callBack, String cardInfoId,
                                                String customerPhoneCode, String id) {
        // cardInfoId, customerPhoneCode and id go in exactly as given, with id under the IMID key,
        // plus a fixed APPID.
        final Map<String, String> rawParams = new HashMap<>();
        rawParams.put("CardInfoID", cardInfoId);
        rawParams.put("CustomerPhoneCode", customerPhoneCode);
        rawParams.put("IMID", id);
        rawParams.put("APPID", "2");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.cardDetailUrl, rawParams);
        Observable<BaseBean<CustomerCardDetail>> observable = apiService.getCustomerCardDetail(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<CustomerCardDetail>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CustomerCardDetail> body) {
                callBack.setCustomerCardDetailInfo(body.getRetValue());
                if (body.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(body.getDescription());
                }
            }
        });
        return sub;
    }

    @Override
    public Disposable getCustomerCardDetailInfo48(CustomerCardRequestCallBack callBack, String cardInfoId,
                                                  String customerPhoneCode, String id) {
        // Same parameters and same cardDetailUrl endpoint as getCustomerCardDetailInfo; only the
        // service method and the reply type, CustomerCardDetail48, differ, and the result goes to
        // setCustomerCardDetailInfo48.
        final Map<String, String> rawParams = new HashMap<>();
        rawParams.put("CardInfoID", cardInfoId);
        rawParams.put("CustomerPhoneCode", customerPhoneCode);
        rawParams.put("IMID", id);
        rawParams.put("APPID", "2");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.cardDetailUrl, rawParams);
        Observable<BaseBean<CustomerCardDetail48>> observable = apiService.getCustomerCardDetail48(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<CustomerCardDetail48>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CustomerCardDetail48> body) {
                callBack.setCustomerCardDetailInfo48(body.getRetValue());
                if (body.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(body.getDescription());
                }
            }
        });
        return sub;
    }

    @Override
    public Disposable getCustomerRecordInfo(CustomerCardRequestCallBack callBack, String cardInfoId) {
        // Only CardInfoID and APPID are sent; the reply's list of relation entries is passed
        // straight to onGetRecordList with no Result check or toast, unlike the two detail
        // loaders.
        final Map<String, String> rawParams = new HashMap<>();
        rawParams.put("CardInfoID", cardInfoId);
        rawParams.put("APPID", "2");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.cardTimelineUrl, rawParams);
        Observable<BaseBean<List<CustomerLead.CustomerLeadRelationListBean>>> observable = apiService.getCustomerRecordList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<List<CustomerLead.CustomerLeadRelationListBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<CustomerLead.CustomerLeadRelationListBean>> body) {
                callBack.onGetRecordList(body.getRetValue());
            }
        });
        return sub;
    }

    @Override
    public Disposable modifyCarID(CustomerCardRequestCallBack callBack, String cardInfoId, String carId, String carName, String brandName) {
        // Only the card id and CarID reach the server; carName and brandName are not sent but are
        // captured by the observer and handed to setCarId with the server's Description once the
        // call succeeds.
        final Map<String, String> rawParams = new HashMap<>();
        rawParams.put("CardInfoID", cardInfoId);
        rawParams.put("CarID", carId);
        rawParams.put("APPID", "2");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.editCarIdUrl, rawParams);
        Observable<BaseBean<Map<String, String>>> observable = apiService.modifyCarID(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<Map<String, String>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<Map<String, String>> body) {
                callBack.setCarId(body.getDescription(), carName, brandName);
            }
        });
        return sub;
    }

    @Override
    public Disposable modifyIntentionBuyCar(CustomerCardRequestCallBack callBack, String cardInfoId, IdNameBean level) {
        // level must be non-null: its id is sent as PotentialLevelOption here and its name is read
        // again later in onSuccess.
        final Map<String, String> rawParams = new HashMap<>();
        rawParams.put("CardInfoID", cardInfoId);
        rawParams.put("PotentialLevelOption", level.getId());
        rawParams.put("APPID", "2");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.editPotentialLevelUrl, rawParams);
        Observable<BaseBean<Map<String, String>>> observable = apiService.modifyPotentionLevel(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<Map<String, String>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<Map<String, String>> body) {
                // The option value handed to the callback comes from the server's RetValue map
                // under PotentialLevelOption, not from level, while the display name comes from
                // the local level; a reply whose RetValue is null would throw here.
                callBack.setIntentionBuyCar(body.getDescription(), body.getRetValue().get("PotentialLevelOption"), level.getName());
            }
        });
        return sub;
    }

    @Override
    public Disposable modifyLoan(CustomerCardRequestCallBack callBack, String cardInfoId, String type) {
        // modifyLoan, modifyExchange and modifyLocationCard share one shape: CardInfoID plus one
        // type field, a String reply, and only Description passed to the callback.
        final Map<String, String> rawParams = new HashMap<>();
        rawParams.put("CardInfoID", cardInfoId);
        rawParams.put("LoanType", type);
        rawParams.put("APPID", "2");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.editLoanTypeUrl, rawParams);
        Observable<BaseBean<String>> observable = apiService.editLoanType(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> body) {
                callBack.setLoanType(body.getDescription());
            }
        });
        return sub;
    }

    @Override
    public Disposable modifyExchange(CustomerCardRequestCallBack callBack, String cardInfoId, String type) {
        final Map<String, String> rawParams = new HashMap<>();
        rawParams.put("CardInfoID", cardInfoId);
        rawParams.put("ReplacementType", type);
        rawParams.put("APPID", "2");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.editReplacementTypeUrl, rawParams);
        Observable<BaseBean<String>> observable = apiService.editReplacementType(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> body) {
                callBack.setReplacementType(body.getDescription());
            }
        });
        return sub;
    }

    @Override
    public Disposable modifyLocationCard(CustomerCardRequestCallBack callBack, String cardInfoId, String type) {
        final Map<String, String> rawParams = new HashMap<>();
        rawParams.put("CardInfoID", cardInfoId);
        // LicenseType carries the caller's type string unchanged; the reply reaches setLicenseType
        // only as its Description.
        rawParams.put("LicenseType", type);
        rawParams.put("APPID", "2");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.editLicenseTypeUrl, rawParams);
        Observable<BaseBean<String>> observable = apiService.editLicenseType(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> body) {
                callBack.setLicenseType(body.getDescription());
            }
        });
        return sub;
    }

    @Override
    public Disposable modifyDealState(CustomerCardRequestCallBack callBack, String cardInfoId, String stateId) {
        // stateId is sent under CustomerStatus; setDealState receives only the server's
        // Description, not the state id.
        final Map<String, String> rawParams = new HashMap<>();
        rawParams.put("CardInfoID", cardInfoId);
        rawParams.put("CustomerStatus", stateId);
        rawParams.put("APPID", "2");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.editCardCustomerStatusUrl, rawParams);
        Observable<BaseBean<String>> observable = apiService.modifyDealState(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> body) {
                callBack.setDealState(body.getDescription());
            }
        });
        return sub;
    }

    @Override
    public Disposable modifyValidState(CustomerCardRequestCallBack callBack, String cardInfoId, String validReasonId, String validReasonName) {
        // Unlike the map-based methods, this builds a fastjson JSONObject so the two ids are sent
        // as Integers rather than strings, after CommonUtils.parseInt turns the id strings into
        // ints.
        com.alibaba.fastjson.JSONObject jsonParams = new com.alibaba.fastjson.JSONObject();
        jsonParams.put("CardInfoID", Integer.valueOf(CommonUtils.parseInt(cardInfoId)));
        jsonParams.put("ValidReasonID", Integer.valueOf(CommonUtils.parseInt(validReasonId)));
        try {
            // URLEncoder turns spaces into + and reserved or non-ASCII characters into %XX bytes
            // of their UTF-8 form, so a reason of a b is sent as a+b. Every Java platform supports
            // UTF-8, so the catch branch does not run in practice; if it did, ValidReasonText
            // would be left out.
            jsonParams.put("ValidReasonText", URLEncoder.encode(validReasonName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        jsonParams.put("APPID", "2");
        EncryptedData<com.alibaba.fastjson.JSONObject> encryptedData = new EncryptedData<>(ApiUrls.editValidUrl, jsonParams);
        // This reuses the modifyDealState service method with the editValidUrl URL, which is
        // the one that decides the target.
        Observable<BaseBean<String>> observable = apiService.modifyDealState(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> body) {
                // The callback gets the reason id the caller passed in, not one read from the
                // reply, together with the server's Description.
                callBack.setValid(validReasonId, body.getDescription());
            }
        });
        return sub;
    }

    @Override
    public Disposable editCustomerName(EditCustomerNameRequestCallBack callBack, String cardInfoId, String customerName) {
        final Map<String, String> rawParams = new HashMap<>();
        rawParams.put("CardInfoID", cardInfoId);
        try {
            // The name is URL-encoded before sending, but onSuccess hands the callback the
            // original unencoded customerName captured from the parameter.
            rawParams.put("CustomerName", URLEncoder.encode(customerName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        rawParams.put("APPID", "2");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.editCustomerNameUrl, rawParams);
        Observable<BaseBean<String>> observable = apiService.editCustomerName(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> body) {
                callBack.setCustomerName(customerName);
                // The toast follows the callback on each onSuccess and shows the server's
                // Description.
                CommonUtils.showToast(body.getDescription());
            }
        });
        return sub;
    }

    @Override
    public Disposable modifyRemark(ModifyRemarkRequestCallBack callBack, HashMap<String, String> requestMap) {
        // requestMap is wrapped exactly as supplied: no CardInfoID or APPID is added here, so the
        // caller must put every field the endpoint needs into the map.
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.editRemarkUrl, requestMap);
        Observable<BaseBean<String>> observable = apiService.modifyRemark(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> body) {
                // modifyRemarkSuccess carries no data; the reply's Description only reaches the
                // user as a toast.
                callBack.modifyRemarkSuccess();
                CommonUtils.showToast(body.getDescription());
            }
        });
        return sub;
    }

    @Override
    public Disposable gettTrialDrive(String cardInfoId, final CustomerCardRequestCallBack callBack) {
        final Map<String, String> rawParams = new HashMap<>();
        // This request uses the key cardInfoId in lower camel case and adds no APPID, unlike the
        // other requests in this class; keys are sent exactly as spelled.
        rawParams.put("cardInfoId", cardInfoId);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.driveDetailUrl, rawParams);
        Observable<BaseBean<CustomerTrialDrive>> observable = apiService.getTrialDriveDataUrl(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<CustomerTrialDrive>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CustomerTrialDrive> body) {
                // RetValue is forwarded without any Result check, so an error reply still reaches
                // setTrialDrive with whatever RetValue it holds.
                callBack.setTrialDrive(body.getRetValue());
            }
        });
        return sub;
    }
}
