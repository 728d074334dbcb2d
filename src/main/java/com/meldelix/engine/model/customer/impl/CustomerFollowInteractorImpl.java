/*
 * Sends customer follow-up requests for lead cards. It covers reading a card's follow detail,
 * editing it in full or quick form, changing customer status, merging a conflicting card, and
 * creating or cancelling a card from an IM contact. Each method fills a string map or a parameter
 * bean and wraps it with its endpoint in EncryptedData. It passes the encrypted URL and request
 * body to the matching CustomerFollowApiServiceV4 call and subscribes through the shared
 * HttpClient. Each method that takes a callback returns the Disposable. It calls the success
 * callback only when Errorname is empty, and otherwise calls onError with code -1 and the
 * Description text.
 */
package com.meldelix.engine.model.customer.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.customer.CustomerFollowApiServiceV4;
import com.meldelix.engine.model.customer.interactor.CustomerFollowInteractorV4;
import com.mivanix.partner.bean.BuildCardInfo;
import com.mivanix.partner.bean.IMBuildCardResponseBean;
import com.mivanix.partner.bean.customer_bean.CustomerCardFollow;
import com.mivanix.partner.bean.customer_bean.CustomerCardFollowParam;
import com.mivanix.partner.bean.customer_bean.EditCustomerStatusParam;
import com.mivanix.partner.bean.customer_bean.EditQuickCardFollowParam;
import com.mivanix.partner.common.config.ApiUrls;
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
import java.util.Map;

/**
 * Description:客户跟进接口实现
 */
public class CustomerFollowInteractorImpl implements CustomerFollowInteractorV4 {


    /**
     * Taken from HttpClient.getInstance() and used for every request this class makes.
     */
    private HttpClient httpClient = HttpClient.getInstance();
    /**
     * Built from httpClient in its initializer, so this field must stay declared after httpClient.
     * Java runs field initializers in text order, and moving this line up would call createService
     * on a null reference.
     */
    private CustomerFollowApiServiceV4 customerFollowApiService = httpClient.createService(CustomerFollowApiServiceV4.class);

    /**
     * 获取卡片跟进详情
     *
     * @param CardInfoID
     * @param CustomerPhoneCode
     * @param IMID
     * @param callback
     */
    @Override
    public Disposable getCardFollowDetail(String CardInfoID,
                                          String CustomerPhoneCode,
                                          String IMID,
                                          final GetCardFollowDetailRequestCallBack callback) {

        // CardInfoID, CustomerPhoneCode and IMID go into the map exactly as given, with no
        // encoding or conversion. APPID is the fixed string "2", as in every request in this
        // class.
        Map<String, String> params = new HashMap<>();
        params.put("CardInfoID", CardInfoID);
        params.put("CustomerPhoneCode", CustomerPhoneCode);
        params.put("IMID", IMID);
        params.put("APPID", "2");
        // EncryptedData pairs the endpoint with the parameters, and its encrypted URL and request
        // body are the two arguments every service call takes.
        EncryptedData encryptedData = new EncryptedData(ApiUrls.cardFollowDetailUrl, params);
        Observable<BaseBean<CustomerCardFollow>> observable = customerFollowApiService.getCardFollowDetail(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        // The returned Disposable lets the caller cancel the request. onSuccess only unwraps the
        // response and delegates to the handler below.
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<CustomerCardFollow>>(callback) {
            @Override
            public void onSuccess(BaseBean<CustomerCardFollow> t) {
                handleCardFollowDetail(t);
            }

            public void handleCardFollowDetail(BaseBean<CustomerCardFollow> baseBean) {
                // The error name is checked as in the edit and merge calls below.
                if (CommonUtils.isEmpty(baseBean.getErrorname())) {
                    // This success path hands over the parsed CustomerCardFollow from RetValue,
                    // not the Description text that the edit calls pass on.
                    callback.onGetCardFollowDetailSuccess(baseBean.getRetValue());
                } else {
                    // Every server-reported error in this class is reported with the fixed code
                    // -1, and the server's Description is the message.
                    callback.onError(-1, baseBean.getDescription());
                }
            }


        });
    }

