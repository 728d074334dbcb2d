/*
 * Declares Retrofit calls for the card list screen: card and order lists, DAS accounts, a
 * single-card refresh and the filter options. Each posts a caller-built RequestBody to the full
 * URL passed in and returns an Observable of the BaseBean wrapper.
 */
package com.meldelix.engine.apiservice.customer;

import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.customer_bean.CustomerOrderBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * getRefreshCardInfo returns CustomerBean.CardInfo, the card type nested inside CustomerBean,
 * which getCustomerList also returns.
 */
public interface CustomerListApiServiceV4 {

    /**
     * 卡片列表 v4
     */
    @POST
    Observable<BaseBean<CustomerBean>> getCustomerList(@Url String url, @Body RequestBody body);

    /**
     * 下单列表 v4 (POST)
     */
    @POST
    Observable<BaseBean<CustomerOrderBean>> getCustomerOrderList(@Url String url, @Body RequestBody body);

    /**
     * das列表信息  (POST)
     */
    @POST
    Observable<BaseBean<List<DasAccountInfo>>> getDasAccountList(@Url String url, @Body RequestBody body);

    /**
     * 刷新卡片信息  (POST)
     */
    @POST
    Observable<BaseBean<CustomerBean.CardInfo>> getRefreshCardInfo(@Url String url, @Body RequestBody body);

    /**
     * 筛选条件项  (POST)
     */
    @POST
    Observable<BaseBean<List<ScreenCondition.ScreenConditionInfo>>> getScreenCondition(@Url String url, @Body RequestBody body);

}
