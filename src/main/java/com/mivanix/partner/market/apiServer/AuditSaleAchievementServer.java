package com.mivanix.partner.market.apiServer;

import com.mivanix.partner.bean.InvoiceDetailBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Each call posts to a full URL passed by the caller, so no base path is fixed here; the body is
 * built elsewhere as an okhttp3 request body.
 */
public interface AuditSaleAchievementServer {

    @POST
    g<BaseBean<String>> checkNet(@Url String url , @Body v body);


    /**
     * 根据发票ID提供发票数据
     */
    @POST
    g<BaseBean<InvoiceDetailBean>> getInvoiceData(@Url String url, @Body v request);


}
