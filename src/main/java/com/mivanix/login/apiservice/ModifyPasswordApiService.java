package com.mivanix.login.apiservice;

import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Password reset flow: check the SMS code, send a code, then update the password.
 */
public interface ModifyPasswordApiService {
    @POST
    g<BaseBean<Object>> loginUpdatePassword(@Url String url, @Body v body);

    @POST
    g<BaseBean<Object>> checkMobileCode(@Url String url, @Body v body);

    @POST
    g<BaseBean<Object>> sendCode(@Url String url, @Body v body);
}
