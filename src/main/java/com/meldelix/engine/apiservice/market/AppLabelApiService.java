/*
 * Declares two Retrofit POST calls: one sends an ages-setting body and gets back a string result,
 * the other fetches a SalerInfo record, with the caller supplying each endpoint URL and request
 * body.
 */
package com.meldelix.engine.apiservice.market;

import com.mivanix.partner.bean.mine.SalerInfo;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AppLabelApiService {
    //设置年龄段
    @POST
    Observable<BaseBean<String>> editAgesSetting(@Url String url, @Body RequestBody requestBody);

    // 拉取用户资料
    @POST
    Observable<BaseBean<SalerInfo>> getSalerInfo(@Url String url, @Body RequestBody requestBody);
}
