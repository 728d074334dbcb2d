/*
 * Runs the real-name verification requests: loading the user's identity record, uploading the
 * front and back ID photos, and submitting the verification. Each method wraps its endpoint and
 * parameter map in an EncryptedData and sends the URL and body through one
 * LiveAuthenticationService. It then subscribes via the shared HttpClient with a CallbackObserver
 * that hands the successful BaseBean to the matching CallBack method. The two upload methods
 * differ only in their photo argument and the callback they report to. pushUserIdentity takes the
 * photo values as strings, independent of the upload calls.
 */
package com.mivanix.partner.live.impl;

import com.meldelix.engine.apiservice.live.LiveAuthenticationService;
import com.mivanix.partner.bean.live.LiveUserIdentityBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.live.interactor.LiveAuthenticationInteractor;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * des:实名认证
 */
public class LiveAuthenticationImpl implements LiveAuthenticationInteractor {

    /**
     * Taken from HttpClient.getInstance(); it creates the service proxy in the constructor and
     * subscribes every request.
     */
    private final HttpClient netClient = HttpClient.getInstance();
    /**
     * Assigned once in the constructor and used by all four request methods.
     */
    private LiveAuthenticationService liveAuthenticationService;

    public LiveAuthenticationImpl() {
        liveAuthenticationService = netClient.createService(LiveAuthenticationService.class);
    }

    /**
     * 初始化用户实名信息
     */
    @Override
    public Disposable initUserIdentity(final CallBack callBack) {
        // Carries only the endpoint, no parameters; the identity record arrives as the whole
        // BaseBean.
        EncryptedData bean=new EncryptedData(ApiUrls.certifyInitUrl);
        Observable<BaseBean<LiveUserIdentityBean>> liveObservable =  liveAuthenticationService.initUserIdentity(
                bean.getEncrptedUrl(), bean.getRequestBody());
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<LiveUserIdentityBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<LiveUserIdentityBean> result) {
                handleResult(result);
            }
            private void handleResult(BaseBean<LiveUserIdentityBean> result) {
                callBack.onInitUserIdentitySuccess(result);
            }
        });
    }

    /**
     * 上传身份证照片
     */
    @Override
    public Disposable upLoadIdentityPositive(String personIDPositive, final CallBack callBack) {
        HashMap maps=new HashMap();
        // UserManager.getUserInfo() must return a user. The name is dealer id, user id and current
        // millis with a fixed ".jpg", whatever the real format: dealer "12", user "34", millis
        // 1000 give "12341000.jpg". upLoadLiveCover keeps the source extension instead.
        String dealId=UserManager.getUserInfo().getDealerid()+UserManager.getUserInfo().getUserid();
        String fileName=  dealId+System.currentTimeMillis()+".jpg";

        // The front and back ID photos both use type "VideoUploadID" and the same uploadCarImgUrl
        // endpoint.
        maps.put("type","VideoUploadID");
        // The path string is turned into a File and its content sent inline under imageBase64; the
        // file is read here, on the calling thread, before the request is subscribed.
        maps.put("imageBase64", CommonUtils.fileToBase64(new File(personIDPositive)));
        maps.put("name",fileName);
        EncryptedData bean=new EncryptedData(ApiUrls.uploadCarImgUrl,maps);
        Observable<BaseBean<LocalMedia>> liveObservable =  liveAuthenticationService.upLoadPhoto(
                bean.getEncrptedUrl(), bean.getRequestBody());
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<LocalMedia>>(callBack) {
            @Override
            public void onSuccess(BaseBean<LocalMedia> result) {
                handleResult(result);
            }
            private void handleResult(BaseBean<LocalMedia> result) {
                // The uploaded photo comes back as a LocalMedia inside the BaseBean, passed whole
                // to the callback.
                callBack.upLoadIdentityPositiveSuccess(result);
            }

            // onError hands an upload failure to the base observer, which reports it to the callback.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Mirrors upLoadIdentityPositive but reports through upLoadIdentityReverseSuccess. The same
     * onError handling applies.
     */
    @Override
    public Disposable upLoadIdentityReverse(String personIDReverse, final CallBack callBack) {
        HashMap maps=new HashMap();
        // Built the same way as the front photo's name, so the two names differ only by the
        // millisecond at which each is made.
        String dealId=UserManager.getUserInfo().getDealerid()+UserManager.getUserInfo().getUserid();
        String fileName=  dealId+System.currentTimeMillis()+".jpg";

        maps.put("type","VideoUploadID");
        // The back photo goes through the same type, endpoint and service method as the front one;
        // only the callback below differs.
        maps.put("imageBase64", CommonUtils.fileToBase64(new File(personIDReverse)));
        maps.put("name",fileName);
        EncryptedData bean=new EncryptedData(ApiUrls.uploadCarImgUrl,maps);
        Observable<BaseBean<LocalMedia>> liveObservable =  liveAuthenticationService.upLoadPhoto(
                bean.getEncrptedUrl(), bean.getRequestBody());
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<LocalMedia>>(callBack) {
            @Override
            public void onSuccess(BaseBean<LocalMedia> result) {
                handleResult(result);
            }
            private void handleResult(BaseBean<LocalMedia> result) {
                callBack.upLoadIdentityReverseSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 用户实名提交
     */
    @Override
    public Disposable pushUserIdentity(String personIDPositive, String personIDReverse, String userName, final CallBack callBack) {
        // Both photo values are URL-encoded as UTF-8 and must be non-null, since URLEncoder.encode
        // rejects null. UTF-8 is always supported, so the catch does not run in practice.
        HashMap maps=new HashMap();
        try {
             maps.put("identityPositive",URLEncoder.encode(personIDPositive,"UTF-8"));
             maps.put("identityReverse",URLEncoder.encode(personIDReverse,"UTF-8"));
          }catch (UnsupportedEncodingException e){
              e.printStackTrace();
          }
        // The user name is put in as given, without URL encoding or a null check, unlike the two
        // photo values above.
        maps.put("identity",userName);

        EncryptedData bean=new EncryptedData(ApiUrls.certifyUrl,maps);
        Observable<BaseBean<String>> liveObservable =  liveAuthenticationService.pushUserIdentity(
                bean.getEncrptedUrl(), bean.getRequestBody());
        // The success payload is a plain String inside BaseBean, passed whole to
        // onPushUserIdentitySuccess.
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> result) {
                handleResult(result);
            }
            private void handleResult(BaseBean<String> result) {
                callBack.onPushUserIdentitySuccess(result);
            }
        });

    }
}
