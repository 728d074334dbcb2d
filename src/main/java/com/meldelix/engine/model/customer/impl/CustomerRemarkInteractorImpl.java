/*
 * Reads and changes the remark and tags of a lead card: fetching the card detail, adding or
 * deleting a remark tag, and saving the remark text with its tags. Each method builds a string map
 * that includes APPID "2" and wraps it in EncryptedData with its endpoint. It calls
 * CustomerApiService, subscribes through the shared HttpClient and returns the Disposable. The
 * detail call passes only RetValue to the callback. The tag and save calls pass the whole
 * BaseBean, leaving any status check to the caller.
 */
package com.meldelix.engine.model.customer.impl;

import com.meldelix.engine.apiservice.customer.CustomerApiService;
import com.meldelix.engine.model.customer.interactor.CustomerRemarkInteractor;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.MarksBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 编辑备注
 */
public class CustomerRemarkInteractorImpl implements CustomerRemarkInteractor {

    private final HttpClient httpClient;
    private final CustomerApiService customerApiService;

    /**
     * The client is assigned before the service because createService is called on it.
     */
    public CustomerRemarkInteractorImpl() {
        this.httpClient = HttpClient.getInstance();
        customerApiService = httpClient.createService(CustomerApiService.class);
    }

    /**
     * Each id is sent only when positive, otherwise as an empty string. For example, cardInfoID
     * 15, customerPhoneCode 0 and IMID 7 become "15", "" and "7".
     */
    @Override
    public Disposable getDetail(int cardInfoID, long customerPhoneCode, int IMID, final CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("CardInfoID", cardInfoID > 0 ? String.valueOf(cardInfoID) : "");
        params.put("CustomerPhoneCode", customerPhoneCode > 0 ? String.valueOf(customerPhoneCode) : "");
        params.put("IMID", IMID > 0 ? String.valueOf(IMID) : "");
        params.put("APPID", "2");

        EncryptedData encryptedData = new EncryptedData(ApiUrls.cardTagDetailUrl, params);
        final Observable<BaseBean<CustomerCardDetail>> observable = customerApiService.getRemarkInfo(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<CustomerCardDetail>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CustomerCardDetail> t) {
                handleCardDetail(t);
            }

            public void handleCardDetail(BaseBean<CustomerCardDetail> t) {
                // Only RetValue reaches the callback, with no Errorname check.
                callBack.onGetDetail(t.getRetValue());
            }
        });
    }

    /**
     * 新增标签
     *
     * @param callBack
     * @throws UnsupportedEncodingException
     */
    @Override
    public Disposable addMark(int cardInfoID, String tagName, final CallBack callBack) throws UnsupportedEncodingException {
        // Encoding errors are not caught here: UnsupportedEncodingException is declared to the
        // caller. A null tagName throws NullPointerException before the map is built.
        String remark = URLEncoder.encode(tagName, "UTF-8");
        Map<String, String> params = new HashMap<>();
        // cardInfoID is sent as is, even when zero or negative, unlike in getDetail.
        params.put("CardInfoID", String.valueOf(cardInfoID));
        params.put("TagName", remark);
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.saveRemarkTagUrl, params);
        final Observable<BaseBean<MarksBean>> observable = customerApiService.addMark(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<MarksBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<MarksBean> t) {
                handleAddMark(t);
            }

            public void handleAddMark(BaseBean<MarksBean> t) {
                // The whole BaseBean, status fields included, is handed to the callback.
                callBack.onAddMark(t);
            }
        });
    }

    /**
     * 删除标签
     *
     * @param callBack
     */
    @Override
    public Disposable deleteMark(int cardInfoID, String remarkTags, final CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("CardInfoID", String.valueOf(cardInfoID));
        // remarkTags is sent without URL encoding, in whatever form the caller built it.
        params.put("RemarkTags", remarkTags);
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.deleteCardRemarkTagsUrl, params);
        final Observable<BaseBean<Boolean>> observable = customerApiService.deleteMark(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<Boolean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<Boolean> t) {
                handleDeleteMark(t);
            }

            public void handleDeleteMark(BaseBean<Boolean> t) {
                callBack.onDeleteMark(t);
            }
        });
    }

    /**
     * 保存备注
     *
     * @param cardInfoID
     * @param remarkContent
     * @param remarkTags
     * @param callBack
     * @throws UnsupportedEncodingException
     */
    @Override
    public Disposable save(int cardInfoID, String remarkContent, String remarkTags, final CallBack callBack) throws UnsupportedEncodingException {
        // Only the remark text is encoded, so "call back" is sent as "call+back"; remarkTags goes
        // out raw, as in deleteMark. A null remarkContent throws NullPointerException before any
        // request is made.
        String remark = URLEncoder.encode(remarkContent, "UTF-8");
        Map<String, String> params = new HashMap<>();
        params.put("CardInfoID", String.valueOf(cardInfoID));
        params.put("Remark", remark);
        params.put("RemarkTags", remarkTags);
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.saveRemarkUrl, params);
        final Observable<BaseBean<Boolean>> observable = customerApiService.saveRemark(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<Boolean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<Boolean> t) {
                handleSave(t);
            }

            public void handleSave(BaseBean<Boolean> t) {
                // As in the tag calls, the callback gets the full BaseBean<Boolean>.
                callBack.onSave(t);
            }
        });
    }


}
