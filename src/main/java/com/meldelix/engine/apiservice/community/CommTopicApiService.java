/*
 * A single Retrofit POST that fetches a topic list as a HomeTopic bean, with the URL and request
 * body supplied by the caller.
 */
package com.meldelix.engine.apiservice.community;

import com.mivanix.partner.bean.community.HomeTopic;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CommTopicApiService {
    @POST
    Observable<BaseBean<HomeTopic>> getTopicList(@Url String url, @Body RequestBody body);
}
