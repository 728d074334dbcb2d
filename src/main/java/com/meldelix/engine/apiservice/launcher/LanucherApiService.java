package com.meldelix.engine.apiservice.launcher;

import com.mivanix.partner.common.bean.GrayTestConfig;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.UserBean;

import io.reactivex.g;

import java.util.HashMap;
import java.util.Map;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit endpoints used at launch for login and configuration. URLs passed in are absolute.
 */
public interface LanucherApiService {


    @POST
    g<BaseBean<UserBean>> doLogin(@Url String url, @Body okhttp3.v bodyRequest);

    /**
     * Returns only the nested UserBean.ImInfo, not a full UserBean.
     */
    @POST
    g<BaseBean<UserBean.ImInfo>> doImLogin(@Url String url, @Body okhttp3.v bodyRequest);

    @POST
    g<BaseBean<HashMap<String, String>>> getCommonConfig(@Url String url, @Body okhttp3.v bodyRequest);

    /**
     * The Boolean comes inside BaseBean, so it can be null when the wrapper carries no data.
     */
    @POST
    g<BaseBean<Boolean>> obtainCode(@Url String url, @Body okhttp3.v bodyRequest);

    /**
     * The config comes back as a string map, so each value has to be parsed by whoever reads it.
     */
    @POST
    g<BaseBean<Map<String, String>>> getConfigData(@Url String url, @Body okhttp3.v bodyRequest);

    /**
     * 获取灰度测试信息
     */
    @POST
    g<BaseBean<GrayTestConfig>> getGrayTestConfig(@Url String url, @Body okhttp3.v requestDataBody);

}
