/*
 * Declares Retrofit calls for phone customers and their lead cards. Each method posts a
 * caller-built RequestBody to a full URL passed at call time, and the decoded BaseBean reply
 * arrives through an RxJava Observable.
 */
package com.meldelix.engine.apiservice.cues_phone;

import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.bean.PhoneCustomerBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PhoneCustomerApiService {
    /**
     * 重点车源客户列表
     */
    @POST
    Observable<BaseBean<PhoneCustomerBean>> getPhoneCustomerList(@Url String url, @Body RequestBody body);

    /**
     * 获取客户卡片详情
     */
    @POST
    Observable<BaseBean<CustomerLead>> getCustomerLeadList(@Url String url, @Body RequestBody body);

    /**
     * 转交用户卡片
     */
    @POST
    Observable<BaseBean<String>> transferCard(@Url String url, @Body RequestBody body);



    /**
     * 获取卡片DAS账号列表
     */
    @POST
    Observable<BaseBean<List<DasAccountInfo>>> getCardDasAccountList(@Url String url, @Body RequestBody body);

}
