/*
 * Reads and changes car-market short-video data through two clients created from the same
 * MarkerVideoApiService interface. The encrypted client uses EncryptedData, execute and
 * BaseBean.getRetValue, and serves the market list, car list, same-shop list and delete calls. The
 * new-net client uses ApiRequest, executeNewNet and BaseNewNetBean.getData, and serves the
 * recommend list, labels and templates. Methods on the secondary client skip the success callback
 * when the response is null. Methods on the primary client do not check it.
 */
package com.meldelix.engine.model.video.impl;

import com.meldelix.engine.apiservice.video.MarkerVideoApiService;
import com.meldelix.engine.model.video.interactor.MarketVideoInteractor;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.bean.video.MarkerVideoCarBean;
import com.mivanix.partner.bean.video.ShortVideoLabelBean;
import com.mivanix.partner.bean.video.VideoTemplateBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.mvp.http.ApiRequest;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * 车市视频 相关
 */
public class MarketVideoInteractorImpl implements MarketVideoInteractor {

    private HttpClient httpClient;
    /**
     * The second client is from getNewNetInstance; secondaryApiService must be created from it,
     * not from httpClient.
     */
    private HttpClient secondaryHttpClient;
    private MarkerVideoApiService apiService;
    private MarkerVideoApiService secondaryApiService;

    /**
     * Each service is built from its matching client, so both clients are assigned before the
     * services.
     */
    public MarketVideoInteractorImpl() {
        this.httpClient = HttpClient.getEncryptedInstance();
        this.secondaryHttpClient=HttpClient.getNewNetInstance();
        this.apiService = this.httpClient.createService(MarkerVideoApiService.class);
        this.secondaryApiService=secondaryHttpClient.createService(MarkerVideoApiService.class);
    }

    /**
     * Caller supplies all params; the list comes back through getRetValue.
     */
    @Override
    public Disposable getMarketVideoList(final GetMarkVideoListRequestCallBack callback, HashMap<String, String> params) {
        EncryptedData encryptedData = new EncryptedData(ApiUrls.videoClipsByPageUrl,params);
        Observable<BaseBean<List<MarkerVideoBean>>> observable = apiService.getMarketVideoList(encryptedData.getEncrptedUrl(),encryptedData.getRequestBody());
        return httpClient.execute(observable,new CallbackObserver<BaseBean<List<MarkerVideoBean>>>(callback){
            @Override
            public void onSuccess(BaseBean<List<MarkerVideoBean>> data) {
                handleMarketVideoList(data);
            }

            public void handleMarketVideoList(BaseBean<List<MarkerVideoBean>> data){
                callback.getMarketVideoListSuccess(data.getRetValue());
            }
        });
    }

    /**
     * The params map is built here from labelId and lastId, and its keys are lowercase.
     * Concatenation turns AppConstants.PAGE_SIZE into text, so a value of 20 is sent as "20".
     */
    @Override
    public Disposable getRecommendVideoList(final OnGetRecommendVideoListRequestCallBack callback,String labelId,String lastId) {
        HashMap<String,String> params=new HashMap<>();
        params.put("labelid",labelId);
        params.put("lastid",lastId);
        params.put("pagesize",AppConstants.PAGE_SIZE+"");
        ApiRequest apiRequest=new ApiRequest(ApiUrls.recVideoListUrl,params);
        Observable<BaseNewNetBean<List<MarkerVideoBean>>> observable = secondaryApiService.getRecommendVideoList(apiRequest.getUrl(), apiRequest.getRequestBody());
        return secondaryHttpClient.executeNewNet(observable,new CallbackObserver<BaseNewNetBean<List<MarkerVideoBean>>>(callback){
            @Override
            public void onSuccess(BaseNewNetBean<List<MarkerVideoBean>> data) {
                handleRecommendVideoList(data);
            }

            public void handleRecommendVideoList(BaseNewNetBean<List<MarkerVideoBean>> data){
                // On a null response, getRecommendVideoListSuccess is not called at all, so the
                // caller gets no success signal.
                if(data != null){
                    callback.getRecommendVideoListSuccess(data.getData());
                }
            }
        });
    }

    /**
     * Caller's params go through EncryptedData, and the car list is read from getRetValue.
     */
    @Override
    public Disposable getMarketVideoCarList(final OnGetMarketCarCarListRequestCallBack callback, HashMap<String, String> params) {
        EncryptedData encryptedData = new EncryptedData(ApiUrls.videoCsListInfoUrl,params);
        Observable<BaseBean<List<MarkerVideoCarBean>>> observable = apiService.getMarketVideoCarList(encryptedData.getEncrptedUrl(),encryptedData.getEncrptedUrl(),encryptedData.getRequestBody());
        return httpClient.execute(observable,new CallbackObserver<BaseBean<List<MarkerVideoCarBean>>>(callback){
            @Override
            public void onSuccess(BaseBean<List<MarkerVideoCarBean>> data) {
                handleMarketVideoCarList(data);
            }

            public void handleMarketVideoCarList(BaseBean<List<MarkerVideoCarBean>> data) {
                callback.getMarketVideoCarListSuccess(data.getRetValue());
            }
        });

    }

