/*
 * Uploads feed photos, publishes feed posts and fetches a video signature. Photo upload and
 * signature requests go through the encrypted HttpClient and its execute method, while publishing
 * uses the plain client and executeNewNet; both service instances are created from
 * SendFeedApiService. pushFeed only includes images whose LocalMedia already holds a server URL,
 * which upLoadPhoto sets on success, so photos must be uploaded before the post is published. Each
 * method returns a Disposable for cancelling its request and reports through the caller's
 * CallBack.
 */
package com.mivanix.partner.market.impl;

import com.alibaba.fastjson.JSONArray;
import com.mivanix.partner.bean.SendFeedInfoBean;
import com.mivanix.partner.bean.SendTheFeedBean;
import com.mivanix.partner.bean.VideoSignBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.mvp.http.ApiRequest;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.market.apiServer.SendFeedApiService;
import com.mivanix.partner.market.interactor.SendTheFeedInteractor;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class SendTheFeedImpl implements SendTheFeedInteractor {

    private final HttpClient uploadNetClient;
    private final HttpClient netClient;
    private final SendFeedApiService uploadApi;
    private final SendFeedApiService feedApi;
    /**
     * Holds the observable of the most recent upload; each call to upLoadPhoto overwrites it.
     */
    private Observable<BaseBean<LocalMedia>> uploadPhotoCall;

    public SendTheFeedImpl() {
        uploadNetClient = HttpClient.getEncryptedClient();
        netClient = HttpClient.getClient();
        uploadApi = uploadNetClient.create(SendFeedApiService.class);
        feedApi = netClient.create(SendFeedApiService.class);
    }

    @Override
    public Disposable upLoadPhoto(final LocalMedia localMedia,
                                  File file,final CallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // The file name joins dealer ID, user ID and the current milliseconds with a .jpg suffix:
        // dealer "12", user "34" and time 5000 give "12345000.jpg".
        String strTime = UserManager.getUserInfo().getDealerid()
                + UserManager.getUserInfo().getUserid();
        String name = strTime + System.currentTimeMillis() + ".jpg";
        map.put("type", "feed");
        // The image travels inline as Base64 text inside the parameter map, not as a multipart
        // file.
        map.put("imageBase64", CommonUtils.fileToBase64(file));
        map.put("name", name);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.uploadImageUrl, map);
        uploadPhotoCall = uploadApi.upLoadPhoto
                (encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return uploadNetClient.execute(uploadPhotoCall, new CallbackObserver<BaseBean<LocalMedia>>(callBack) {
            @Override
            public void onSuccess(BaseBean<LocalMedia> info) {
                handleUploadResult(info);
            }

            @Override
            public void onError(Throwable e) {
                // State 2 marks a failed upload on the same LocalMedia object the caller passed
                // in, which is handed back so the caller can tell which photo failed.
                localMedia.setUoLoadState(2);
                callBack.upLoadImageFail(localMedia);
            }

            private void handleUploadResult(BaseBean<LocalMedia> info) {
                LocalMedia path = info.getRetValue();
                // State 1 marks success, and the server URL is copied into the caller's LocalMedia
                // so that pushFeed can include it later.
                localMedia.setUoLoadState(1);
                localMedia.setUrl(path.getUrl());
                callBack.upLoadImageSuccess(localMedia);
            }
        });
    }

    @Override
    public Disposable pushFeed(final SendFeedInfoBean bean,final CallBack callBack) {
        JSONArray array = new JSONArray();
        // Only images with a local path and a server URL are added to the list. Each uploaded URL
        // is URL-encoded as UTF-8.
        if (!CommonUtils.isListEmpty(bean.getImgLists())) {
            for (LocalMedia localMedia : bean.getImgLists()) {
                try {
                    if (localMedia.getPath() != null && localMedia.getUrl() != null)
                        array.add(URLEncoder.encode(localMedia.getUrl(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // Text fields pass through nullToEmpty before URLEncoder, because URLEncoder throws on a
        // null string; they are encoded as UTF-8.
        Map<String, Object> map = new HashMap<>();
        map.put("imgLists", array);
        map.put("feedtype", bean.getFeedtype());
        try {
            map.put("textContent", URLEncoder.encode(CommonUtils.nullToEmpty(bean.getTextContent()), "UTF-8"));
            map.put("positionName", URLEncoder.encode(CommonUtils.nullToEmpty(bean.getPositionName()), "UTF-8"));
            map.put("feedVideoUrl", URLEncoder.encode(CommonUtils.nullToEmpty(bean.getFeedVideoUrl()), "UTF-8"));
            map.put("feedVideoImg", URLEncoder.encode(CommonUtils.nullToEmpty(bean.getFeedVideoImg()), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // These values are sent without URL encoding. Null strings become empty, while
        // quotevideopos and feedtempid are put in as the bean returns them.
        map.put("quotevideopos", bean.getQuotevideopos());
        map.put("lat", CommonUtils.nullToEmpty(bean.getLat()));
        map.put("lng", CommonUtils.nullToEmpty(bean.getLng()));
        map.put("csids", CommonUtils.nullToEmpty(bean.getCsids()));
        map.put("feedVideoId", CommonUtils.nullToEmpty(bean.getFeedVideoId()));
        map.put("feedVideoDuration", CommonUtils.nullToEmpty(bean.getFeedVideoDuration()));
        map.put("feedtempid", bean.getFeedtempid());
        ApiRequest<Map<String, Object>> apiRequest = new ApiRequest<>(ApiUrls.feedBusPublishUrl, map);
        Observable<BaseNewNetBean<SendTheFeedBean>> call = feedApi.pushFeeds(apiRequest.getUrl(), apiRequest.getRequestBody());
        return netClient.executeNewNet(call, new CallbackObserver<BaseNewNetBean<SendTheFeedBean>>(callBack) {
            /**
             * 处理返回结果
             *
             * @param data 请求结果
             */
            @Override
            public void onSuccess(BaseNewNetBean<SendTheFeedBean> data) {
                handlePushFeedResult(data);
            }

            private void handlePushFeedResult(BaseNewNetBean<SendTheFeedBean> data) {
                // A null response or any result other than 1 goes to onPushFeedFail; for example,
                // a result of 0 counts as a failure.
                if (data != null && data.getResult() == 1 ) {
                    callBack.onPushFeedSuccess(data);
                } else {
                    callBack.onPushFeedFail();
                }
            }
        });
    }

    @Override
    public Disposable getVideoSign(final CallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The request parameters are fixed values, and the endpoint URL is read from ConfigManager
        // under the VideoUserSignatureInterfaceUrl key rather than taken from ApiUrls.
        map.put("AppId", "7");
        map.put("SourceDeviceType", "1");

        EncryptedData<HashMap<String, String>> encryptedData
                = new EncryptedData<>(ConfigManager.getInstance().getValue("VideoUserSignatureInterfaceUrl"), map);
        Observable<BaseBean<VideoSignBean>> videoSign = uploadApi.getVideoSign(encryptedData.getEncrptedUrl(),
                encryptedData.getRequestBody());

        return uploadNetClient.execute(videoSign, new CallbackObserver<BaseBean<VideoSignBean>>(callBack) {

            @Override
            public void onSuccess(BaseBean<VideoSignBean> data) {
                handleVideoSign(data);
            }

            private void handleVideoSign(BaseBean<VideoSignBean> data) {
                // When the response has no payload, no callback method is called from here.
                if (data.getRetValue() != null) {
                    callBack.getSignSuccess(data.getRetValue().getSignature());
                }
            }
        });
    }
}
