/*
 * Handles an appeal on a used-car order. It loads the order's recording files and its appeal
 * details, saves an appeal with its remark and image URLs, and uploads appeal photos. Unlike the
 * other implementations here it uses the secondary HttpClient instance. The three appeal requests
 * send the order id and the same fixed appId to endpoint URLs written in this class. The photo
 * upload uses the shared upload URL from ApiUrls and updates the caller's LocalMedia with its
 * upload state and server URL before calling back. A single CallBack interface receives the
 * results of all four operations.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.alibaba.fastjson.JSONArray;
import com.meldelix.engine.apiservice.usedcar.AppealeClueApiService;
import com.mivanix.partner.bean.usedcar.ApplealDataBean;
import com.mivanix.partner.bean.usedcar.CluesApplealDetailBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CluesAppealImpl {


    /**
     * Uses the secondary instance instead of getInstance(); the service below is created from it,
     * so all four requests go through this client.
     */
    private com.mivanix.partner.common.http.newnet.base.net.HttpClient netClient = com.mivanix.partner.common.http.newnet.base.net.HttpClient.getSecondaryInstance();
    private AppealeClueApiService appealClueService = netClient.create(AppealeClueApiService.class);

    /**
     * mId is sent as usedCarOrderId; on success the callback receives only the recording file
     * URLs.
     */
    public io.reactivex.disposables.Disposable getAppealData(String mId, CallBack callBack) {

        Map<String, String> params = new HashMap<>();
        params.put("usedCarOrderId", mId);
        // The same appId value is sent by every appeal request in this class.
        params.put("appId", "2");
        com.mivanix.partner.common.http.newnet.base.net.EncryptedData<Map<String, String>> data = new com.mivanix.partner.common.http.newnet.base.net.EncryptedData<>("https://gateway.example/crm/businessapi/usedCar/loadAppeal/", params);

        io.reactivex.Observable<com.mivanix.partner.common.bean.net.BaseBean<ApplealDataBean>> observable = appealClueService.getAppealData(data.getEncrptedUrl(), data.getRequestBody());

        return netClient.subscribe(observable, new
                com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver(callBack) {
                    @Override
                    public void onSuccess(Object retValue) {
                        com.mivanix.partner.common.bean.net.BaseBean<ApplealDataBean> beanBaseBean = (com.mivanix.partner.common.bean.net.BaseBean<ApplealDataBean>) retValue;
                        deliverAppealData(beanBaseBean);
                    }

                    public void deliverAppealData(com.mivanix.partner.common.bean.net.BaseBean<ApplealDataBean> beanBaseBean) {
                        // Reads getRecordingFileUrls from the payload and passes on only that
                        // list, not the whole ApplealDataBean.
                        callBack.onInitAppealDataSuccess(beanBaseBean.getRetValue().getRecordingFileUrls());
                    }
                });
    }

    /**
     * Same two parameters as getAppealData, sent to a different endpoint, with the full detail
     * bean returned.
     */
    public io.reactivex.disposables.Disposable getAppealDetails(String mId, CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("usedCarOrderId", mId);
        params.put("appId", "2");

        com.mivanix.partner.common.http.newnet.base.net.EncryptedData<Map<String, String>> data
                = new com.mivanix.partner.common.http.newnet.base.net.EncryptedData<>
                ("https://gateway.example/crm/businessapi/usedCar/appealDetial/", params);

        // The service method called here is initCluesAppealData, and its response type is
        // CluesApplealDetailBean.
        io.reactivex.Observable<com.mivanix.partner.common.bean.net.BaseBean<CluesApplealDetailBean>>
                observable = appealClueService.initCluesAppealData(data.getEncrptedUrl(), data.getRequestBody());

        return netClient.subscribe(observable, new
                com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver(callBack) {
                    @Override
                    public void onSuccess(Object retValue) {
                        com.mivanix.partner.common.bean.net.BaseBean<CluesApplealDetailBean>
                                beanBaseBean = (com.mivanix.partner.common.bean.net.BaseBean<CluesApplealDetailBean>) retValue;
                        deliverAppealDetails(beanBaseBean);
                    }

                    public void deliverAppealDetails(com.mivanix.partner.common.bean.net.BaseBean<CluesApplealDetailBean> beanBaseBean) {
                        callBack.onInitAppealDetailsSuccess(beanBaseBean.getRetValue());
                    }
                });

    }

    /**
     * Sends the edited appeal back, taking the order id, appeal type, remark and image URLs from
     * the bean; the result is reported through onSaveDataSuccess or onSaveDataFails.
     */
    public io.reactivex.disposables.Disposable saveAppeal(CluesApplealDetailBean bean, CallBack
            callBack) {
        Map<String, String> params = new HashMap<>();

        params.put("usedCarOrderId", bean.getUsedCarOrderId());
        params.put("appId", "2");
        params.put("appealType", bean.getAppealTypeId());
        JSONArray jsonArray = new JSONArray();
        try {
            // Adding "" turns a null remark into the text "null" before encoding, so encode never
            // gets null; e.g. "two words" is sent as "two+words".
            params.put("appealRemark", URLEncoder.encode(bean.getAppealRemark() + "", "UTF-8"));

            // Each image URL becomes one object with an appealUrl key; two URLs give a JSON array
            // string holding two such objects.
            for (CluesApplealDetailBean.AppealUrlsBean appealUrlsBean : bean.getAppealUrls()) {
                com.alibaba.fastjson.JSONObject appealUrlObject = new com.alibaba.fastjson.JSONObject();
                appealUrlObject.put("appealUrl", URLEncoder.encode(appealUrlsBean.getAppealUrl() + "", "UTF-8"));
                jsonArray.add(appealUrlObject);
            }
            // This put is inside the try, so the array is added only after every URL has been
            // encoded; UTF-8 is always available, so the catch is not reached in practice.
            params.put("appealUrls", jsonArray.toJSONString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        com.mivanix.partner.common.http.newnet.base.net.EncryptedData<Map<String, String>> data = new com.mivanix.partner.common.http.newnet.base.net.EncryptedData<>("https://gateway.example/crm/businessapi/usedCar/saveAppeal/", params);

        io.reactivex.Observable<com.mivanix.partner.common.bean.net.BaseBean<Boolean>> observable = appealClueService.saveData(data.getEncrptedUrl(), data.getRequestBody());

        return netClient.subscribe(observable, new
                com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver(callBack) {
                    @Override
                    public void onSuccess(Object retValue) {
                        com.mivanix.partner.common.bean.net.BaseBean<Boolean>
                                response = (com.mivanix.partner.common.bean.net.BaseBean<Boolean>) retValue;
                        deliverSaveResult(response);
                    }

                    public void deliverSaveResult(com.mivanix.partner.common.bean.net.BaseBean<Boolean>
                                                          response) {
                        // These are two separate checks; a result that equals neither code
                        // triggers no callback and no toast. In each branch the callback runs
                        // before the server's description is shown.
                        if (response.getResult() == com.mivanix.partner.common.bean.net.BaseBean.SUCCESS_CODE) {
                            callBack.onSaveDataSuccess();
                            ToastUtils.showToast(response.getDescription());
                        }
                        if (response.getResult() == com.mivanix.partner.common.bean.net.BaseBean.ERROR_CODE) {
                            callBack.onSaveDataFails();
                            ToastUtils.showToast(response.getDescription());
                        }
                    }
                });


    }

    /**
     * Uploads file, which is not read from localMedia, and records the outcome on localMedia, the
     * object the caller passed in.
     */
    public io.reactivex.disposables.Disposable uploadPhoto(final LocalMedia localMedia, File file, CallBack callBack) {

        Map<String, String> params = new HashMap<>();

        // Same naming scheme as the other uploads: dealer id, user id, current milliseconds and
        // ".jpg", with no separators.
        String userId = com.mivanix.partner.common.user.UserManager.getUserInfo().getDealerid() + UserManager.getUserInfo().getUserid();
        final String photoPath = userId + System.currentTimeMillis() + ".jpg";

        params.put("type", "shangji");
        // The file is base64-encoded in memory on the calling thread before the request is built.
        params.put("imageBase64", com.mivanix.partner.common.utils.CommonUtils.fileToBase64(file));
        params.put("name", photoPath);

        com.mivanix.partner.common.http.newnet.base.net.EncryptedData<Map<String, String>> data = new com.mivanix.partner.common.http.newnet.base.net.EncryptedData<>(ApiUrls.uploadImageUrl, params);

        io.reactivex.Observable<com.mivanix.partner.common.bean.net.BaseBean<LocalMedia>> observable = appealClueService.upLoadPhoto(data.getEncrptedUrl(), data.getRequestBody());

        return netClient.subscribe(observable, new
                com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver(callBack) {
                    @Override
                    public void onSuccess(Object retValue) {
                        com.mivanix.partner.common.bean.net.BaseBean<LocalMedia>
                                response = (com.mivanix.partner.common.bean.net.BaseBean<LocalMedia>) retValue;
                        deliverUploadResult(response);
                    }

                    public void deliverUploadResult(com.mivanix.partner.common.bean.net.BaseBean<LocalMedia> response) {
                        LocalMedia media = response.getRetValue();
                        // A missing payload counts as a failure, just as ERROR_CODE does; any
                        // other result that has a payload is treated as success.
                        if (media == null || response.getResult() == com.mivanix.partner.common.bean.net.BaseBean.ERROR_CODE) {
                            localMedia.setUoLoadState(2);//上传失败
                            // The caller's own LocalMedia is changed and then passed back, so the
                            // caller sees the new state on its own object.
                            callBack.upLoadImageFail(localMedia);
                            return;
                        }
                        localMedia.setUoLoadState(1);//上传成功
                        // Only the URL is copied from the server's LocalMedia; the caller's other
                        // fields keep their values.
                        localMedia.setUrl(media.getUrl());
                        callBack.upLoadImageSuccess(localMedia);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        localMedia.setUoLoadState(2);//上传失败
                        callBack.upLoadImageFail(localMedia);
                    }
                });
    }

    /**
     * Covers all four operations together with the error callback it inherits, so every
     * implementer must provide all six methods even when it uses only one operation.
     */
    public interface CallBack extends OnErrorCallBack {
        void onInitAppealDataSuccess(List<ApplealDataBean.RecordingFileUrlsBean> recordingFileUrls);

        void onInitAppealDetailsSuccess(CluesApplealDetailBean appealDetail);

        void onSaveDataSuccess();

        void onSaveDataFails();

        void upLoadImageSuccess(LocalMedia localMedia);

        void upLoadImageFail(LocalMedia localMedia);
    }
}