    /**
     * 编辑卡片跟进信息
     */
    @Override
    public Disposable editCardFollowInfo(String CardInfoID, String CustomerName, String PotentialLevelOption, String PotentialCarID, String Remark, String[] RemarkTags, String ValidReasonID, String ValidReasonText, final EditCardFollowInfoRequestCallBack callback) {
        // The free-text fields (customer name, remark, reason text) are URL-encoded before they go
        // into the bean. The IDs, the level option and the RemarkTags array are set raw.
        CustomerCardFollowParam customerCardFollowParam = new CustomerCardFollowParam();
        // Each encoded value starts as "" so the bean field is still set if encode throws. UTF-8
        // is a charset every Java platform must support, so these catch blocks are not expected to
        // run.
        String customerName = "";
        try {
            // URLEncoder turns spaces into plus signs and reserved or non-ASCII characters into
            // %XX bytes, so "a b&c" becomes "a+b%26c". A null CustomerName throws
            // NullPointerException, which is not caught here, before any request is made.
            customerName = URLEncoder.encode(CustomerName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String remark = "";
        try {
            remark = URLEncoder.encode(Remark, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String validReasonText = "";
        try {
            validReasonText = URLEncoder.encode(ValidReasonText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        customerCardFollowParam.setCardInfoID(CardInfoID);
        customerCardFollowParam.setRemark(remark);
        customerCardFollowParam.setRemarkTags(RemarkTags);
        customerCardFollowParam.setCustomerName(customerName);
        customerCardFollowParam.setPotentialLevelOption(PotentialLevelOption);
        customerCardFollowParam.setPotentialCarID(PotentialCarID);
        customerCardFollowParam.setValidReasonID(ValidReasonID);
        customerCardFollowParam.setValidReasonText(validReasonText);
        customerCardFollowParam.setAPPID("2");
        // The bean is turned into a JSON string and parsed back into a fastjson JSONObject.
        // EncryptedData therefore receives a map keyed by the bean's serialized property names
        // rather than the bean itself.
        EncryptedData encryptedData = new EncryptedData(ApiUrls.editCardFollowInfoUrl, JSONObject.parseObject(JSON.toJSONString(customerCardFollowParam)));
        Observable<BaseBean<String>> observable = customerFollowApiService.editCardFollowInfo(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callback) {
            @Override
            public void onSuccess(BaseBean<String> t) {
                handleEditCardFollowInfo(t);
            }

            public void handleEditCardFollowInfo(BaseBean<String> baseBean) {
                if (CommonUtils.isEmpty(baseBean.getErrorname())) {
                    // On success this passes the Description text, not RetValue.
                    callback.onEditCardFollowInfoSuccess(baseBean.getDescription());
                } else {
                    callback.onError(-1, baseBean.getDescription());
                }
            }
        });
    }

    /**
     * 合并卡片并提交跟进结果
     */
    @Override
    public Disposable doMergeCard(String CardInfoID, String ConflictCardInfoID, String PotentialLevelOption, String CustomerName, final DoMergeCardRequestCallBack callback) {
        // Only CustomerName is URL-encoded here; CardInfoID, ConflictCardInfoID and
        // PotentialLevelOption are put in unchanged.
        Map<String, String> params = new HashMap<>();
        String customerName = "";
        try {
            customerName = URLEncoder.encode(CustomerName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("CardInfoID", CardInfoID);
        params.put("ConflictCardInfoID", ConflictCardInfoID);
        params.put("PotentialLevelOption", PotentialLevelOption);
        params.put("CustomerName", customerName);
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.mergeCardUrl, params);
        Observable<BaseBean<String>> observable = customerFollowApiService.doMergeCard(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callback) {
            @Override
            public void onSuccess(BaseBean<String> t) {
                handleDoMergeCard(t);
            }

            public void handleDoMergeCard(BaseBean<String> baseBean) {
                if (CommonUtils.isEmpty(baseBean.getErrorname())) {
                    // RetValue is parsed as a JSON object so the ConflictCardInfoID inside it can
                    // be passed to the callback along with Description.
                    JSONObject jsonObject = JSONObject.parseObject(baseBean.getRetValue());
                    String cid = "";
                    // For example, RetValue {"ConflictCardInfoID":"88"} gives cid "88". A RetValue
                    // that parses to null, or that lacks the key, leaves cid as "".
                    if (jsonObject != null && jsonObject.containsKey("ConflictCardInfoID")) {
                        cid = jsonObject.getString("ConflictCardInfoID");
                    }
                    callback.onDoMergeCardSuccess(cid, baseBean.getDescription());
                } else {
                    callback.onError(-1, baseBean.getDescription());
                }
            }
        });
    }

    /**
     * IM建卡
     */
    @Override
    public Disposable doIMCreateCard(BuildCardInfo buildCardInfo, final DoIMCreateCardRequestCallBack callback) {
        // Copies nine BuildCardInfo getters one by one under the server's key names, with no URL
        // encoding, then adds APPID.
        Map<String, String> cardInfo = new HashMap<>();
        cardInfo.put("IMID", buildCardInfo.getIMID());
        cardInfo.put("PotentialLevelOption", buildCardInfo.getPotentialLevelOption());
        cardInfo.put("CarID", buildCardInfo.getCarID());
        cardInfo.put("CustomerPhone", buildCardInfo.getCustomerPhone());
        cardInfo.put("CustomerName", buildCardInfo.getCustomerName());
        cardInfo.put("Source", buildCardInfo.getSource());
        cardInfo.put("IP", buildCardInfo.getIP());
        cardInfo.put("Lon", buildCardInfo.getLon());
        cardInfo.put("Lat", buildCardInfo.getLat());
        cardInfo.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.imCreateCardUrl, cardInfo);
        Observable<BaseBean<IMBuildCardResponseBean>> observable = customerFollowApiService.doIMCreateCard(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<IMBuildCardResponseBean>>(callback) {
            @Override
            public void onSuccess(BaseBean<IMBuildCardResponseBean> t) {
                handleDoIMCreateCard(t);
            }

            public void handleDoIMCreateCard(BaseBean<IMBuildCardResponseBean> baseBean) {
                if (CommonUtils.isEmpty(baseBean.getErrorname())) {
                    // The success callback gets both the IMBuildCardResponseBean from RetValue and
                    // the Description text.
                    callback.onDoIMCreateCardSuccess(baseBean.getRetValue(), baseBean.getDescription());
                } else {
                    callback.onError(-1, baseBean.getDescription());
                }
            }
        });
    }

    /**
     * 取消建卡
     */
    @Override
    public void doCancelCreateCard(String iMId) {
        // The id passed in is sent under the key CustomerInfoID.
        Map<String, String> cardInfo = new HashMap<>();
        cardInfo.put("CustomerInfoID", iMId);
        cardInfo.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.cancelCreateCardUrl, cardInfo);
        Observable<BaseBean<String>> observable = customerFollowApiService.doCancelCreateCard(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        // No observer is given and the returned Disposable is discarded, so the caller gets no
        // result, no error report and no way to cancel.
        httpClient.subscribe(observable, null);
    }


    /**
     * Replaces four text fields of the caller's param object with their URL-encoded forms, then
     * sends the whole object. Because the object is changed in place, sending the same instance
     * again encodes twice: "a b" becomes "a+b", then "a%2Bb". All four encodes run before any
     * setter, so a null field throws NullPointerException with the object still untouched.
     */
    @Override
    public Disposable editQuickCardFollowInfo(EditQuickCardFollowParam editQuickCardFollowParam, final EditQuickCardFollowInfoCallBack callBack) {
        try {
            String customerName = URLEncoder.encode(editQuickCardFollowParam.getCustomerName(), "UTF-8");
            String remark = URLEncoder.encode(editQuickCardFollowParam.getRemark(), "UTF-8");
            String validReasonText = URLEncoder.encode(editQuickCardFollowParam.getValidReasonText(), "UTF-8");
            String defeatOtherReasonText = URLEncoder.encode(editQuickCardFollowParam.getDefeatOtherReasonText(), "UTF-8");
            editQuickCardFollowParam.setCustomerName(customerName);
            editQuickCardFollowParam.setRemark(remark);
            editQuickCardFollowParam.setValidReasonText(validReasonText);
            editQuickCardFollowParam.setDefeatOtherReasonText(defeatOtherReasonText);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Uses the same bean-to-JSONObject conversion as editCardFollowInfo, so the fields are
        // serialized already encoded.
        EncryptedData encryptedData = new EncryptedData(ApiUrls.editQuickCardFollowInfoUrl, JSONObject.parseObject(JSON.toJSONString(editQuickCardFollowParam)));
        final Observable<BaseBean<String>> observable = customerFollowApiService.editQuickCardFollowInfo(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> t) {
                handleEditQuickCardFollowInfo(t);
            }

            public void handleEditQuickCardFollowInfo(BaseBean<String> baseBean) {
                if (CommonUtils.isEmpty(baseBean.getErrorname())) {
                    callBack.onEditQuickCardFollowInfoSuccess(baseBean.getDescription());
                } else {
                    callBack.onError(-1, baseBean.getDescription());
                }
            }
        });
    }

    /**
     * Follows the same in-place encoding as editQuickCardFollowInfo, but only for CustomerName,
     * ValidReasonText and DefeatOtherReasonText. The caller's object keeps the encoded values
     * afterwards.
     */
    @Override
    public Disposable editCustomerStatus(EditCustomerStatusParam editCustomerStatusParam, final EditCustomerStatusCallBack callBack) {
        try {
            String customerName = URLEncoder.encode(editCustomerStatusParam.getCustomerName(), "UTF-8");
            String validReasonText = URLEncoder.encode(editCustomerStatusParam.getValidReasonText(), "UTF-8");
            String defeatOtherReasonText = URLEncoder.encode(editCustomerStatusParam.getDefeatOtherReasonText(), "UTF-8");
            editCustomerStatusParam.setCustomerName(customerName);
            editCustomerStatusParam.setValidReasonText(validReasonText);
            editCustomerStatusParam.setDefeatOtherReasonText(defeatOtherReasonText);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        EncryptedData encryptedData = new EncryptedData(ApiUrls.editCustomerStatusUrl, JSONObject.parseObject(JSON.toJSONString(editCustomerStatusParam)));
        Observable<BaseBean<String>> observable = customerFollowApiService.editCustomerStatus(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> baseBean) {
                handleEditCustomerStatus(baseBean);
            }

            public void handleEditCustomerStatus(BaseBean<String> baseBean) {
                if (CommonUtils.isEmpty(baseBean.getErrorname())) {
                    // On success this passes the Description text, like the other edit calls.
                    callBack.onEditCustomerStatusSuccess(baseBean.getDescription());
                } else {
                    callBack.onError(-1, baseBean.getDescription());
                }
            }
        });
    }

}
