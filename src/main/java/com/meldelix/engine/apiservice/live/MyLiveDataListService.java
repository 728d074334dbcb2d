/*
 * Retrofit POST calls for the user's live list: one loads the list data, and the other loads the
 * filter conditions returned alongside it.
 */
package com.meldelix.engine.apiservice.live;

import com.mivanix.partner.bean.live.LiveDataListBean;
import com.mivanix.partner.bean.live.LiveFilterCondition;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MyLiveDataListService {

    @POST
    Observable<BaseBean<LiveDataListBean>> getMyLiveData(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<BaseBean<LiveFilterCondition>> getFilterConditions(@Url String url, @Body RequestBody requestBody);
}
