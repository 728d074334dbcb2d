/*
 * Sends the four live-application requests to the server through one ApplyLiveService: looking up
 * the anchor's info, uploading a cover image, submitting the application, and loading an existing
 * application for editing. Each method builds a raw parameter map, or none, and wraps it with its
 * endpoint in an EncryptedData. It passes that object's getEncrptedUrl() and getRequestBody() to
 * the matching service call and subscribes through the shared HttpClient. The CallbackObserver
 * forwards the whole successful BaseBean to one CallBack method. The returned Disposable lets the
 * caller cancel the request, and the same callBack given to CallbackObserver receives failures.
 */
package com.mivanix.partner.live.impl;

import com.meldelix.engine.apiservice.live.ApplyLiveService;
import com.mivanix.partner.bean.live.ApplyLiveDataBean;
import com.mivanix.partner.bean.live.LivePermiissionsVerifyBean;
import com.mivanix.partner.bean.live.LiveUserIdentityBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.tools.utils.DownloadedVideoSaver;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.live.interactor.ApplyLiveInteractor;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * des:申请直播
 */
public class ApplyLiveImpl implements ApplyLiveInteractor {

    /**
     * Taken from HttpClient.getInstance() when the object is built; it both creates the service
     * proxy and subscribes every request.
     */
    private final HttpClient netClient = HttpClient.getInstance();
    /**
     * Assigned once in the constructor and used by all four request methods.
     */
    private ApplyLiveService applyLiveService;

    public ApplyLiveImpl() {
        applyLiveService = netClient.createService(ApplyLiveService.class);
    }

