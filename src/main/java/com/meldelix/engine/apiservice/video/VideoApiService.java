package com.meldelix.engine.apiservice.video;

import com.mivanix.partner.bean.VideoSignBean;
import com.mivanix.partner.bean.VideoWeiShiBean;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.bean.video.TemplateVideoDetaiBean;
import com.mivanix.partner.bean.video.VideoCategory;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import java.util.List;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Each method posts to a URL given per call. The return wrappers differ (BaseBean or
 * BaseNewNetBean), so check the declared type before reading a result.
 */
public interface VideoApiService {


    /**
     * 获取视频详情(增加维师车型)
     *
     */
    @POST
    g<BaseNewNetBean<MarkerVideoBean>> getVideoDetail(@Url String url, @Body v body);

    /**
     * 更新视频车卡
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    g<BaseBean<String>>  updateCardVideo(@Url String url, @Body v body);

    /**
     * 设置视频是否私密
     *
     */
    @POST
    g<BaseBean<String>> updateIsPrivateVideo(@Url String url, @Body v body);

    /**
     * 设置官方帳号
     *
     */
    @POST
    g<BaseBean<String>> updateVoteState(@Url String url, @Body v body);

    /**
     * 设置上下架
     *
     */
    @POST
    g<BaseBean<String>> upDealerShow(@Url String url, @Body v body);

    /**
     * 是否绑定微视
     *
     */
    @POST
    g<BaseNewNetBean<VideoWeiShiBean>> getHasBindWeiShi(@Url String url, @Body v body);


    /**
     * 上下架活动
     *
     */
    @POST
    g<BaseBean<String>> doOffShelfActivity(@Url String url, @Body v body);

    /**
     * UG发送视频签名
     *
     */
    @POST
    g<BaseBean<VideoSignBean>> getVideoSign(@Url String url, @Body v body);

    /**
     * JJPC/VRPC短视频列表签名
     *
     */
    @POST
    g<BaseNewNetBean<VideoSignBean>> getVideoSignForShortVideo(@Url String url, @Body v body);

    /**
     * 用途类型列表
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    g<BaseBean<List<VideoCategory>>> getVideoCategories(@Url String url, @Body v body);

    /**
     * 删除视频
     *
     */
    @POST
    g<BaseBean<String>> deleteVideo(@Url String url, @Body v body);

    /**
     * 模板详情
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    g<BaseNewNetBean<TemplateVideoDetaiBean>> getTemplateVideoDetail(@Url String url, @Body v body);

}
