/*
 * Retrofit service with two POST calls, each taking a full request URL and a raw body and
 * returning an RxJava Observable of a BaseBean: a String check result, or invoice details looked
 * up by invoice ID.
 */
package com.mivanix.partner.market.apiServer;

import com.mivanix.partner.bean.InvoiceDetailBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AuditSaleAchievementServer {

    @POST
    Observable<BaseBean<String>> checkNet(@Url String url , @Body RequestBody body);


    /**
     * 根据发票ID提供发票数据
     */
    @POST
    Observable<BaseBean<InvoiceDetailBean>> getInvoiceData(@Url String url, @Body RequestBody request);


}
