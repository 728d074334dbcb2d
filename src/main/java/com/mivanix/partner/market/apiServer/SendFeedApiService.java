/*
 * Retrofit service for publishing a feed post, with three POST calls that each take a full request
 * URL and a raw body. A photo upload returns a LocalMedia, a signature request returns a
 * VideoSignBean, and the feed push returns a SendTheFeedBean. The first two are wrapped in
 * BaseBean and the push in BaseNewNetBean.
 */
package com.mivanix.partner.market.apiServer;

import com.mivanix.partner.bean.SendTheFeedBean;
import com.mivanix.partner.bean.VideoSignBean;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SendFeedApiService {

    /**
     * 上传图片
     */
    @POST
    Observable<BaseBean<LocalMedia>> upLoadPhoto(@Url String url, @Body RequestBody request);


    /**
     * 获取签名
     */
    @POST
    Observable<BaseBean<VideoSignBean>> getVideoSign(@Url String url, @Body RequestBody request);


    /**
     * 推送信息流
     */
    @POST
    Observable<BaseNewNetBean<SendTheFeedBean>> pushFeeds(@Url String url, @Body RequestBody request);
}
