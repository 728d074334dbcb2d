/*
 * Retrofit POST calls for posters: template lists, a PosterShareUrlBean image URL, a
 * PosterSugarBean list, and searches for posters and labels. Each takes the endpoint URL and
 * request body from the caller and wraps the response in BaseBean.
 */
package com.meldelix.engine.apiservice.market;

import com.mivanix.partner.common.bean.umeng.PosterShareUrlBean;
import com.mivanix.partner.bean.posterBean.PosterInterfaceBean;
import com.mivanix.partner.bean.posterBean.PosterLabelBean;
import com.mivanix.partner.bean.posterBean.PosterSearchBean;
import com.mivanix.partner.bean.posterBean.PosterSugarBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * No method sets headers or paths, so search terms for searchPoster and searchLabel must be
 * carried inside the request body.
 */
public interface PostertApiService {
    /**
     * 获取海报模板 ID
     *
     * @param url
     * @param requestBody
     * @return
     */
    @POST
    Observable<BaseBean<List<PosterInterfaceBean>>> getPosterList(@Url String url, @Body RequestBody requestBody);

    /**
     * 获取 海报待切图 图片
     *
     * @param url
     * @param requestBody1
     * @return
     */
    @POST
    Observable<BaseBean<PosterShareUrlBean>> getPosterImageUrl(@Url String url, @Body RequestBody requestBody1);

    /**
     * Returns a list of PosterSugarBean; as elsewhere, the string parameter is the full or
     * base-relative endpoint.
     */
    @POST
    Observable<BaseBean<List<PosterSugarBean>>> getPosterSugarList(@Url String string, @Body RequestBody requestBody);

    /**
     * 搜索海报
     * @param string
     * @param requestBody
     * @return
     */
    @POST
    Observable<BaseBean<PosterSearchBean>> searchPoster(@Url String string, @Body RequestBody requestBody);

    /**
     * 搜索标签列表
     *
     * @param string
     * @param requestBody
     * @return
     */
    @POST
    Observable<BaseBean<PosterLabelBean>> searchLabel(@Url String string, @Body RequestBody requestBody);
}
