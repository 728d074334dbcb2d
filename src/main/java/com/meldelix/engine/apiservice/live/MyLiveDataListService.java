package com.meldelix.engine.apiservice.live;

import com.mivanix.partner.bean.live.LiveDataListBean;
import com.mivanix.partner.bean.live.LiveFilterCondition;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit endpoints for the user's live data and its filter options.
 */
public interface MyLiveDataListService {

    @POST
    g<BaseBean<LiveDataListBean>> getMyLiveData(@Url String url, @Body v requestBody);

    @POST
    g<BaseBean<LiveFilterCondition>> getFilterConditions(@Url String url, @Body v requestBody);
}
