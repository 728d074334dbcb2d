/*
 * Sends the video-related server requests behind VideoInteractor and reports each outcome through
 * a caller-supplied callback. Most request methods wrap their parameters and a fixed endpoint in
 * an EncryptedData, pass its encrypted URL and body to a VideoApiService method, and subscribe
 * through netClient. They return the Disposable so the caller can cancel. Each response lands in
 * an anonymous CallbackObserver whose onSuccess unwraps the BaseBean and calls the matching
 * success method; several calls also toast the server description when the result equals
 * BaseBean.ERROR_CODE. downVideo works differently: it hands the URL to FileDownloader, streams
 * events through a listener and returns an int download id.
 */
package com.meldelix.engine.model.video.impl;

import android.util.Log;

import com.meldelix.engine.apiservice.video.VideoApiService;
import com.meldelix.engine.model.video.interactor.VideoInteractor;
import com.mivanix.partner.bean.VideoSignBean;
import com.mivanix.partner.bean.video.VideoCategory;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.net.NetExceptionHandler;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class VideoInteractorImpl implements VideoInteractor {
    /**
     * Used only as the log tag for the downloader's warn callback.
     */
    private final String TAG = VideoInteractorImpl.class.getSimpleName();
    /**
     * Every request in this class, from getVideoSign to doOffShelfActivity, is built with videoApi
     * and subscribed through this client.
     */
    private HttpClient netClient;
    private VideoApiService videoApi;

    private HttpClient shortNetClient;
    private VideoApiService shortVideoApi;

    /**
     * Each VideoApiService proxy is created from its own HttpClient, so a call made through
     * videoApi uses the client returned by getInstance.
     */
    public VideoInteractorImpl() {
        netClient = HttpClient.getInstance();
        videoApi = netClient.create(VideoApiService.class);

        shortNetClient = HttpClient.getShortInstance();
        shortVideoApi = shortNetClient.create(VideoApiService.class);
    }

    /**
     * The signature endpoint is not a constant here: it is read from ConfigManager under
     * "VideoUserSignatureInterfaceUrl" on every call, so a changed config value applies from the
     * next request.
     */
    @Override
    public Disposable getVideoSign(final GetSignRequestCallBack signCallBack, HashMap<String, String> map) {
        //加密签名接口
        String signUrl = ConfigManager.getInstance().getConfigValue("VideoUserSignatureInterfaceUrl");
        // getEncrptedUrl and getRequestBody then supply the two arguments that every service
        // method in this class takes.
        EncryptedData requestData = new EncryptedData(signUrl, map);
        Observable observable = videoApi.getVideoSign(requestData.getEncrptedUrl(), requestData.getRequestBody());
        // signCallBack is handed to the CallbackObserver constructor and is also captured by the
        // anonymous class, which calls it from onSuccess.
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<VideoSignBean>>(signCallBack) {
            @Override
            public void onSuccess(BaseBean<VideoSignBean> beanBaseBean) {
                handleSignResult(beanBaseBean);
            }

            // The success callback runs first and receives getRetValue even when getResult equals
            // ERROR_CODE; the toast with the server description is shown only afterwards, and only
            // in that error case.
            public void handleSignResult(BaseBean<VideoSignBean> signBean) {
                signCallBack.GetSignSuccess(signBean.getRetValue());
                if (signBean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(signBean.getDescription());
                }
            }
        });
    }

    /**
     * Returns the id synchronously from start(); completion, progress and errors arrive later on
     * the listener. setCallbackProgressTimes(300) limits how many progress callbacks one download
     * may emit, and setMinIntervalUpdateSpeed(400) sets how often the speed read by
     * task.getSpeed() is refreshed.
     */
    @Override
    public int downVideo(final DownVideoRequestCallBack downCallBack, String videoUrl, String videoFilePath) {
        // make sure the downloader is initialised before use
        FileDownloader.setup(MyApplication.instance);
        // The file is written to videoFilePath, which must be a writable location for the
        // downloader.
        int downloadId = FileDownloader.getImpl().create(videoUrl)
                .setPath(videoFilePath)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Signals that the file at videoFilePath is finished; no bytes or path are
                        // passed back.
                        downCallBack.success();
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        // On a resumed download (isContinue true) soFarBytes is already non-zero,
                        // so the caller's first figure need not start at 0.
                        downCallBack.connected(soFarBytes, totalBytes);
                    }

                    // Nothing is reported while the task waits, so the caller hears nothing before
                    // connected.
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The current speed from the task is passed along with the byte counts so
                        // the caller can show both.
                        downCallBack.progress(soFarBytes, totalBytes, task.getSpeed());
                    }

                    // A pause raises no callback; the caller is not told the download stopped.
                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // toApiException turns the throwable into an ApiException only to get a
                        // numeric code; the message passed on comes from the original throwable,
                        // not from ex.
                        NetExceptionHandler.ApiException ex = NetExceptionHandler.toApiException(e);
                        downCallBack.onError(ex.code, e.getMessage());
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        // FileDownloader reports a task already running under the same id here; it
                        // is only logged and downCallBack gets no call.
                        Log.w(TAG, "warn ");
                    }
                }).start();
        return downloadId;
    }

    /**
     * delVideoSuccess takes no arguments and is called for every response that reaches onSuccess,
     * including one whose result is ERROR_CODE; in that case the description is toasted
     * afterwards.
     */
    @Override
    public Disposable deleteVideo(final DeleteVideoRequestCallBack deleteCallBack, HashMap<String, String> map) {
        EncryptedData requestData = new EncryptedData(ApiUrls.deleteVideoClipsUrl, map);
        Observable observable = videoApi.deleteVideo(requestData.getEncrptedUrl(), requestData.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(deleteCallBack) {
            @Override
            public void onSuccess(BaseBean<String> beanBaseBean) {
                handleDeleteResult(beanBaseBean);
            }

            public void handleDeleteResult(BaseBean<String> deleteBean) {
                deleteCallBack.delVideoSuccess();
                if (deleteBean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(deleteBean.getDescription());
                }
            }
        });
    }


    @Override
    public Disposable updateCardVideo(final updateCardVideoRequestCallBack updateCardCallBack, HashMap<String, String> map) {
        // The parameters are sent to updateVideoCurrentUrl. Response handling mirrors deleteVideo.
        EncryptedData requestData = new EncryptedData(ApiUrls.updateVideoCurrentUrl, map);
        // The request reuses the service method videoApi.deleteVideo, passing the encrypted URL
        // built from updateVideoCurrentUrl.
        Observable observable = videoApi.deleteVideo(requestData.getEncrptedUrl(), requestData.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(updateCardCallBack) {
            @Override
            public void onSuccess(BaseBean<String> beanBaseBean) {
                handleUpdateCardResult(beanBaseBean);
            }

            public void handleUpdateCardResult(BaseBean<String> updateCardBean) {
                updateCardCallBack.updateCardVideoSuccess();
                if (updateCardBean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(updateCardBean.getDescription());
                }
            }
        });
    }

    /**
     * The server description is passed to the success callback. When the result is ERROR_CODE,
     * that same text is also toasted, so the caller receives the error text as a success argument.
     */
    @Override
    public Disposable updateIsPrivateVideo(final updateIsPrivateVideoRequestCallBack updatePrivateCallBack, HashMap<String, String> map) {
        EncryptedData requestData = new EncryptedData(ApiUrls.updateVideoPrivateUrl, map);
        Observable observable = videoApi.updateIsPrivateVideo(requestData.getEncrptedUrl(), requestData.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(updatePrivateCallBack) {
            @Override
            public void onSuccess(BaseBean<String> beanBaseBean) {
                handlePrivateResult(beanBaseBean);
            }

            public void handlePrivateResult(BaseBean<String> updatePrivateBean) {
                updatePrivateCallBack.updateIsPrivateVideoSuccess(updatePrivateBean.getDescription());
                if (updatePrivateBean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(updatePrivateBean.getDescription());
                }
            }
        });
    }

    /**
     * Follows the same pattern as updateIsPrivateVideo, with upVoteVideoUrl as the endpoint and
     * the description forwarded to updateVoteStateSuccess.
     */
    @Override
    public Disposable updateVoteState(final updateVoteStateRequestCallBack voteCallBack, HashMap<String, String> map) {
        EncryptedData requestData = new EncryptedData(ApiUrls.upVoteVideoUrl, map);
        Observable observable = videoApi.updateVoteState(requestData.getEncrptedUrl(), requestData.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(voteCallBack) {
            @Override
            public void onSuccess(BaseBean<String> beanBaseBean) {
                handleVoteResult(beanBaseBean);
            }

            public void handleVoteResult(BaseBean<String> upVoteStateBean) {
                voteCallBack.updateVoteStateSuccess(upVoteStateBean.getDescription());
                if (upVoteStateBean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(upVoteStateBean.getDescription());
                }
            }
        });
    }

    /**
     * Builds its own parameter map rather than taking one. The int flag becomes a decimal string,
     * e.g. 1 becomes "1". The description is forwarded without any result-code check or toast.
     */
    @Override
    public Disposable upDealerShow(String VideoId, int IsDealerShow, final UpDealerShowCallBack dealerShowCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("VideoId", VideoId);
        params.put("IsDealerShow", IsDealerShow + "");

        EncryptedData requestData = new EncryptedData(ApiUrls.upDealerShowUrl, params);
        Observable observable = videoApi.upDealerShow(requestData.getEncrptedUrl(), requestData.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(dealerShowCallBack) {
            @Override
            public void onSuccess(BaseBean<String> beanBaseBean) {
                handleDealerShowResult(beanBaseBean);
            }

            public void handleDealerShowResult(BaseBean<String> upDealerShowBean) {
                dealerShowCallBack.upDealerShowSuccess(upDealerShowBean.getDescription());
            }
        });
    }

    /**
     * EncryptedData is built from the URL alone, with no parameter map. The list from getRetValue
     * goes to the callback unchanged, whatever result code came with it.
     */
    @Override
    public Disposable getVideoCategories(final GetVideoCategoriesCallBack categoriesCallBack) {
        EncryptedData requestData = new EncryptedData(ApiUrls.videoCategoriesUrl);
        Observable observable = videoApi.getVideoCategories(requestData.getEncrptedUrl(), requestData.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<List<VideoCategory>>>(categoriesCallBack) {
            @Override
            public void onSuccess(BaseBean<List<VideoCategory>> beanBaseBean) {
                handleCategoriesResult(beanBaseBean);
            }

            public void handleCategoriesResult(BaseBean<List<VideoCategory>> videoCategoryBean) {
                categoriesCallBack.getVideoCategoriesSuccess(videoCategoryBean.getRetValue());
            }
        });

    }

    /**
     * The map keys are lowercase ("videoid", "type"), unlike upDealerShow's "VideoId", and type is
     * always sent as the literal "1". The description is forwarded without a result-code check.
     */
    @Override
    public Disposable doOffShelfActivity(String videoId, final DoOffShelfActivityCallBack offShelfCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("videoid", videoId);
        params.put("type", "1");
        EncryptedData requestData = new EncryptedData(ApiUrls.updateVideoActivityUrl, params);
        Observable observable = videoApi.doOffShelfActivity(requestData.getEncrptedUrl(), requestData.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(offShelfCallBack) {
            @Override
            public void onSuccess(BaseBean<String> beanBaseBean) {
                handleOffShelfResult(beanBaseBean);
            }

            public void handleOffShelfResult(BaseBean<String> offShelfActivityBean) {
                offShelfCallBack.doOffShelfActivitySuccess(offShelfActivityBean.getDescription());
            }
        });
    }

    @Override
    public Disposable getHasBindWeiShi(CallBack callBack) {
        return null;
    }

    @Override
    public Disposable getPushHasBindWeiShi(CallBack callBack) {
        return null;
    }

}
