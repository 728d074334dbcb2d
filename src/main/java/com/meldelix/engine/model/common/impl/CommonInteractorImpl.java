/*
 * Builds the app's customer-card, phone-call, SMS, QR-code and call-recording requests and turns
 * each server reply into a callback call. Every request method follows one pattern: fill a string
 * map of parameters (most also add APPID "2"), wrap it with the endpoint URL in EncryptedData,
 * hand its URL and body to a CommonApiService method, and subscribe through the shared HttpClient
 * with a CallbackObserver whose onSuccess casts the reply to BaseBean and passes it on. Each
 * method returns the Disposable so the caller can cancel the request. Creating a card from an IM
 * chat also rewrites the stored IM conversation and posts a conversation-modified event and a
 * reload-card-list event.
 */
package com.meldelix.engine.model.common.impl;

import android.text.TextUtils;

import com.meldelix.engine.apiservice.common.CommonApiService;
import com.meldelix.engine.db.DBModel.IMConversation;
import com.meldelix.engine.db.browsing.ConversationDBUtil;
import com.meldelix.engine.model.common.interactor.CommonInteractor;
import com.mivanix.partner.bean.BuildCardInfo;
import com.mivanix.partner.bean.IMBuildCardResponseBean;
import com.mivanix.partner.bean.PhoneBuildCardResponseBean;
import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.tools.widget.BuildCustomerCardDialog;
import com.mivanix.partner.common.tools.widget.SendSMSDialog2;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.rong.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-request state, so one instance can run several requests at once; each request keeps
 * its own parameters in the captured locals of its observer.
 */
public class CommonInteractorImpl implements CommonInteractor {

    /**
     * Taken from HttpClient.getInstance(), so every interactor subscribes through the same client.
     */
    private HttpClient httpClient;
    /**
     * Created once per interactor from the shared client and used by every request method below;
     * it is final, so it must be assigned in the constructor.
     */
    private final CommonApiService apiService;


    public CommonInteractorImpl() {
        httpClient = HttpClient.getInstance();
        // The client must exist before create() is called, which is why httpClient is assigned
        // first.
        apiService = httpClient.create(CommonApiService.class);
    }

    @Override
    public UserBean getUserInfo() {
        return UserManager.getUserInfo();
    }

    /**
     * Asks the scan-to-shop endpoint whether a card may be created for an IM contact, and passes
     * the whole BaseBean to the callback without checking its result code.
     */
    @Override
    public Disposable canCreateCard(final CanCreateCardRequestCallBack callBack, BuildCardBean mBuildCardBean, String originType) {
        Map<String, String> parms = new HashMap<>();
        parms.put("IMID", mBuildCardBean.getIMID());
        parms.put("CustomerPhone", mBuildCardBean.getPhoneNum());
        String customerName = mBuildCardBean.getCustomerName();
        // Only the customer name is URL-encoded as UTF-8; for example a space becomes "+" and
        // non-ASCII characters become %XX bytes. The other values go into the map as given. If
        // encode throws, the stack trace is printed and the CustomerName key is left out of the
        // map.
        try {
            parms.put("CustomerName", URLEncoder.encode(customerName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        parms.put("Source", originType);
        parms.put("IP", mBuildCardBean.getIP());
        parms.put("Lon", mBuildCardBean.getLon());
        parms.put("Lat", mBuildCardBean.getLat());
        parms.put("APPID", "2");
        // EncryptedData is built from the endpoint URL and the finished map, so every parameter
        // must be put before this line; keys added later would not be sent.
        EncryptedData<BaseBean> encryptedData = new EncryptedData<>(ApiUrls.scanToShopUrl, parms);
        Observable<BaseBean<Map<String, String>>> observable = apiService.scanToShop(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                // The reply arrives as Object and is cast to the raw BaseBean, so the generic type
                // of handleResponse is not checked at run time; handleResponse is a method of the
                // anonymous observer, not an override.
                handleResponse((BaseBean) o);
            }

            public void handleResponse(BaseBean<Map<String, String>> response) {
                callBack.canCreateCard(response);
            }
        });
        return disposable;
    }

    /**
     * Fetches a QR-code image URL for the given scid and reports the first entry's "qrurl" and
     * "validtime" values to the callback.
     */
    @Override
    public Disposable getQrCode(QrCodeRequestCallBack callBack, String scid) {
        Map<String, String> parms = new HashMap<>();
        parms.put("scid", scid);
        // The endpoint comes from ConfigManager under "InterfaceUrlSmallProgramQRCode" rather than
        // from ApiUrls, so it depends on config having been loaded.
        String url = ConfigManager.getInstance().getValue("InterfaceUrlSmallProgramQRCode");
        if (TextUtils.isEmpty(url)) {
            // When that config value is null or empty, no request is made, the callback is never
            // called, and the caller gets null instead of a Disposable, so callers must accept a
            // null return.
            return null;
        }
        EncryptedData<BaseBean> encryptedData = new EncryptedData<>(url, parms);

        Observable<BaseBean<List<Map<String, String>>>> observable = apiService.getQrCode(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseBean) o);
            }

