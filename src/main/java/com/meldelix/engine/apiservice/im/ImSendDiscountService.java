package com.meldelix.engine.apiservice.im;

import com.mivanix.partner.bean.imbean.ImSendDiscountBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ImSendDiscountService {

    /**
     * The request body is sent as given, so the caller builds and encodes the payload.
     */
    @POST
    g<BaseBean<ImSendDiscountBean>>  isJoinActivity(@Url String url, @Body v requestDataBody);
}
