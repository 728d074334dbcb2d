/*
 * A single Retrofit POST call that returns a list of live time entries for the URL and request
 * body the caller gives.
 */
package com.meldelix.engine.apiservice.live;

import com.mivanix.partner.bean.live.LiveTimeListBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LiveTimeListService {
    @POST
    Observable<BaseBean<List<LiveTimeListBean>>> getLiveTimeList(@Url String url, @Body RequestBody requestBody);
}
