/*
 * Declares one Retrofit call that posts the caller's RequestBody to the given URL and emits sales
 * ranking data as RankingListBean inside BaseBean.
 */
package com.meldelix.engine.apiservice.datastatistics;

import com.mivanix.partner.bean.RankingListBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RankingApi {
    /**
     * 获取销冠排行数据
     */
    @POST
    Observable<BaseBean<RankingListBean>> getRankingData(@Url String url, @Body RequestBody body);

}
