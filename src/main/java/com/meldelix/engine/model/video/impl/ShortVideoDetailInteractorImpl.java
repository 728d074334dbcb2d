/*
 * Fetches a short video's detail and a template video's detail through the client from
 * HttpClient.getNewNetInstance. Each method puts one id into a params map, builds an ApiRequest,
 * and runs the VideoApiService Observable with executeNewNet. On success the BaseNewNetBean's
 * getData goes to the callback, but only when the response is not null. getVideoDetail also passes
 * its playAfterLoadOver flag back to the callback unchanged, so the caller can tell what to do
 * once loading ends.
 */
package com.meldelix.engine.model.video.impl;

import com.meldelix.engine.apiservice.video.VideoApiService;
import com.meldelix.engine.model.video.interactor.ShortVideoDetailInteractor;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.bean.video.TemplateVideoDetaiBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.mvp.http.ApiRequest;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;

public class ShortVideoDetailInteractorImpl implements ShortVideoDetailInteractor {


    private final String TAG=ShortVideoDetailInteractorImpl.class.getSimpleName();
    private VideoApiService apiService;
    private HttpClient secondaryHttpClient;

    /**
     * Only the new-net client is used here, and the service is created from it.
     */
    public ShortVideoDetailInteractorImpl() {
        this.secondaryHttpClient=HttpClient.getNewNetInstance();
        this.apiService = this.secondaryHttpClient.createService(VideoApiService.class);
    }

    /**
     * playAfterLoadOver is final so the anonymous observer can capture it and return it with the
     * result.
     */
    @Override
    public Disposable getVideoDetail(final GetVideoDetailCallBack callBack, String videoId, final boolean playAfterLoadOver) {
        HashMap<String,String> params=new HashMap<>();
        params.put("videoid",videoId);
        ApiRequest apiRequest=new ApiRequest(ApiUrls.shortVideoDetailUrl,params);
        Observable<BaseNewNetBean<MarkerVideoBean>> observable = apiService.getVideoDetail(apiRequest.getUrl(),apiRequest.getRequestBody());
        return secondaryHttpClient.executeNewNet(observable,new CallbackObserver<BaseNewNetBean<MarkerVideoBean>>(callBack){
            @Override
            public void onSuccess(BaseNewNetBean<MarkerVideoBean> data) {
                handleVideoDetail(data);
            }

            public void handleVideoDetail(BaseNewNetBean<MarkerVideoBean> data){
                // A null response skips onGetVideoDetailSuccess, and the flag is then never
                // delivered.
                if(data != null){
                    callBack.onGetVideoDetailSuccess(data.getData(), playAfterLoadOver);
                }

            }
        });
    }

    /**
     * The template id is sent under the key tempid; the result is a TemplateVideoDetaiBean.
     */
    @Override
    public Disposable getTemplateVideoDetail(final GetTemplateDetailCallBack callBack, String tempId) {
        HashMap<String,String> params=new HashMap<>();
        params.put("tempid",tempId);
        ApiRequest apiRequest=new ApiRequest(ApiUrls.videoTemplateDetailUrl,params);
        Observable<BaseNewNetBean<TemplateVideoDetaiBean>> observable = apiService.getTemplateVideoDetail(apiRequest.getUrl(),apiRequest.getRequestBody());
        return secondaryHttpClient.executeNewNet(observable,new CallbackObserver<BaseNewNetBean<TemplateVideoDetaiBean>>(callBack){
            @Override
            public void onSuccess(BaseNewNetBean<TemplateVideoDetaiBean> data) {
                handleTemplateVideoDetail(data);
            }

            public void handleTemplateVideoDetail(BaseNewNetBean<TemplateVideoDetaiBean> data){
                // On a null response, onGetTemplateDetailSuccess is not called.
                if(data != null){
                    callBack.onGetTemplateDetailSuccess(data.getData());
                }
            }
        });
    }
}
