/*
 * Uploads a feedback message with any number of image files as a single multipart form request.
 * The text is URL-encoded into a small JSON object, and that JSON string becomes the first form
 * field. Each image path then becomes a file part. A second JSON object wrapping the same string
 * is used only to build the encrypted URL and for logging. The request goes through the inherited
 * netHelper, and the server's BaseBean<Boolean> reply is handed to RequestCallBack.onFeedBack.
 */
package com.meldelix.engine.model.market.interactor;

import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.market.IssueApiService;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackInteractor extends CachedNetBase {


    public Disposable postFeedback(final String content, final List<String> imgs, final RequestCallBack callBack) {
        JSONObject l = new JSONObject();

        JSONObject p = new JSONObject();
        try {
            // If encoding fails, the Content key is simply left out and the request is still sent
            // with an empty parameter object. A null content throws before any request is built.
            p.put("Content", URLEncoder.encode(content, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // l nests p's JSON string under the same key that the form field uses. l feeds only
        // EncryptedData and the log line, while the request body carries p directly.
        l.put("BitAutoFormDataPostParameter", p.toJSONString());
        Logger.d(l.toJSONString());

        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("BitAutoFormDataPostParameter", p.toJSONString());
        // k and i advance together, so the part names are feedback0, feedback1 and so on. For
        // example, two paths give feedback0 and feedback1. An empty list sends only the parameter
        // field, and a null list throws at imgs.size().
        int k =0;
        String fileName = "feedback";
        for (int i = 0; i < imgs.size(); i++) {
            String key = fileName + k++;
            String filePath = imgs.get(i);

            File file = new File(filePath);

            // Every part is declared image/jpeg regardless of the real file type. The file name
            // sent is the last segment of the path, for example photo.png for a path ending in
            // photo.png.
            requestBodyBuilder.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));

        }

        MultipartBody requestBody = requestBodyBuilder.build();
        EncryptedData encryptedData = new EncryptedData(ApiUrls.feedbackWithImageUrl, l);

        // A fresh IssueApiService is created from netHelper on each call, and the encrypted URL,
        // not the raw endpoint, is passed as the target.
        Observable observable = netHelper.createService(IssueApiService.class).postFeedBackImages(encryptedData.getEncrptedUrl(), requestBody);
        return netHelper.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean) data);
            }

            public void handleResult(BaseBean<Boolean> baseBean) {
                callBack.onFeedBack(baseBean);
            }
        });

    }

    public interface RequestCallBack extends OnErrorCallBack {
        void onFeedBack(BaseBean<Boolean> baseBean);
    }

}
