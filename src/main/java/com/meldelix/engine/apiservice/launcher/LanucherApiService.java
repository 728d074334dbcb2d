/*
 * Retrofit POST calls used at launch: account login, a separate instant-messaging login, a code
 * request, and several configuration fetches that include gray-test settings. Each call takes its
 * URL and a prebuilt OkHttp request body.
 */
package com.meldelix.engine.apiservice.launcher;

import com.mivanix.partner.common.bean.GrayTestConfig;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.UserBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LanucherApiService {


    @POST
    Observable<BaseBean<UserBean>> doLogin(@Url String url, @Body okhttp3.RequestBody bodyRequest);

    @POST
    Observable<BaseBean<UserBean.ImInfo>> doImLogin(@Url String url, @Body okhttp3.RequestBody bodyRequest);

    /**
     * getCommonConfig is typed as HashMap and getConfigData as Map. The declared type argument is
     * what the converter is asked to build, so the two can be swapped only if the callers accept
     * the other type.
     */
    @POST
    Observable<BaseBean<HashMap<String, String>>> getCommonConfig(@Url String url, @Body okhttp3.RequestBody bodyRequest);

    @POST
    Observable<BaseBean<Boolean>> obtainCode(@Url String url, @Body okhttp3.RequestBody bodyRequest);

    @POST
    Observable<BaseBean<Map<String, String>>> getConfigData(@Url String url, @Body okhttp3.RequestBody bodyRequest);

    /**
     * 获取灰度测试信息
     */
    @POST
    Observable<BaseBean<GrayTestConfig>> getGrayTestConfig(@Url String url, @Body okhttp3.RequestBody requestDataBody);

}
