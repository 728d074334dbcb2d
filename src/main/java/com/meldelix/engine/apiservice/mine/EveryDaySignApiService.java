/*
 * Single Retrofit POST call that submits a sign request and returns an EveryDaySignBean, with URL
 * and body supplied by the caller.
 */
package com.meldelix.engine.apiservice.mine;

import com.mivanix.partner.bean.EveryDaySignBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface EveryDaySignApiService {
    @POST
    Observable<BaseBean<EveryDaySignBean>> sign(@Url String url, @Body RequestBody RequestBody);
}