            public void handleResponse(BaseBean<List<Map<String, String>>> response) {
                // Only index 0 of the returned list is read; any later entries are ignored.
                Map<String, String> map = response.getRetValue().get(0);
                callBack.setQrCode(map.get("qrurl"), map.get("validtime"));
            }
        });
        return disposable;
    }

    /**
     * Asks the server for the number to dial for a customer record; customerInfoId and originType
     * are final because the observer echoes them back to the callback together with the returned
     * "CustomerPhone".
     */
    @Override
    public Disposable getPhoneNum(CallRequestCallBack callBack, String phoneNum, final String customerInfoId, final String originType) {
        Map<String, String> parms = new HashMap<>();
        parms.put("CustomerPhone", phoneNum);
        parms.put("CustomerInfoID", customerInfoId);
        parms.put("Source", originType);
        parms.put("APPID", "2");

        EncryptedData<BaseBean> encryptedData = new EncryptedData<>(ApiUrls.callCustomerPhoneUrl, parms);
        Observable<BaseBean<Map<String, String>>> observable = apiService.getCallCustomerPhone(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseBean) o);
            }

            public void handleResponse(BaseBean<Map<String, String>> response) {
                callBack.setCall(response.getRetValue().get("CustomerPhone"), customerInfoId, originType);
            }
        });
        return disposable;
    }

    /**
     * Reports the send to the SMS endpoint; the reply body is not read, and the callback gets back
     * the SmsItemBean and phone number that the caller passed in.
     */
    @Override
    public Disposable getSmsStates(SmsRequestCallBack callBack, String phoneNum, String smsId, String source, final SmsItemBean smsItemBean){
        Map<String, String> parms = new HashMap<>();
        parms.put("CustomerPhone", phoneNum);
        // The smsId argument is sent under the key "CustomerInfoID".
        parms.put("CustomerInfoID", smsId);
        parms.put("Source", source);
        parms.put("APPID", "2");

        EncryptedData<BaseBean> encryptedData = new EncryptedData<>(ApiUrls.sendSmsUrl, parms);
        Observable<BaseBean<String>> observable = apiService.getSmsState(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseBean) o);
            }

            public void handleResponse(BaseBean<String> response) {
                // phoneNum is not declared final but is never reassigned, so the anonymous
                // observer can still capture it.
                callBack.setMsgStates(smsItemBean, phoneNum);
            }
        });
        return disposable;
    }

    /*
        IM对话框拨打电话前,IM对话框接口
    */
    @Override
    public Disposable getIMPhoneNum(CallRequestCallBack callBack, String phoneNum, final String imId, String originType) {
        Map<String, String> parms = new HashMap<>();
        parms.put("CustomerPhone", phoneNum);
        parms.put("IMID", imId);
        parms.put("Source", originType);
        parms.put("APPID", "2");

        EncryptedData<BaseBean> encryptedData = new EncryptedData<>(ApiUrls.imCallCustomerPhoneUrl, parms);
        Observable<BaseBean<Map<String, String>>> observable = apiService.getCallCustomerPhone(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseBean) o);
            }

            public void handleResponse(BaseBean<Map<String, String>> response) {
                callBack.setCall(response.getRetValue().get("CustomerPhone"));
            }
        });
        return disposable;
    }

    @Override
    public Disposable getIMSmsStates(SmsRequestCallBack callBack, String phoneNum, String imId, String source, final SmsItemBean smsItemBean){
        Map<String, String> parms = new HashMap<>();
        parms.put("CustomerPhone", phoneNum);
        parms.put("IMID", imId);
        parms.put("Source", source);
        parms.put("APPID", "2");

        EncryptedData<BaseBean> encryptedData = new EncryptedData<>(ApiUrls.imSendSmsUrl, parms);
        Observable<BaseBean<String>> observable = apiService.getSmsState(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseBean) o);
            }

            public void handleResponse(BaseBean<String> response) {
                callBack.setMsgStates(smsItemBean, phoneNum);
            }
        });
        return disposable;
    }

    /**
     * Card counterpart of the call-number lookup: sends the card id and passes only the returned
     * "CustomerPhone" to the callback.
     */
    @Override
    public Disposable getCardCallNum(CallRequestCallBack callBack, String phoneNum, String cardInfoId, final String originType) {
        Map<String, String> parms = new HashMap<>();
        parms.put("CustomerPhone", phoneNum);
        parms.put("CardInfoID", cardInfoId);
        // This endpoint and cardSendSmsUrl below receive the origin under the lowercase key
        // "source", while the customer and IM endpoints use "Source".
        parms.put("source", originType);
        parms.put("APPID", "2");

        EncryptedData<BaseBean> encryptedData = new EncryptedData<>(ApiUrls.cardCallCustomerPhoneUrl, parms);
        Observable<BaseBean<Map<String, String>>> observable = apiService.getCallCustomerPhone(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseBean) o);
            }

            public void handleResponse(BaseBean<Map<String, String>> response) {
                callBack.setCall(response.getRetValue().get("CustomerPhone"));
            }
        });
        return disposable;
    }

    @Override
    public Disposable getCardSmsStates(SmsRequestCallBack callBack, String phoneNum, String smsId, String source, final SmsItemBean smsItemBean){
        Map<String, String> parms = new HashMap<>();
        parms.put("CustomerPhone", phoneNum);
        parms.put("CardInfoID", smsId);
        parms.put("source", source);
        parms.put("APPID", "2");

        EncryptedData<BaseBean> encryptedData = new EncryptedData<>(ApiUrls.cardSendSmsUrl, parms);
        Observable<BaseBean<String>> observable = apiService.getSmsState(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseBean) o);
            }

            public void handleResponse(BaseBean<String> response) {
                callBack.setMsgStates(smsItemBean, phoneNum);
            }
        });
        return disposable;
    }

    @Override
    public Disposable getBuildPhoneCardState(final BuildPhoneCardRequestCallBack callBack, final BuildCardInfo mBuildCardInfo, final BuildCustomerCardDialog buildCustomerCardDialog) {

        Map<String, String> parms = new HashMap<>();
        parms.put("CustomerInfoID", mBuildCardInfo.getCustomerInfoID());
        parms.put("PotentialLevelOption", mBuildCardInfo.getPotentialLevelOption());
        parms.put("CarID", mBuildCardInfo.getCarID());
        parms.put("CustomerName", mBuildCardInfo.getCustomerName());
        parms.put("APPID", "2");

        EncryptedData<BaseBean> encryptedData = new EncryptedData<>(ApiUrls.createCardUrl, parms);
        Observable<BaseBean<PhoneBuildCardResponseBean>> observable = apiService.phoneCreateCard(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseBean) o);
            }

            public void handleResponse(BaseBean<PhoneBuildCardResponseBean> response) {
                // On success the callback runs first and then the reload-card-list event is
                // posted; the early return keeps onError from also running.
                if (response.getResult() == BaseBean.SUCCESS_CODE) {
                    callBack.setPhoneBuildCardSuccess(response.getDescription(), response.getRetValue(), buildCustomerCardDialog);
                    sendReloadCardListEvent();
                    return;
                }
                // Any other result code goes to onError with the server's code, description and
                // error name; no event is posted and no conversation is changed.
                callBack.onError(response.getResult(), response.getDescription(), response.getErrorname(), buildCustomerCardDialog);
            }
        });
        return disposable;
    }

    @Override
    public Disposable getBuildIMCardState(final BuildIMCardRequestCallBack callBack, BuildCardInfo mBuildCardInfo, final BuildCustomerCardDialog buildCustomerCardDialog) {

        Map<String, String> parms = new HashMap<>();
        parms.put("IMID", mBuildCardInfo.getIMID());
        parms.put("PotentialLevelOption", mBuildCardInfo.getPotentialLevelOption());
        parms.put("CarID", mBuildCardInfo.getCarID());
        parms.put("CustomerPhone", mBuildCardInfo.getCustomerPhone());
        parms.put("CustomerName", mBuildCardInfo.getCustomerName());
        parms.put("Source", mBuildCardInfo.getSource());
        parms.put("IP", mBuildCardInfo.getIP());
        parms.put("Lon", mBuildCardInfo.getLon());
        parms.put("Lat", mBuildCardInfo.getLat());
        parms.put("APPID", "2");

        EncryptedData<BaseBean> encryptedData = new EncryptedData<>(ApiUrls.imCreateCardUrl, parms);
        Observable<BaseBean<IMBuildCardResponseBean>> observable = apiService.imCreateCard(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseBean) o);
            }

            public void handleResponse(BaseBean<IMBuildCardResponseBean> response) {
                if (response.getResult() == BaseBean.SUCCESS_CODE) {
                    callBack.setIMBuildCardSuccess(response.getDescription(), response.getRetValue(), buildCustomerCardDialog);
                    // The stored conversation for the returned IM id is updated before the reload
                    // event is posted, so a listener that reloads the card list runs after the
                    // chat record already holds the card's phone and name.
                    updateConversation(response);
                    sendReloadCardListEvent();
                } else {
                    // On failure the returned card data is handed over before onError, so the
                    // callback already holds it when the error is reported; the conversation is
                    // only rewritten when the error name is "CardCreateNeedMerge".
                    callBack.setMergeCardInfo(response.getRetValue());
                    updateMergedConversation(response);
                    callBack.onError(response.getResult(), response.getDescription(), response.getErrorname(), buildCustomerCardDialog);
                }

            }
        });
        return disposable;

    }

    @Override
    public Disposable getEditCardPhoneState(final BuildIMCardRequestCallBack callBack, String cardInfoId, String customerPhone) {

        Map<String, String> parms = new HashMap<>();
        parms.put("CardInfoID", cardInfoId);
        parms.put("CustomerPhone", customerPhone);
        parms.put("APPID", "2");

        EncryptedData<BaseBean> encryptedData = new EncryptedData<>(ApiUrls.editCardPhoneUrl, parms);
        Observable<BaseBean<IMBuildCardResponseBean>> observable = apiService.editCardPhone(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseBean) o);
            }

            public void handleResponse(BaseBean<IMBuildCardResponseBean> response) {
                if (response.getResult() == BaseBean.SUCCESS_CODE) {
                    // On success only the callback runs; unlike card creation, no conversation is
                    // updated and no reload event is posted.
                    callBack.setIMBuildCardSuccess(response.getDescription(), response.getRetValue(), null);
                } else {
                    // Failure is handled as in getBuildIMCardState: merge data first, conversation
                    // rewritten only for "CardCreateNeedMerge", then onError.
                    callBack.setMergeCardInfo(response.getRetValue());
                    updateMergedConversation(response);
                    callBack.onError(response.getResult(), response.getDescription(), response.getErrorname(), null);
                }
            }
        });
        return disposable;

    }

    /*
    发送短信中的初始化
    */
    @Override
    public Disposable getSmsTempList(SmsTempListRequestCallBack callBack, String customerName, String customerInfoID, String cardInfoID, String imId,
                                     final String source, String type, final SendSMSDialog2.SmsSelectListener sendSMSDialog) {
        // CustomerInfoID，CardInfoID，IMID
        Map<String, String> parms = new HashMap<>();
        parms.put("CustomerInfoID", customerInfoID);
        parms.put("CardInfoID", cardInfoID);
        parms.put("IMID", imId);

        EncryptedData<BaseBean> encryptedData = new EncryptedData<>(ApiUrls.mobileSmsListUrl, parms);
        Observable<BaseBean<List<SmsItemBean>>> observable = apiService.GetMobileSmsList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseBean) o);
            }

            public void handleResponse(BaseBean<List<SmsItemBean>> response) {
                callBack.setSmsTempList(response.getRetValue(), customerName, source, type, customerInfoID, cardInfoID, imId, sendSMSDialog);
            }
        });
        return disposable;

    }

    @Override
    public Disposable getAudioData(AudioDataRequestCallBack callBack, final String customerInfoID, String leadID, String cardInfoID) {

        Map<String, String> parms = new HashMap<>();
        parms.put("CustomerInfoID", customerInfoID);
        parms.put("LeadID", leadID);
        parms.put("APPID", "2");
        // Unlike the two-argument overload below, this one also sends a CardInfoID key, with
        // cardInfoID first passed through CommonUtils.nullToEmpty.
        parms.put("CardInfoID", CommonUtils.nullToEmpty(cardInfoID));

        EncryptedData<BaseBean> encryptedData = new EncryptedData<>(ApiUrls.recordingFileUrl, parms);
        Observable<BaseBean<Map<String, String>>> observable = apiService.getPhoneRecordAudio(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseBean) o);
            }

            public void handleResponse(BaseBean<Map<String, String>> response) {
                Map<String, String> map = response.getRetValue();
                // Only the "RecordingFileUrl" entry of the returned map reaches the callback.
                callBack.setAudioData(map.get("RecordingFileUrl"));
            }
        });
        return disposable;

    }

    @Override
    public Disposable getAudioData(AudioDataRequestCallBack callBack, final String customerInfoID, String leadID) {
        Map<String, String> parms = new HashMap<>();
        parms.put("CustomerInfoID", customerInfoID);
        parms.put("LeadID", leadID);
        parms.put("APPID", "2");

        EncryptedData<BaseBean> encryptedData = new EncryptedData<>(ApiUrls.recordingFileUrl, parms);
        Observable<BaseBean<Map<String, String>>> observable = apiService.getPhoneRecordAudio(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseBean) o);
            }

            public void handleResponse(BaseBean<Map<String, String>> response) {
                Map<String, String> map = response.getRetValue();
                callBack.setAudioData(map.get("RecordingFileUrl"));
            }
        });
        return disposable;

    }




    /*============================================帮助方法==============================================*/

    private void sendReloadCardListEvent() {
        // Posted on the EventBus default instance, while conversation changes go out on RxBus; a
        // listener for one will not receive the other.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CARD_LIST"));
    }

    /**
     * Called only after an IM card was created successfully; a null RetValue skips the update
     * entirely.
     */
    private void updateConversation(BaseBean<IMBuildCardResponseBean> response) {
        IMBuildCardResponseBean bean = response.getRetValue();
        if (bean != null) {
            // The conversation of this IM id takes the card's phone and name; no event is posted if
            // no local conversation has that IM id.
            IMConversation dbConversation = ConversationDBUtil.getInstance().createCard(bean.getIMID(), bean.getCustomerPhone(), bean.getCustomerCardName());
            if (dbConversation != null) {
                RxBus.getInstance().dispatch("event_chat_modify_message", dbConversation);
            }
        }
    }

    private void updateMergedConversation(BaseBean<IMBuildCardResponseBean> response) {
        // Any other error name leaves the conversation unchanged.
        if (TextUtils.equals(response.getErrorname(), "CardCreateNeedMerge")) {
            IMBuildCardResponseBean bean = response.getRetValue();
            if (bean != null) {
                // The phone argument is an empty string here, where updateConversation passes the
                // card's phone; the IM id and card name both come from the merge response.
                IMConversation dbConversation = ConversationDBUtil.getInstance().createCard(bean.getIMID(), "", bean.getCustomerCardName());
                if (dbConversation != null) {
                    // The same "event_chat_modify_message" RxBus event as after a successful
                    // creation, so chat views handle both cases alike.
                    RxBus.getInstance().dispatch("event_chat_modify_message", dbConversation);
                }
            }
        }
    }

}
