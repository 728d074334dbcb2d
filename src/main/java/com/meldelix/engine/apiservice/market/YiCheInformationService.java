/*
 * Two Retrofit POST calls: one fetches CatrgoryBean categories, the other YiCheInformationBean
 * news items, each with caller-supplied URL and body.
 */
package com.meldelix.engine.apiservice.market;

import com.mivanix.partner.bean.yicheinformation.CatrgoryBean;
import com.mivanix.partner.bean.yicheinformation.YiCheInformationBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The two calls are independent, and neither method takes a category value of its own.
 */
public interface YiCheInformationService {

    //获取分类信息
    @POST
    Observable<BaseBean<List<CatrgoryBean>>> getCatrgoryList(@Url String url, @Body RequestBody RequestBody);

    //获取资讯信息
    @POST
    Observable<BaseBean<List<YiCheInformationBean>>> getNewsData(@Url String url, @Body RequestBody RequestBody);
}
