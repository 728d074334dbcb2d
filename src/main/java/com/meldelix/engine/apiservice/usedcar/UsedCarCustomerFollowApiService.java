package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.UsedCarCustomerFollow;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 功能描述：二手车客户跟进相关接口
 */
public interface UsedCarCustomerFollowApiService {

    /**
     * 修改潜客状态
     *
     * @param recordId
     * @param requestCommonInfo
     */
    @POST
    Observable<BaseBean<String>> editCustomerStatus(@Url String recordId, @Body RequestBody requestCommonInfo);

    /**
     * 查询客户跟进记录
     *
     * @param customerFollowUrl 客户跟进记录url
     * @param requestCommonInfo 请求入参
     */
    @POST
    Observable<BaseBean<UsedCarCustomerFollow>> getCardFollowDetail(@Url String customerFollowUrl, @Body RequestBody requestCommonInfo);

    /**
     * 快速添加新客户跟进记录
     *
     * @param customerQuickAddFollow 快速添加新客户跟进记录url
     * @param requestCommonInfo      请求入参
     */
    @POST
    Observable<BaseBean<String>> editQuickCardFollowInfo(@Url String customerQuickAddFollow, @Body RequestBody requestCommonInfo);
}
