/*
 * Declares Retrofit calls for background music: fetching a list, fetching one item's details and
 * posting a usage report. Each call takes its full address from the caller through @Url and sends
 * a prepared request body by POST.
 */
package com.meldelix.engine.apiservice.video;

import com.mivanix.partner.bean.video.MusicDetail;
import com.mivanix.partner.bean.video.MusicListBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Each method returns an RxJava Observable whose result arrives wrapped in BaseBean.
 */
public interface BGMApiService {

     /**
     * 获取BGM列表
     *
      * @param url
     */
    @POST
    Observable<BaseBean<List<MusicListBean>>> getMusicList(@Url String url, @Body RequestBody body);

    /**
     * 获取BGM详情
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<MusicDetail>> getMusicDetail(@Url String url, @Body RequestBody body);

    /**
     * BGM上报
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<String>> postMusicUseLog(@Url String url, @Body RequestBody body);

}
