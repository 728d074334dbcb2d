/*
 * Publishes, lists and deletes the user's feed posts. Every request body carries RequestSource 1,
 * is wrapped in EncryptedData for an ApiUrls endpoint, and is sent through an IssueApiService
 * created from the inherited netHelper. Publishing has two calls. postText sends the text and the
 * expected image count. postImages sends the image files for a feed id, together with an MD5 of
 * each file keyed by the same part name. getIssueList2 pages backward from a last feed id, and
 * deleteIssue2 removes one feed. Each success result is forwarded to the matching
 * IssueRequestCallBack method, and the Disposable lets callers cancel.
 */
package com.meldelix.engine.model.market.interactor;

import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.market.IssueApiService;
import com.meldelix.engine.db.DBModel.IssueBean;
import com.mivanix.partner.bean.FeedSuccessBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Md5Utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IssueInteractor extends CachedNetBase {


    /*发表动态时，就是提交相册之前这个接口*/
    public Disposable postText(int type, final String content, final String time, int num, final IssueRequestCallBack callBack) {

        // The text is URL-encoded before it is stored, so the server receives percent-escaped
        // UTF-8 inside the JSON rather than raw characters.
        JSONObject l = new JSONObject();
        l.put("Type", type);
        String encodedContent = "";
        try {
            encodedContent = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Returns null instead of a Disposable when encoding fails, so callers that keep the
            // result must check for null before disposing it.
            return null;
        }
        l.put("TextContent", encodedContent);
        // ShareContent and ClientIp are always sent as empty strings from this method.
        l.put("ShareContent", "");
        // num is sent as given. Nothing here ties it to the list that is later passed to
        // postImages.
        l.put("ImageCount", num);
        l.put("AppVersion", CommonUtils.getAppVersion());
        l.put("ClientIp", "");
        l.put("ClientTime", time);
        // RequestSource is the constant 1 in every request this class builds.
        l.put("RequestSource", 1);

        EncryptedData data = new EncryptedData(ApiUrls.publishFeedUrl, l);

        Observable observablel = netHelper.createService(IssueApiService.class).postTexts(data.getEncrptedUrl(), data.getRequestBody());
        return netHelper.subscribe(observablel, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean) data);
            }

            public void handleResult(BaseBean<FeedSuccessBean> baseBean) {
                callBack.postTextSuccess(baseBean);
            }
        });
    }

    /*发表动态时，就是第二个提交相册*/
    public Disposable postImages(final int feedId, final List<String> imgs, final IssueRequestCallBack callBack) {

        String fileName;
        JSONObject l = new JSONObject();
        l.put("FeedId", feedId);
        l.put("RequestSource", 1);
        JSONObject p = new JSONObject();
        // The first pass reads each file to hash it and stores the hash under a numeric name
        // starting at 101. For example, three paths give keys 101, 102 and 103.
        for (int i = 0; i < imgs.size(); i++) {
            fileName = String.valueOf(101 + i);
            String filePath = imgs.get(i);
            File file = new File(filePath);
            try {
                String md5 = Md5Utils.md5OfFile(file);
                p.put(fileName, md5);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A missing file aborts the whole upload before any request is made, and the
                // method returns null rather than a Disposable.
                return null;
            }

        }
        l.put("Imageparameter", p);

        // params carries the same JSON as the first form field, but it is used only to build the
        // encrypted URL. The multipart body below is what is actually sent.
        Map<String, String> params = new HashMap<>();
        params.put("BitAutoFormDataPostParameter", l.toJSONString());


        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("BitAutoFormDataPostParameter", l.toJSONString());

        // The second pass repeats the 101 + i numbering, so each file part's name matches its MD5
        // entry in Imageparameter. Each file is read twice, once for hashing and once for upload.
        // The part name is also used as the file name.
        for (int i = 0; i < imgs.size(); i++) {
            int k = 101 + i;
            String key = String.valueOf(k);
            String filePath = imgs.get(i);

            File file = new File(filePath);

            requestBodyBuilder.addFormDataPart(key, key, RequestBody.create(MediaType.parse("image/jpeg"), file));
        }

        MultipartBody requestBody = requestBodyBuilder.build();


        EncryptedData data = new EncryptedData(ApiUrls.feedUploadImageUrl, params);

        Observable observable = netHelper.createService(IssueApiService.class).postFeedImages(data.getEncrptedUrl(), requestBody);

        return netHelper.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean) data);
            }

            public void handleResult(BaseBean<FeedSuccessBean> baseBean) {
                callBack.postImagesSuccess(baseBean);
            }
        });

    }

    /**
     * Pages backward from lastId, with number setting PageSize. The caller passes the last
     * received feed id to get the next page.
     */
    public Disposable getIssueList2(final long lastId, int number, final IssueRequestCallBack callBack) {

        JSONObject l = new JSONObject();
        l.put("PageSize", number);
        l.put("LastFeedId", lastId);
        l.put("RequestSource", 1);
        EncryptedData data = new EncryptedData(ApiUrls.feedMySearchUrl, l);

        Observable observable = netHelper.createService(IssueApiService.class).getIssueList(data.getEncrptedUrl(), data.getRequestBody());
        return netHelper.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean) data);
            }

            public void handleResult(BaseBean<List<IssueBean>> baseBean) {
                callBack.onGetIssueList(baseBean);
            }
        });
    }

    /**
     * Sends only FeedId and RequestSource. The server's String payload is passed to onDeleteIssue
     * unchanged.
     */
    public Disposable deleteIssue2(final long feedId, final IssueRequestCallBack callBack) {

        JSONObject l = new JSONObject();
        l.put("FeedId", feedId);
        l.put("RequestSource", 1);

        EncryptedData data = new EncryptedData(ApiUrls.feedDeleteUrl, l);

        Observable observable = netHelper.createService(IssueApiService.class).deleteIssue(data.getEncrptedUrl(), data.getRequestBody());
        return netHelper.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean) data);
            }

            public void handleResult(BaseBean<String> baseBean) {
                callBack.onDeleteIssue(baseBean);
            }
        });


    }


    /**
     * A single callback receives the results of all four requests, so an implementation used for
     * only one call must still implement the others.
     */
    public interface IssueRequestCallBack extends OnErrorCallBack {
        void postTextSuccess(BaseBean<FeedSuccessBean> baseBean);

        void postImagesSuccess(BaseBean<FeedSuccessBean> baseBean);

        void onGetIssueList(BaseBean<List<IssueBean>> baseBean);

        void onDeleteIssue(BaseBean<String> baseBean);
    }

}
