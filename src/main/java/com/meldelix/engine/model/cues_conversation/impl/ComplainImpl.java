/*
 * Loads the list of complaint reasons and submits a complaint with optional image attachments.
 * Unlike the EncryptedData-based classes, it uses HttpClient.getNewNetInstance(), ApiRequest and
 * subscribeNewNet. Its responses are BaseNewNetBean, whose payload is read with getData().
 * getReasonList sends the body that ApiRequest supplies, while submitComplain builds its own
 * multipart form and takes only the URL from ApiRequest. Both methods return the Disposable from
 * subscribeNewNet so the caller can cancel.
 */
package com.meldelix.engine.model.cues_conversation.impl;

import com.meldelix.engine.apiservice.cues_conversation.ComplainApiService;
import com.meldelix.engine.model.cues_conversation.interactor.ComplainInteractor;
import com.mivanix.partner.bean.ComplainBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.mvp.http.ApiRequest;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ComplainImpl extends CachedNetBase implements ComplainInteractor {
    /**
     * This is getNewNetInstance, not getInstance, and every call in this class subscribes through
     * subscribeNewNet on this client.
     */
    private HttpClient netManager = HttpClient.getNewNetInstance();
    private ComplainApiService complainService = netManager.create(ComplainApiService.class);

    /**
     * get complain  reason list
     * 获取投诉原因列表
     * @param callBack
     */
    @Override
    public Disposable getReasonList(final GetReasonListCallBack callBack) {
        ApiRequest<String> encryptedData = new ApiRequest<>(ApiUrls.complaintReasonListUrl);
        Observable<BaseNewNetBean<List<ComplainBean>>> source = complainService.getReasonList(encryptedData.getUrl(),encryptedData.getRequestBody());
        Disposable disposable = netManager.subscribeNewNet(source,new CallbackObserver<BaseNewNetBean<List<ComplainBean>>>(callBack){

            @Override
            public void onSuccess(BaseNewNetBean<List<ComplainBean>> o) {
                handleReasonList(o);
            }

            public void handleReasonList(BaseNewNetBean<List<ComplainBean>> o) {
                // Only the data list from the response is forwarded to the callback.
                callBack.onGetReasonListSuccess(o.getData());
            }
        });
        return disposable;
    }

    /**
     * submit Complain
     * 提交投诉
     * @param callBack
     */
    @Override
    public Disposable submitComplain(String beComplainCompanyID, String beComplainUserID, String ComplaintID,String ComplaintName,String ComplaintTel,int ComplaintReasonID,  List<String> filePaths,final SubmitComplainCallBack callBack) {
        // The form field names are fixed, and each entry becomes one text part of the multipart
        // body below. The reason ID is turned into text, e.g. 5 becomes "5".
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("BeComplainUserID", beComplainCompanyID);
        paramMap.put("BeComplainNickName", beComplainUserID);
        paramMap.put("ComplaintUserID", ComplaintID);
        paramMap.put("ComplaintName", ComplaintName);
        paramMap.put("ComplaintPhone", ComplaintTel);
        paramMap.put("ComplaintReasonID", String.valueOf(ComplaintReasonID));
        paramMap.put("Remark", "");
        List<File> files =  new ArrayList<>();
        // filePaths must not be null, because the for-each loop dereferences it. An empty list
        // simply yields no file parts.
        for (String path : filePaths) {
            Logger.d("=======path:" + path);
            files.add(new File(path));
        }
        MultipartBody.Builder mapParams = new MultipartBody.Builder();
        // FORM gives the body the multipart/form-data type.
        mapParams.setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            mapParams.addFormDataPart(entry.getKey(), entry.getValue());
        }
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        // Each file is added under a field named after the file itself, with the same name as
        // upload name and image/png as media type whatever its real format. For example,
        // /sdcard/a.jpg becomes a part named a.jpg.
        if(!CommonUtils.isListEmpty(files)){
            for (File file : files) {
                Logger.d("fileName:" + file.getName());
                mapParams.addFormDataPart(file.getName(), file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
            }
        }
        MultipartBody requestBody = mapParams.build();
        // Only getUrl() of this ApiRequest is used. The body actually sent is the multipart one
        // built above, so paramMap reaches the request only through the form parts.
        ApiRequest<Map<String, String>> encryptedData = new ApiRequest<>(ApiUrls.addComplaintUrl,paramMap);
        Observable<BaseNewNetBean<String>> source = complainService.submitComplain(encryptedData.getUrl(),requestBody);
        Disposable disposable = netManager.subscribeNewNet(source,new CallbackObserver<BaseNewNetBean<String>>(callBack){

            @Override
            public void onSuccess(BaseNewNetBean<String> o) {
                handleComplainResult(o);
            }

            public void handleComplainResult(BaseNewNetBean<String> o) {
                // The response data and the response message are forwarded together.
                callBack.onSubmitComplainSuccess(o.getData(),o.getMessage());
            }
        });
        return disposable;
    }
}