    /**
     * 获取主播信息
     */
    @Override
    public Disposable getLiveUserinfo(final ApplyLiveInteractor.CallBack callBack) {
        // Built from the endpoint alone with no parameter map, so the callback is the method's
        // only input.
        EncryptedData bean=new EncryptedData(ApiUrls.applyUserInfoInitUrl);
        Observable<BaseBean<LiveUserIdentityBean>> liveObservable =  applyLiveService.getLiveUserinfo(
                bean.getEncrptedUrl(), bean.getRequestBody());
        // The whole BaseBean, not just its payload, reaches onLiveUserinfoSuccess, so the caller
        // unwraps the anchor data itself.
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<LiveUserIdentityBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<LiveUserIdentityBean> result) {
                handleResult(result);
            }
            private void handleResult(BaseBean<LiveUserIdentityBean> result) {
                callBack.onLiveUserinfoSuccess(result);
            }
        });
    }

    /**
     * 上传视频封面
     */
    @Override
    public Disposable upLoadLiveCover(String filePath, final ApplyLiveInteractor.CallBack callBack) {
        HashMap maps=new HashMap();
        File file = new File(filePath);

        // UserManager.getUserInfo() is called twice and must return a user. The name joins dealer
        // id, user id, the current millis and the source file's extension: dealer "12", user "34",
        // millis 1000 and "cover.png" give "12341000.png".
        String dealId=UserManager.getUserInfo().getDealerid()+UserManager.getUserInfo().getUserid();
        String fileName=  dealId+System.currentTimeMillis()+"."+DownloadedVideoSaver.getFileExtension(file.getName());

        maps.put("type","VideoCover");
        // The file content goes inline in the request map under imageBase64, converted by
        // CommonUtils.fileToBase64, rather than as a separate file part.
        maps.put("imageBase64", CommonUtils.fileToBase64(file));
        maps.put("name",fileName);
        // LiveAuthenticationImpl sends ID photos to this same uploadCarImgUrl endpoint; the type
        // value "VideoCover" versus "VideoUploadID" tells them apart.
        EncryptedData bean=new EncryptedData(ApiUrls.uploadCarImgUrl,maps);
        Observable<BaseBean<LocalMedia>> liveObservable =  applyLiveService.upLoadPhoto(
                bean.getEncrptedUrl(), bean.getRequestBody());
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<LocalMedia>>(callBack) {
            @Override
            public void onSuccess(BaseBean<LocalMedia> result) {
                handleResult(result);
            }
            private void handleResult(BaseBean<LocalMedia> result) {
                callBack.onUpLoadLiveCoverSuccess(result);
            }

            // onError passes an upload failure on to the base observer's error handling for
            // callBack.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 提交申请信息
     */
    @Override
    public Disposable submitApplyLive(ApplyLiveDataBean applyLiveDataBean, final ApplyLiveInteractor.CallBack callBack) {
        HashMap maps=new HashMap();
        maps.put("timeID",applyLiveDataBean.getLiveTimeId());
        // The selected car model ids are sent as one comma-terminated string built by
        // joinCarModelIds.
        maps.put("liveCsIds",joinCarModelIds(applyLiveDataBean.getLiveCsDetail()));
        // liveDate is sent only when getIsLiveDateNormal() is 0, and a null date becomes an empty
        // string; any other value leaves the key out entirely.
        if(applyLiveDataBean.getIsLiveDateNormal()==0){
            maps.put("liveDate",CommonUtils.nullToEmpty(applyLiveDataBean.getLiveDate()));
        }

        // The three activity keys are added only when getIsActivity() is 1, so isActivity is only
        // ever sent as the string "1".
        if(applyLiveDataBean.getIsActivity()==1){
            maps.put("isActivity",applyLiveDataBean.getIsActivity()+"");
            maps.put("activityID",CommonUtils.nullToEmpty(applyLiveDataBean.getActivityID()));
            maps.put("activityType",CommonUtils.nullToEmpty(applyLiveDataBean.getActivityType()));
        }

        // Image, title and dealer name are URL-encoded as UTF-8, so "a b" is sent as "a+b". They
        // skip nullToEmpty, so each must be non-null because URLEncoder.encode rejects null. UTF-8
        // is supported on every Java platform, so the catch does not run in practice.
        try {
              maps.put("liveImg",URLEncoder.encode(applyLiveDataBean.getLiveImg(),"UTF-8"));
              maps.put("liveTitle",URLEncoder.encode(applyLiveDataBean.getLiveTitle(),"UTF-8"));
              maps.put("liveShowDealerName",URLEncoder.encode(applyLiveDataBean.getUserDealerName(),"UTF-8"));
          }catch (UnsupportedEncodingException e){
              e.printStackTrace();
          }

        // A null liveID is sent as an empty string rather than left out of the map.
        maps.put("liveID",CommonUtils.nullToEmpty(applyLiveDataBean.getLiveID()));

        EncryptedData bean=new EncryptedData(ApiUrls.liveSubmitUrl,maps);
        Observable<BaseBean<LivePermiissionsVerifyBean>> liveObservable =  applyLiveService.submitApplyLive(
                bean.getEncrptedUrl(), bean.getRequestBody());
        // The submission answer is parsed as LivePermiissionsVerifyBean, the same type
        // LivePermissionsVerifyImpl receives, and reaches onSubmitApplyLiveSuccess still wrapped
        // in BaseBean.
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<LivePermiissionsVerifyBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<LivePermiissionsVerifyBean> result) {
                 handleResult(result);
            }
            private void handleResult(BaseBean<LivePermiissionsVerifyBean> result) {
                callBack.onSubmitApplyLiveSuccess(result);
            }
        });
    }

    /**
     * 初始化修改数据
     */
    @Override
    public Disposable initLiveData(String liveID, final ApplyLiveInteractor.CallBack callBack) {
        HashMap map=new HashMap();
        map.put("liveID",liveID);
        // The response is an ApplyLiveDataBean, the same type submitApplyLive takes as input.
        EncryptedData bean=new EncryptedData(ApiUrls.liveUpdateUrl,map);
        Observable<BaseBean<ApplyLiveDataBean>> liveObservable =  applyLiveService.initLiveData(
                bean.getEncrptedUrl(), bean.getRequestBody());
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<ApplyLiveDataBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<ApplyLiveDataBean> result) {
                handleResult(result);
            }
            private void handleResult(BaseBean<ApplyLiveDataBean> result) {
                  callBack.onInitLiveDataSuccess(result);
            }
        });
    }

    /**
     * Appends each model's id followed by a comma, so ids 3 and 7 give "3,7," and an empty list
     * gives "". The list must be non-null, or the loop throws NullPointerException.
     */
    private String joinCarModelIds(List<ApplyLiveDataBean.ApplyLiveSelectCarModel> applyLiveSelectCarModelList){
        StringBuffer ids=new StringBuffer();
        for (ApplyLiveDataBean.ApplyLiveSelectCarModel carModel:applyLiveSelectCarModelList){
            ids.append(carModel.getId()+",");
        }
        return ids.toString();
    }
}
