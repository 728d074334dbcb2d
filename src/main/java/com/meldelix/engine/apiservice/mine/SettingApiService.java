/*
 * Retrofit POST calls for settings: reading and writing SettingSmsItemBean business items, a
 * multi-user check, logout, and querying and updating an AI switch status. Each takes a
 * caller-supplied URL and RequestBody and wraps the reply in BaseBean.
 */
package com.meldelix.engine.apiservice.mine;

import com.mivanix.partner.bean.SettingSmsItemBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SettingApiService {
    @POST
    Observable<BaseBean<List<SettingSmsItemBean>>> getBusinessItems(@Url String url, @Body RequestBody requestBody);

    /**
     * Reading returns a list, but writing returns a single SettingSmsItemBean, so each update
     * yields one item, not the full list.
     */
    @POST
    Observable<BaseBean<SettingSmsItemBean>> setBusinessItems(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<String>> checkIsMultiUser(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<BaseBean<String>> doLogout(@Url String url, @Body RequestBody requestBody);

    //OBD无线升级AI开关状态查询
    @POST
    Observable<BaseBean<String>> searchAiStatus(@Url String url, @Body RequestBody requestBody);

    //OBD无线升级AI开关状态更新
    @POST
    Observable<BaseBean<String>> updateAiStatus(@Url String url, @Body RequestBody requestBody);


}
