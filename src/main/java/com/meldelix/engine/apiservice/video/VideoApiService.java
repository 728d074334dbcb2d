/*
 * Declares the Retrofit POST calls for managing one video and related data: detail, card update,
 * privacy, vote state, listing status, shelf activity, deletion, signatures, category list,
 * template detail and a bind check. Each method receives its full URL through @Url and a prepared
 * RequestBody, and returns an RxJava Observable whose request runs when it is subscribed. The
 * update, shelf and delete calls all answer with BaseBean<String>, while detail, bind check,
 * short-video signature and template detail use BaseNewNetBean.
 */
package com.meldelix.engine.apiservice.video;

import com.mivanix.partner.bean.VideoSignBean;
import com.mivanix.partner.bean.VideoWeiShiBean;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.bean.video.TemplateVideoDetaiBean;
import com.mivanix.partner.bean.video.VideoCategory;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The two signature calls differ in envelope: getVideoSign yields BaseBean and
 * getVideoSignForShortVideo yields BaseNewNetBean, both around VideoSignBean, so their results are
 * unwrapped differently.
 */
public interface VideoApiService {


    /**
     * 获取视频详情(增加维师车型)
     *
     */
    @POST
    Observable<BaseNewNetBean<MarkerVideoBean>> getVideoDetail(@Url String url, @Body RequestBody body);

    /**
     * 更新视频车卡
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<String>>  updateCardVideo(@Url String url, @Body RequestBody body);

    /**
     * 设置视频是否私密
     *
     */
    @POST
    Observable<BaseBean<String>> updateIsPrivateVideo(@Url String url, @Body RequestBody body);

    /**
     * 设置官方帳号
     *
     */
    @POST
    Observable<BaseBean<String>> updateVoteState(@Url String url, @Body RequestBody body);

    /**
     * 设置上下架
     *
     */
    @POST
    Observable<BaseBean<String>> upDealerShow(@Url String url, @Body RequestBody body);

    /**
     * 是否绑定微视
     *
     */
    @POST
    Observable<BaseNewNetBean<VideoWeiShiBean>> getHasBindWeiShi(@Url String url, @Body RequestBody body);


    /**
     * 上下架活动
     *
     */
    @POST
    Observable<BaseBean<String>> doOffShelfActivity(@Url String url, @Body RequestBody body);

    /**
     * UG发送视频签名
     *
     */
    @POST
    Observable<BaseBean<VideoSignBean>> getVideoSign(@Url String url, @Body RequestBody body);

    /**
     * JJPC/VRPC短视频列表签名
     *
     */
    @POST
    Observable<BaseNewNetBean<VideoSignBean>> getVideoSignForShortVideo(@Url String url, @Body RequestBody body);

    /**
     * 用途类型列表
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<VideoCategory>>> getVideoCategories(@Url String url, @Body RequestBody body);

    /**
     * 删除视频
     *
     */
    @POST
    Observable<BaseBean<String>> deleteVideo(@Url String url, @Body RequestBody body);

    /**
     * 模板详情
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseNewNetBean<TemplateVideoDetaiBean>> getTemplateVideoDetail(@Url String url, @Body RequestBody body);

}
