package com.meldelix.engine.apiservice.assistantxiaoyi;

import com.mivanix.partner.bean.assistantxiaoyi.QueryPhoneRetBean;
import com.mivanix.partner.bean.assistantxiaoyi.SendCallRetBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CallBusinessApiService {

    @POST
    g<BaseBean<QueryPhoneRetBean>> queryCallerPhone(@Url String url, @Body v body);

    @POST
    g<BaseBean<SendCallRetBean>> sendCall(@Url String url, @Body v body);

    /**
     * Only a plain string comes back, so a caller reads success from the BaseBean wrapper and not
     * from a typed result.
     */
    @POST
    g<BaseBean<String>> modifyPhoneNum(@Url String url, @Body v body);
}
