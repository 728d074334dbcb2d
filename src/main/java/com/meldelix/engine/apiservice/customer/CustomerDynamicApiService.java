/*
 * Declares one Retrofit call that posts a caller-built body to a caller-supplied URL and emits the
 * user dynamic list as UserDynamicWrapBean inside BaseBean.
 */
package com.meldelix.engine.apiservice.customer;

import com.mivanix.partner.bean.customer_bean.UserDynamicWrapBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CustomerDynamicApiService {

    /**
     * 动态列表
     */
    @POST
    Observable<BaseBean<UserDynamicWrapBean>> getUserDynamicList(@Url String url, @Body RequestBody body);
}
