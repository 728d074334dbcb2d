/*
 * Declares the Retrofit POST calls for short videos: listing, deleting, the video car list,
 * labels, templates, recommended videos and videos from the same shop. Every call takes its URL
 * from the caller through @Url and a prebuilt RequestBody, and returns an RxJava Observable. The
 * responses come in two envelopes, BaseBean and BaseNewNetBean, fixed per method, so moving an
 * endpoint to the other shape also means changing how callers unwrap its result.
 */
package com.meldelix.engine.apiservice.video;

import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.bean.video.MarkerVideoCarBean;
import com.mivanix.partner.bean.video.ShortVideoLabelBean;
import com.mivanix.partner.bean.video.VideoTemplateBean;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Only the car list takes a Cache-Control header, so the caller sets caching per request; deletion
 * reports its result as a list of integers rather than a string.
 */
public interface MarkerVideoApiService {

    /**
     * 获取视频列表
     *
     */
    @POST
    Observable<BaseBean<List<MarkerVideoBean>>> getMarketVideoList(@Url String url, @Body RequestBody body);


    /**
     * 删除视频
     *
     */
    @POST
    Observable<BaseBean<List<Integer>>> deleteVideoById(@Url String url, @Body RequestBody body);


    /**
     * 获取视频小黄车列表
     *
     * @param cacheControl
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<MarkerVideoCarBean>>> getMarketVideoCarList(@Header("Cache-Control") String cacheControl, @Url String url, @Body RequestBody body);

    /**
     * 标签列表
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseNewNetBean<List<ShortVideoLabelBean>>> getLabelList(@Url String url, @Body RequestBody body);

    /**
     * 短视频模板列表
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseNewNetBean<List<VideoTemplateBean>>> getVideoTemplateList(@Url String url, @Body RequestBody body);

    /**
     * 推荐短视频列表
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseNewNetBean<List<MarkerVideoBean>>> getRecommendVideoList(@Url String url, @Body RequestBody body);

    /**
     * 获取同店视频列表
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<MarkerVideoBean>>> getSameShopVideoList(@Url String url, @Body RequestBody body);

}
