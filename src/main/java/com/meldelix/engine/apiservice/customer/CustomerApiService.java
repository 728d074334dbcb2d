/*
 * Declares the Retrofit calls behind the customer card: listing customers, loading card details in
 * two shapes, and editing status, types, labels, remarks, price configuration and quote data.
 * Every method has the same form, a bare @POST with the endpoint passed as @Url and the payload as
 * a prebuilt okhttp RequestBody, so the caller chooses both the address and the body encoding.
 * Replies come wrapped in BaseBean with a fixed payload type per method. For example, activation
 * counts, intent level and vehicle change return Map<String, String>, while most edits return
 * String or Boolean.
 */
package com.meldelix.engine.apiservice.customer;

import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.CustomerPriceConfig;
import com.mivanix.partner.bean.CustomerTrialDrive;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.bean.MarksBean;
import com.mivanix.partner.bean.QuoteInfoBean;
import com.mivanix.partner.bean.QuoteVendorBean;
import com.mivanix.partner.bean.QuoteWXMinBean;
import com.mivanix.partner.bean.customer_bean.CustomerCardDetail48;
import com.mivanix.partner.bean.customer_bean.PriceHistoryInfo;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The implementation comes from Retrofit's create. With Retrofit's RxJava2 call adapter, the
 * Observable is cold, so no request leaves until something subscribes, and each new subscription
 * repeats the POST. getCardDasAccountList and editCustomerStatus have the same signatures as
 * methods in PhoneCustomerApiService and CustomerFollowApiServiceV4, so the endpoint reached is
 * set only by the URL passed. The two remark writers differ in reply type: modifyRemark yields a
 * String and saveRemark a Boolean. getRemarkInfo reuses CustomerCardDetail, the same payload as
 * getCustomerCardDetail.
 */
public interface CustomerApiService {

    /**
     * 客户列表
     */
    @POST
    Observable<BaseBean<CustomerBean>> getCustomerList(@Url String url, @Body RequestBody body);

    /**
     * 卡片详情
     */
    @POST
    Observable<BaseBean<CustomerCardDetail>> getCustomerCardDetail(@Url String url, @Body RequestBody body);

    /**
     * 卡片详情4.8
     */
    @POST
    Observable<BaseBean<CustomerCardDetail48>> getCustomerCardDetail48(@Url String url, @Body RequestBody body);


    /**
     * 修改客户跟进状态
     */
    @POST
    Observable<BaseBean<String>> editCustomerStatus(@Url String url, @Body RequestBody body);

    /**
     * 修改置换整卖类型
     */
    @POST
    Observable<BaseBean<String>> editReplacementType(@Url String url, @Body RequestBody body);

    /**
     * 修改贷款类型
     */
    @POST
    Observable<BaseBean<String>> editLoanType(@Url String url, @Body RequestBody body);

    /**
     * 修改客户名称
     */
    @POST
    Observable<BaseBean<String>> editCustomerName(@Url String url, @Body RequestBody body);

    /**
     * 修改购车用途
     */
    @POST
    Observable<BaseBean<String>> editLicenseType(@Url String url, @Body RequestBody body);

    /**
     * 获取卡片激活数量
     */
    @POST
    Observable<BaseBean<Map<String, String>>> getCardActivateCount(@Url String url, @Body RequestBody body);

    /**
     * 修改客户成交状态
     */
    @POST
    Observable<BaseBean<String>> modifyDealState(@Url String url, @Body RequestBody body);

    /**
     * 添加客户标签
     */
    @POST
    Observable<BaseBean<MarksBean>> addMark(@Url String url, @Body RequestBody body);

    /**
     * 删除客户标签
     */
    @POST
    Observable<BaseBean<Boolean>> deleteMark(@Url String url, @Body RequestBody body);

    /**
     * 修改意向级别
     */
    @POST
    Observable<BaseBean<Map<String, String>>> modifyPotentionLevel(@Url String url, @Body RequestBody body);

    /**
     * 跟进记录
     */
    @POST
    Observable<BaseBean<List<CustomerLead.CustomerLeadRelationListBean>>> getCustomerRecordList(@Url String url, @Body RequestBody body);

    /**
     * 保存报价信息（微信小程序）
     */
    @POST
    Observable<BaseBean<QuoteWXMinBean>> saveQuoteInfo(@Url String url, @Body RequestBody body);


    /**
     * 获取贷款结果
     */
    @POST
    Observable<BaseBean<List<QuoteVendorBean>>> getQuoteLoanInfo(@Url String url, @Body RequestBody body);

    /**
     * 查询报价
     */
    @POST
    Observable<BaseBean<QuoteInfoBean>> getQuoteInfo(@Url String url, @Body RequestBody body);

    /**
     * 修改车型
     */
    @POST
    Observable<BaseBean<Map<String, String>>> modifyCarID(@Url String url, @Body RequestBody body);


    /**
     * 获取卡片DAS账号列表
     */
    @POST
    Observable<BaseBean<List<DasAccountInfo>>> getCardDasAccountList(@Url String url, @Body RequestBody body);

    /**
     * 添加客户备注
     */
    @POST
    Observable<BaseBean<String>> modifyRemark(@Url String url, @Body RequestBody body);


    /**
     * 修改客户备注
     */
    @POST
    Observable<BaseBean<Boolean>> saveRemark(@Url String url, @Body RequestBody body);

    /**
     * 获取客户备注
     */
    @POST
    Observable<BaseBean<CustomerCardDetail>> getRemarkInfo(@Url String url, @Body RequestBody body);

    /**
     * 获取心动回放信息
     */
    @POST
    Observable<BaseBean<CustomerTrialDrive>> getTrialDriveDataUrl(@Url String url, @Body RequestBody body);

    /**
     * 获取价格配置信息
     */
    @POST
    Observable<BaseBean<CustomerPriceConfig>> getCustomerPriceConfig(@Url String url, @Body RequestBody body);


    /**
     * 修改客户卡片配置信息
     */
    @POST
    Observable<BaseBean<String>> updateCustomerPriceConfig(@Url String url, @Body RequestBody body);


    /**
     * 获取价格历史记录
     */
    @POST
    Observable<BaseBean<PriceHistoryInfo>> getPriceHistoryList(@Url String url, @Body RequestBody body);

}
