package com.meldelix.engine.apiservice.flutter;

import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 获取 flutter 授权 api
 */
public interface FlutterApiService {
    /**
     * 授权 flutter
     */
    @POST
    Observable<BaseBean<Object>> getAuthRequest(@Url String url, @Body RequestBody body);
}
