package com.meldelix.engine.apiservice.mine;

import com.mivanix.partner.bean.SettingSmsItemBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import java.util.List;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Settings endpoints; most replies come back as a plain String inside BaseBean.
 */
public interface SettingApiService {
    /**
     * Returns a list, while setBusinessItems returns one SettingSmsItemBean.
     */
    @POST
    g<BaseBean<List<SettingSmsItemBean>>> getBusinessItems(@Url String url, @Body v requestBody);

    /**
     * Returns a single SettingSmsItemBean, not a list.
     */
    @POST
    g<BaseBean<SettingSmsItemBean>> setBusinessItems(@Url String url, @Body v body);

    /**
     * The reply is read as a plain String.
     */
    @POST
    g<BaseBean<String>> checkIsMultiUser(@Url String url, @Body v requestBody);

    /**
     * The reply is read as a plain String.
     */
    @POST
    g<BaseBean<String>> doLogout(@Url String url, @Body v requestBody);

    //OBD无线升级AI开关状态查询
    @POST
    g<BaseBean<String>> searchAiStatus(@Url String url, @Body v requestBody);

    //OBD无线升级AI开关状态更新
    @POST
    g<BaseBean<String>> updateAiStatus(@Url String url, @Body v requestBody);


}
