package com.mivanix.login.apiservice;

import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Records the user's answer to the privacy agreement.
 */
public interface PrivacyApiService {
    @POST
    g<BaseBean<Object>> addUserAgreement(@Url String url, @Body v body);
}
