/*
 * Declares the Retrofit calls for following up a customer card: reading and editing follow-up
 * details, quick follow-up, status change, creating a card from an IM popup, and merging or
 * cancelling a same-store card. Each posts a prebuilt RequestBody to the URL given at call time.
 */
package com.meldelix.engine.apiservice.customer;

import com.mivanix.partner.bean.IMBuildCardResponseBean;
import com.mivanix.partner.bean.customer_bean.CustomerCardFollow;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Only getCardFollowDetail and doIMCreateCard return structured payloads, and every other method
 * yields BaseBean<String>, so their payload is a plain string.
 */
public interface CustomerFollowApiServiceV4 {

    /**
     * 查看卡片跟进详情 (POST)
     */
    @POST
    Observable<BaseBean<CustomerCardFollow>> getCardFollowDetail(@Url String url, @Body RequestBody body);

    /**
     * 编辑卡片跟进 (POST)
     */
    @POST
    Observable<BaseBean<String>> editCardFollowInfo(@Url String url, @Body RequestBody body);

    /**
     * 快速跟进 (POST)
     */
    @POST
    Observable<BaseBean<String>> editQuickCardFollowInfo(@Url String url, @Body RequestBody body);

    /**
     * 修改跟进状态 (POST)
     */
    @POST
    Observable<BaseBean<String>> editCustomerStatus(@Url String url, @Body RequestBody body);

    /**
     * IM弹窗创建客户卡片 (POST)
     */
    @POST
    Observable<BaseBean<IMBuildCardResponseBean>> doIMCreateCard(@Url String url, @Body RequestBody body);

    /**
     * 合并同店授权
     */
    @POST
    Observable<BaseBean<String>> doMergeCard(@Url String url, @Body RequestBody body);

    /**
     * 合并店授权取消新建
     */
    @POST
    Observable<BaseBean<String>> doCancelCreateCard(@Url String url, @Body RequestBody body);

}
