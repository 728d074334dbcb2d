/*
 * A single Retrofit POST that loads holiday advertisements as a list of FestivalAd beans, taking
 * the endpoint URL and request body from the caller.
 */
package com.meldelix.engine.apiservice.cues_conversation;

import com.mivanix.partner.bean.FestivalAd;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FestivalAdApiService {

    /*
    * 获取节日广告
    * */
    @POST
    Observable<BaseBean<List<FestivalAd>>> getFestivalAdList(@Url String url, @Body RequestBody body);
}
