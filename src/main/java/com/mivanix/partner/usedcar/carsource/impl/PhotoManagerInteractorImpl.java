/*
 * Handles photo requests for car sources: it uploads single images, submits appeals that carry
 * uploaded image URLs, saves image paths under a transId, validates a transId, and loads appeal
 * setup data. Every call builds a parameter map, wraps it with an ApiUrls endpoint in
 * EncryptedData, calls the matching PhotoManagerApiService method, and subscribes through the
 * shared HttpClient with a CallbackObserver. The observers override onError as well as onSuccess,
 * so each request decides for itself which toast to show and which failure callback to call.
 * upLoadPhoto writes the upload state and the returned URL back onto the LocalMedia it was given,
 * and appeal and savePhotoPaths read those URLs later.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.alibaba.fastjson.JSONArray;
import com.meldelix.engine.apiservice.usedcar.PhotoManagerApiService;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.InitAppealBean;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.net.NetExceptionHandler;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.usedcar.carsource.interactor.PhotoManagerInteractor;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoManagerInteractorImpl implements PhotoManagerInteractor {
    private final HttpClient httpClient;
    private final PhotoManagerApiService photoManagerApi;
    /**
     * Holds the Observable from the latest upLoadPhoto call and is replaced on each call, so only
     * the most recent one is kept.
     */
    private io.reactivex.Observable<BaseBean<LocalMedia>> uploadPhotoObservable;

    public PhotoManagerInteractorImpl() {
        httpClient = HttpClient.getInstance();
        photoManagerApi = httpClient.createService(PhotoManagerApiService.class);
    }

    @Override
    public Disposable upLoadPhoto(final LocalMedia localMedia, File file, CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        // The upload name joins dealer id, user id and the current millisecond count, then adds
        // ".jpg"; for dealer "12", user "34" and a millisecond count of 1000 it is "12341000.jpg".
        String context = UserManager.getUserInfo().getDealerid() + UserManager.getUserInfo().getUserid();
        long currentTimeMillis = System.currentTimeMillis();
        String name = context + currentTimeMillis + ".jpg";
        params.put("type", "uc");
        // The whole file is sent as a Base64 string inside the request parameters, not as a
        // multipart upload.
        params.put("imageBase64", CommonUtils.fileToBase64(file));
        params.put("name", name);
        EncryptedData data = new EncryptedData<>(ApiUrls.uploadCarImgUrl, params);
        uploadPhotoObservable = photoManagerApi.upLoadPhoto(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(uploadPhotoObservable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object object) {
                handleUploadPhotoResponse((BaseBean) object);
            }

            public void handleUploadPhotoResponse(BaseBean<LocalMedia> baseBean) {
                LocalMedia retValue = baseBean.getRetValue();
                // A missing retValue is treated as a failure even when the result code is not
                // ERROR_CODE.
                if (retValue == null || baseBean.getResult() == BaseBean.ERROR_CODE) {
                    localMedia.setUoLoadState(2);
                    callBack.upLoadImageFail(localMedia);
                    return;
                }
                // Only on success is the server URL copied onto the caller's LocalMedia, which
                // later feeds the image lists in appeal and savePhotoPaths.
                localMedia.setUoLoadState(1);
                localMedia.setUrl(retValue.getUrl());
                callBack.upLoadImageSuccess(localMedia);
            }

            @Override
            public void onError(Throwable e) {
                localMedia.setUoLoadState(2);
                callBack.upLoadImageFail(localMedia);
            }
        });
    }

    @Override
    public Disposable appeal(String carSourceId, String photoDesc, String consumeParamStr,
                             List<LocalMedia> phoneList, CallBack callBack) {
        JSONArray jsonArray = new JSONArray();
        // Image URLs are added in list order; an item never uploaded adds whatever getUrl returns.
        for (LocalMedia localMedia : phoneList) {
            jsonArray.add(localMedia.getUrl());
        }
        Map<String, Object> param = new HashMap<>();
        param.put("images", jsonArray);
        param.put("carSourceId", carSourceId);
        param.put("consumeParam", consumeParamStr);
        try {
            // The reason is URL-encoded as UTF-8 before being put in the map, e.g. "a b" becomes
            // "a+b".
            param.put("reason", URLEncoder.encode(photoDesc, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        EncryptedData data = new EncryptedData<>(ApiUrls.addCarSourceAppealUrl, param);
        io.reactivex.Observable observable = photoManagerApi.appeal(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object object) {
                handleAppealResponse((BaseBean) object);
            }

            public void handleAppealResponse(BaseBean<String> baseBean) {
                ToastUtils.showToast(baseBean.getDescription());
                callBack.upAppealSuccess();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(NetExceptionHandler.toApiException(e).message);
                callBack.onNetFail();
            }
        });
    }

    @Override
    public Disposable savePhotoPaths(String transId, List<LocalMedia> list, CallBack callBack) {
        JSONArray jsonArray = new JSONArray();
        for (LocalMedia localMedia : list) {
            try {
                jsonArray.add(URLEncoder.encode(localMedia.getUrl(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("imageList", jsonArray);
        params.put("transId", transId);
        EncryptedData data = new EncryptedData<>(ApiUrls.saveQrUploadImagesUrl, params);
        io.reactivex.Observable observable = photoManagerApi.upLoadImagesPath(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {

            @Override
            public void onSuccess(Object object) {
                handleSavePathsResponse((BaseBean) object);
            }

            public void handleSavePathsResponse(BaseBean<String> baseBean) {
                // The two result checks are separate: ERROR_CODE leads to onNetFail, SUCCESS_CODE
                // to onUploadImagesPathSuccess, any other code to neither, and the description
                // toast is shown in every case.
                if (baseBean.getResult() == BaseBean.ERROR_CODE) {
                    callBack.onNetFail();
                }
                if (baseBean.getResult() == BaseBean.SUCCESS_CODE) {
                    callBack.onUploadImagesPathSuccess();
                }
                ToastUtils.showToast(baseBean.getDescription());
            }

            @Override
            public void onError(Throwable e) {
                NetExceptionHandler.ApiException apiException = NetExceptionHandler.toApiException(e);
                // When the converted message equals the exception_not_catched string resource, a
                // fixed retry message is shown in its place; any other message is shown as is.
                if (apiException.message.equals(MyApplication.getApplication()
                        .getString(R.string.exception_not_catched))) {
                    ToastUtils.showToast("上传失败，请稍后重试");
                } else {
                    ToastUtils.showToast(apiException.message);
                }
                callBack.onNetFail();
            }
        });
    }

    @Override
    public Disposable validateQrcode(String transId, CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("transId", transId);
        EncryptedData data = new EncryptedData<>(ApiUrls.validateQrCodeUrl, params);
        io.reactivex.Observable observable = photoManagerApi.validateQrcode(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object object) {
                handleValidateResponse((BaseBean) object);
            }

            public void handleValidateResponse(BaseBean<InitAppealBean> baseBean) {
                // The whole BaseBean is handed over, not just retValue, so the caller can inspect
                // the result code itself.
                callBack.onValidateQrcodeSucess(baseBean);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(NetExceptionHandler.toApiException(e).message);
                // On error this request calls onNetFailFinishActivity, not onNetFail as the other
                // requests here do.
                callBack.onNetFailFinishActivity();
            }
        });
    }

    @Override
    public Disposable initAppeal(String carSourceId, CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("carSourceId", carSourceId);
        EncryptedData data = new EncryptedData<>(ApiUrls.initCarSourceAppealUrl, params);
        io.reactivex.Observable observable = photoManagerApi.initAppeal(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object object) {
                handleInitAppealResponse((BaseBean) object);
            }

            public void handleInitAppealResponse(BaseBean<InitAppealBean> baseBean) {
                // A toast appears only for ERROR_CODE responses, but onInitAppealSucess is called
                // either way with the whole bean.
                if (baseBean != null && baseBean.getResult() == BaseBean.ERROR_CODE) {
                    ToastUtils.showToast(baseBean.getDescription());
                }
                callBack.onInitAppealSucess(baseBean);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(NetExceptionHandler.toApiException(e).message);
                callBack.onNetFail();
            }
        });
    }
}