    /**
     * Keys here are spelled LastVideoId and PageSize, unlike the lowercase keys in
     * getRecommendVideoList; changing the spelling changes the request that is sent.
     */
    @Override
    public Disposable getSameShopVideoList(final OnSameShopRequestCallBack callback, String lastVideoId) {
        HashMap<String,String> params=new HashMap<>();
        params.put("LastVideoId",lastVideoId);
        params.put("PageSize",AppConstants.PAGE_SIZE+"");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.dealerVideoClipsUrl,params);
        Observable<BaseBean<List<MarkerVideoBean>>> observable = apiService.getSameShopVideoList(encryptedData.getEncrptedUrl(),encryptedData.getRequestBody());
        return httpClient.execute(observable,new CallbackObserver<BaseBean<List<MarkerVideoBean>>>(callback){
            @Override
            public void onSuccess(BaseBean<List<MarkerVideoBean>> data) {
                handleSameShopVideoList(data);
            }

            public void handleSameShopVideoList(BaseBean<List<MarkerVideoBean>> data) {
                callback.getSameShopVideoListSuccess(data.getRetValue());
            }
        });

    }

    /**
     * The single videoId goes under the key videoids. The List of Integer in the response is not
     * passed to the caller.
     */
    @Override
    public Disposable deleteVideoById(final OnSameShopRequestCallBack callback, String videoId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("videoids",videoId);
        EncryptedData encryptedData = new EncryptedData(ApiUrls.deleteDealerShowVideoUrl,params);
        Observable<BaseBean<List<Integer>>> observable = apiService.deleteVideoById(encryptedData.getEncrptedUrl(),encryptedData.getRequestBody());
        return httpClient.execute(observable,new CallbackObserver<BaseBean<List<Integer>>>(callback){
            @Override
            public void onSuccess(BaseBean<List<Integer>> data) {
                handleDeleteVideo(data);
            }

            public void handleDeleteVideo(BaseBean<List<Integer>> data) {
                // The server description is toasted before deleteVideoSuccess, whatever the
                // description says.
                ToastUtils.showToast(data.getDescription());
                callback.deleteVideoSuccess();
            }
        });
    }


    /**
     * ApiRequest is built from the URL alone, so no params are sent.
     */
    @Override
    public Disposable getLabelList(final OnGetLabelListCallBack callback) {
        ApiRequest apiRequest=new ApiRequest(ApiUrls.videoLabelListUrl);
        Observable<BaseNewNetBean<List<ShortVideoLabelBean>>> observable = secondaryApiService.getLabelList(apiRequest.getUrl(), apiRequest.getRequestBody());
        return secondaryHttpClient.executeNewNet(observable,new CallbackObserver<BaseNewNetBean<List<ShortVideoLabelBean>>>(callback){
            @Override
            public void onSuccess(BaseNewNetBean<List<ShortVideoLabelBean>> data) {
                handleLabelList(data);
            }

            public void handleLabelList(BaseNewNetBean<List<ShortVideoLabelBean>> data){
                // When the response is null, getLabelListSuccess is not called.
                if(data != null){
                    callback.getLabelListSuccess(data.getData());
                }
            }
        });
    }

    /**
     * Same no-params path as getLabelList, aimed at videoTemplateListUrl.
     */
    @Override
    public Disposable getVideoTemplateList(final OnGetVideoTemplateListCallBack callback) {
        ApiRequest apiRequest=new ApiRequest(ApiUrls.videoTemplateListUrl);
        Observable<BaseNewNetBean<List<VideoTemplateBean>>> observable = secondaryApiService.getVideoTemplateList(apiRequest.getUrl(),apiRequest.getRequestBody());
        return secondaryHttpClient.executeNewNet(observable,new CallbackObserver<BaseNewNetBean<List<VideoTemplateBean>>>(callback){
            @Override
            public void onSuccess(BaseNewNetBean<List<VideoTemplateBean>> data) {
                handleVideoTemplateList(data);
            }
            public void handleVideoTemplateList(BaseNewNetBean<List<VideoTemplateBean>> data){
                // When the response is null, the template callback is skipped.
                if(data != null){
                    callback.getVideoTemplateListSuccess(data.getData());
                }
            }
        });

    }
}
