/*
 * Implements the same VideoInteractor contract as VideoInteractorImpl, but routes the signature
 * request and both WeiShi binding queries through the second client. Those three calls build an
 * ApiRequest, send its plain URL and body through shortVideoApi, and subscribe with
 * subscribeNewNet; the response is unwrapped from BaseNewNetBean.getData() once the bean is
 * non-null. Every other call keeps the EncryptedData, netClient.subscribe and BaseBean path, with
 * the same ERROR_CODE toasts. downVideo streams the file through FileDownloader and returns the
 * download id. Both client/service pairs are set up once in the constructor, and each method picks
 * the pair that matches its response type.
 */
package com.meldelix.engine.model.video.impl;

import android.util.Log;

import com.meldelix.engine.apiservice.video.VideoApiService;
import com.meldelix.engine.model.video.interactor.VideoInteractor;
import com.mivanix.partner.bean.VideoSignBean;
import com.mivanix.partner.bean.VideoWeiShiBean;
import com.mivanix.partner.bean.video.VideoCategory;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.base.mvp.http.ApiRequest;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.net.NetExceptionHandler;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class VideoNewNetInteractorImpl implements VideoInteractor {
    /**
     * Appears only in the downloader's warn log line.
     */
    private final String TAG = VideoNewNetInteractorImpl.class.getSimpleName();
    /**
     * Carries the EncryptedData requests whose responses are BaseBean: delete, card update,
     * privacy, vote, dealer show, categories and off-shelf.
     */
    private HttpClient netClient;
    private VideoApiService videoApi;

    /**
     * Carries the ApiRequest calls whose responses are BaseNewNetBean: getVideoSign,
     * getHasBindWeiShi and getPushHasBindWeiShi.
     */
    private HttpClient shortNetClient;
    private VideoApiService shortVideoApi;

    /**
     * Each service proxy is created from the client it is paired with, so a request sent through
     * shortVideoApi must be subscribed with shortNetClient.subscribeNewNet, and one through
     * videoApi with netClient.subscribe.
     */
    public VideoNewNetInteractorImpl() {
        netClient = HttpClient.getInstance();
        videoApi = netClient.create(VideoApiService.class);

        shortNetClient = HttpClient.getShortInstance();
        shortVideoApi = shortNetClient.create(VideoApiService.class);
    }

    @Override
    public Disposable getVideoSign(final GetSignRequestCallBack signCallBack, HashMap<String, String> map) {
        // ApiRequest wraps the constant videoSignUrl and the caller's map. Its getUrl is passed as
        // is, where the other path uses EncryptedData's getEncrptedUrl.
        ApiRequest<HashMap<String, String>> requestData = new ApiRequest(ApiUrls.videoSignUrl, map);
        Observable observable = shortVideoApi.getVideoSignForShortVideo(requestData.getUrl(), requestData.getRequestBody());
        // subscribeNewNet is the subscription matching BaseNewNetBean responses; the observer's
        // generic type must name that wrapper for onSuccess to receive it.
        return shortNetClient.subscribeNewNet(observable, new CallbackObserver<BaseNewNetBean<VideoSignBean>>(signCallBack) {
            @Override
            public void onSuccess(BaseNewNetBean<VideoSignBean> beanBaseBean) {

                handleSignResult(beanBaseBean);
            }

            // No result code is inspected on this path: whenever the bean is non-null,
            // GetSignSuccess receives getData(), and nothing is shown to the user. A null bean
            // produces no callback at all.
            public void handleSignResult(BaseNewNetBean<VideoSignBean> signBean) {

                if (signBean != null)
                    signCallBack.GetSignSuccess(signBean.getData());
            }
        });
    }

    @Override
    public int downVideo(final DownVideoRequestCallBack downCallBack, String videoUrl, String videoFilePath) {
        // make sure the downloader is initialised before use
        FileDownloader.setup(MyApplication.instance);
        // The id comes back synchronously from start(); later events reach downCallBack through
        // the listener.
        int downloadId = FileDownloader.getImpl().create(videoUrl)
                .setPath(videoFilePath)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Reports completion only; the caller already knows the destination path.
                        downCallBack.success();
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        // When a partial file is resumed (isContinue true), soFarBytes starts
                        // above 0, which the caller should allow for when drawing progress.
                        downCallBack.connected(soFarBytes, totalBytes);
                    }

                    // The waiting state is not forwarded.
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Forwards byte counts plus task.getSpeed(), which the task updates at the
                        // interval set above.
                        downCallBack.progress(soFarBytes, totalBytes, task.getSpeed());
                    }

                    // No pause notification reaches the caller.
                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // The code sent to onError is taken from the mapped ApiException, while
                        // the message text is read from the original throwable.
                        NetExceptionHandler.ApiException ex = NetExceptionHandler.toApiException(e);
                        downCallBack.onError(ex.code, e.getMessage());
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        // Logged only; downCallBack is not told about the warning.
                        Log.w(TAG, "warn ");
                    }
                }).start();
        return downloadId;
    }

    /**
     * delVideoSuccess is called for every response reaching onSuccess, and a toast follows when
     * the result is ERROR_CODE.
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
        // The card update is sent through the service method videoApi.deleteVideo, with the
        // encrypted URL built from updateVideoCurrentUrl.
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
     * The description is both the callback argument and, when the result is ERROR_CODE, the toast
     * text.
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
     * Sends the vote change to upVoteVideoUrl and forwards the description to
     * updateVoteStateSuccess, with the same ERROR_CODE toast.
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
     * The flag is turned into a string by concatenation, e.g. 0 becomes "0", and sent under the
     * mixed-case keys "VideoId" and "IsDealerShow". Any description is forwarded without a result
     * check.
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
     * Sends no parameters, since EncryptedData is built from the URL only. getRetValue is passed
     * to the callback unchanged.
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
     * The parameters are the lowercase "videoid" plus a fixed "type" of "1". The response
     * description goes straight to doOffShelfActivitySuccess.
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

    /**
     * Sends hasBindWeishiUrl with no parameters through the short client. Only the isbind value
     * from the response data is passed on.
     */
    @Override
    public Disposable getHasBindWeiShi(final CallBack callBack) {

        ApiRequest<HashMap<String, String>> requestData = new ApiRequest(ApiUrls.hasBindWeishiUrl);
        Observable observable = shortVideoApi.getHasBindWeiShi(requestData.getUrl(), requestData.getRequestBody());
        return shortNetClient.subscribeNewNet(observable, new CallbackObserver<BaseNewNetBean<VideoWeiShiBean>>(callBack) {
            @Override
            public void onSuccess(BaseNewNetBean<VideoWeiShiBean> beanBaseBean) {

                handleBindResult(beanBaseBean);
            }

            // The null check covers the bean itself, and getData() is then dereferenced to read
            // getIsbind().
            public void handleBindResult(BaseNewNetBean<VideoWeiShiBean> signBean) {
                if (signBean != null)
                    callBack.getHasBindWeiShiSuccess(signBean.getData().getIsbind());
            }
        });
    }

    /**
     * Uses the same URL and the same service method as getHasBindWeiShi. The two differ only in
     * which callback method receives the isbind value, so a caller can tell the two queries apart.
     */
    @Override
    public Disposable getPushHasBindWeiShi(final CallBack callBack) {

        ApiRequest<HashMap<String, String>> requestData = new ApiRequest(ApiUrls.hasBindWeishiUrl);
        Observable observable = shortVideoApi.getHasBindWeiShi(requestData.getUrl(), requestData.getRequestBody());
        return shortNetClient.subscribeNewNet(observable, new CallbackObserver<BaseNewNetBean<VideoWeiShiBean>>(callBack) {
            @Override
            public void onSuccess(BaseNewNetBean<VideoWeiShiBean> beanBaseBean) {

                handlePushBindResult(beanBaseBean);
            }

            // Delivers isbind to getPushHasBindWeiShiSuccess instead of getHasBindWeiShiSuccess. A
            // null bean skips the callback.
            public void handlePushBindResult(BaseNewNetBean<VideoWeiShiBean> signBean) {
                if (signBean != null)
                    callBack.getPushHasBindWeiShiSuccess(signBean.getData().getIsbind());
            }
        });
    }
}
