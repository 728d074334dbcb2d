package com.meldelix.engine.apiservice.mine;

import com.mivanix.partner.bean.usedcar.UsedCarPayOrderListBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Pay-order read and write calls, both posting to a caller-supplied URL.
 */
public interface UsedCarPayOrderApiService {

    /**
     * Returns a UsedCarPayOrderListBean.
     */
    @POST
    g<BaseBean<UsedCarPayOrderListBean>> getPayOrder(@Url String url, @Body v requestBody);

    /**
     * The reply is read as a plain String.
     */
    @POST
    g<BaseBean<String>> setPayOrder(@Url String url, @Body v requestBody);
}
