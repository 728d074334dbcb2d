package com.meldelix.engine.apiservice.customer;

import com.mivanix.partner.bean.customer_bean.UserDynamicWrapBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CustomerDynamicApiService {

    /**
     * 动态列表
     */
    @POST
    g<BaseBean<UserDynamicWrapBean>> getUserDynamicList(@Url String url, @Body v body);
}
