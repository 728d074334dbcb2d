/*
 * Server calls for sales results (战果): reading one, checking whether one is filled in, listing a
 * customer's active orders, submitting one, and uploading an attachment image. Four of the methods
 * post a string map through doRequest, with a NetCallBack that turns the result string into a bean
 * or boolean for the BllCallBack; they send no params_order entry. uploadPhoto instead goes
 * through the HttpClient singleton and a PhotoManagerApiService, with a multipart body and a
 * CallbackObserver. Object results that parse to null become the failure message 数据异常 instead of
 * being passed on.
 */
package com.mivanix.partner.market.api;

import com.alibaba.fastjson.JSON;
import com.meldelix.engine.apiservice.usedcar.PhotoManagerApiService;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.SalesResult;
import com.mivanix.partner.bean.mine.SalesResultActiveOrders;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.http.request.HttpRequest.HttpMethod;
import com.mivanix.partner.common.utils.CommonUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SalesResultApi {

    /**
     * 查询战果信息
     */
    public static void getSalesResult(BaseNet baseNet,String resultId,final BllCallBack<SalesResult> callBack) {
        // ResultID is the only field, and it is passed as given without encoding.
        Map<String, String> map = new HashMap<>();
        map.put("ResultID", resultId);
        baseNet.doRequest(HttpMethod.POST, ApiUrls.salesResultInfoUrl, map, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String s) {
                SalesResult salesResult = JSON.parseObject(s, SalesResult.class);
                // A null parse result goes to onFailure, so onSuccess always receives a non-null
                // SalesResult.
                if (salesResult != null) {
                    callBack.onSuccess(baseBean, salesResult);
                } else {
                    callBack.onFailure("数据异常");
                }
            }

            @Override
            public void onFailure(String s) {
                callBack.onFailure(s);
            }
        });
    }

    /**
     * 有效订单列表
     */
    public static void getActiveOrders(BaseNet baseNet,String customerMobile,String CustomerPhoneCode,String startTimes,final BllCallBack<SalesResultActiveOrders> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("CustomerPhone", customerMobile);
        // The startTimes argument is sent under the key CardInfoID, and APPID is the fixed code
        // "2". The phone number and its code go in unencoded.
        map.put("CardInfoID", startTimes);
        map.put("CustomerPhoneCode", CustomerPhoneCode);
        map.put("APPID", "2");
        baseNet.doRequest(HttpMethod.POST, ApiUrls.orderListUrl, map, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String result) {
                SalesResultActiveOrders salesResultActiveOrders = JSON.parseObject(result, SalesResultActiveOrders.class);
                // As with getSalesResult, a null parse becomes the 数据异常 failure.
                if (salesResultActiveOrders != null) {
                    callBack.onSuccess(baseBean, salesResultActiveOrders);
                } else {
                    callBack.onFailure("数据异常");
                }
            }

            @Override
            public void onFailure(String result) {
                callBack.onFailure(result);
            }
        });
    }


    /**
     * 检查战果是否填写
     */
    public static void checkResult(BaseNet baseNet,String CardInfoID,final BllCallBack<Boolean> callBack) {
        Map<String, String> map = new HashMap<>();
        // The CardInfoID argument is sent under the key ResultID.
        map.put("ResultID", CardInfoID);
        baseNet.doRequest(HttpMethod.POST, ApiUrls.checkSalesResultUrl, map, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String result) {
                // Boolean.parseBoolean returns true only for "true" in any letter case. Anything
                // else, including null, "1" or "true " with a trailing space, gives false, so a
                // malformed body reads as not filled in.
                boolean salesResult = Boolean.parseBoolean(result);
                callBack.onSuccess(baseBean, salesResult);
            }

            @Override
            public void onFailure(String result) {
                callBack.onFailure(result);
            }
        });
    }

    /**
     * 提交战果信息
     */
    public static void submitSalesResult(BaseNetActivity baseNet, String salesResultID, String dealedTime,
                                         String carSerialID, String carSerialName, String carID,
                                         String carName, String VINNumber, String customerMobile, String saleExperience,
                                         String orderNumber, String orderNumberType, String imgUrl, List<String> fileImgUrl,
                                         final BllCallBack<Boolean> callBack) {
        // An empty imgUrl ends the call at once without invoking the callback, so callers waiting
        // on it get neither success nor failure.
        if (CommonUtils.isEmpty(imgUrl))
            return;
        Map<String, String> params = new HashMap<>();
        params.put("SalesResultID", salesResultID);
        params.put("CarSerialID", carSerialID);
        // Free-text fields are URL-encoded as UTF-8 before they go in the map; for example, "a b"
        // becomes "a+b" and non-ASCII characters become %XX bytes. Ids, VIN, mobile, time and
        // order fields go in as given. A null name makes URLEncoder.encode throw
        // NullPointerException, which this catch does not cover.
        String CarSerialName = "";
        try {
            CarSerialName = URLEncoder.encode(carSerialName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("CarSerialName", CarSerialName);
        params.put("CarID", carID);
        String CarName = "";
        try {
            CarName = URLEncoder.encode(carName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("CarName", CarName);
        params.put("VINNumber", VINNumber);
        params.put("CustomerMobile", customerMobile);
        String SaleExperience = "";
        try {
            SaleExperience = URLEncoder.encode(saleExperience, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("SaleExperience", SaleExperience);
        params.put("DealedTime", dealedTime);
        params.put("OrderNumber", orderNumber);
        params.put("OrderNumberType", orderNumberType);

        String ImgUrl = "";
        try {
            ImgUrl = URLEncoder.encode(imgUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("ImgUrl", ImgUrl);
        String EnclosureUrl = "";
        // The attachment list is serialized to a JSON array string, such as ["u1","u2"], and then
        // URL-encoded. When isListEmpty reports the list empty, EnclosureUrl is sent as an empty
        // string.
        if (!CommonUtils.isListEmpty(fileImgUrl)) {
            try {
                EnclosureUrl = URLEncoder.encode(JSON.toJSONString(fileImgUrl), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        params.put("EnclosureUrl", EnclosureUrl);

        baseNet.doRequest(HttpMethod.POST, ApiUrls.addSalesResultUrl, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String s) {
                // onSuccess is called whenever the request succeeds; the boolean is true only when
                // the body reads as "true" in any case, as in checkResult.
                boolean emptyResult = Boolean.parseBoolean(s);
                callBack.onSuccess(baseBean, emptyResult);
            }

            @Override
            public void onFailure(String s) {
                callBack.onFailure(s);
            }
        });
    }

    /**
     * 上传附件
     */
    public static void uploadPhoto(BaseNetActivity baseNet,String picture_path, final BllCallBack<LocalMedia> callBack) {
        // This path does not use doRequest. The service is created from the HttpClient singleton,
        // and the call runs through instance.request with a CallbackObserver.
        HttpClient instance = HttpClient.getInstance();
        PhotoManagerApiService upLoadCameraOfMediaService = instance
                .createService(PhotoManagerApiService.class);
        Map<String, String> map = new HashMap<>();
        File file = new File(picture_path);
        // One form part named "file" carries the picture with its file name and a fixed image/jpeg
        // media type whatever the real format is. The file is not checked for existence before the
        // body is built.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        // EncryptedData builds the upload URL from ApiUrls.uploadInvoiceUrl and the empty map, and
        // the multipart body is passed separately.
        instance.request(upLoadCameraOfMediaService.upLoadPhoto(new EncryptedData<>(ApiUrls.uploadInvoiceUrl, map)
                        .getEncrptedUrl(), builder.build()),
                new CallbackObserver(null) {
                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the callback as the Throwable's message, which may be null.
                        callBack.onFailure(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object baseBean) {
                        // The result arrives as an Object and is cast unchecked to
                        // BaseBean<LocalMedia>. A result that is not a BaseBean fails here with
                        // ClassCastException.
                        handleResult((BaseBean<LocalMedia>) baseBean);
                    }

                    // Sets the upload state on the returned LocalMedia before handing it on, so
                    // the callback receives the object already updated.
                    public void handleResult(BaseBean<LocalMedia> baseBean) {
                        if (baseBean != null && baseBean.getRetValue() != null) {
                            // A null return value inside a non-null BaseBean is reported as a
                            // failure.
                            LocalMedia localMedia = baseBean.getRetValue();
                            // 1 marks the upload as finished
                            localMedia.setUoLoadState(1);
                            callBack.onSuccess(baseBean, localMedia);
                        } else {
                            // A null bean also ends here with the same message.
                            callBack.onFailure("数据异常");
                        }
                    }
                });
    }
}
