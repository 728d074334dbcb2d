package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 车源推广POST接口
 */

public interface CarSourcePromotionApiService {

    /**
     * 获取批量刷新界面初始化数据
     *
     * @param batchCarInitRefresh
     * @param body
     */
    @POST
    Observable<BaseBean<PromotionPriceRetBean>> getInitRefreshData(@Url String batchCarInitRefresh, @Body RequestBody body);

    /**
     * 批量预约刷新
     *
     * @param batchCarReservedRefresh
     * @param body
     */
    @POST
    Observable<BaseBean<String>> setBatchReserveRefresh(@Url String batchCarReservedRefresh, @Body RequestBody body);

    /**
     * 批量现在刷新
     *
     * @param batchCarRefreshNow
     * @param body
     */
    @POST
    Observable<BaseBean<String>> setBatchRefreshNow(@Url String batchCarRefreshNow, @Body RequestBody body);

    /**
     * 获取预约刷新所需计算的价格
     *
     * @param batchCarCalculatePrice
     * @param body
     */
    @POST
    Observable<BaseBean<PromotionPriceRetBean>> getReserveRefreshPrice(@Url String batchCarCalculatePrice, @Body RequestBody body);

    /**
     * 获取置顶所需的价格
     *
     * @param calculateTopPrice
     * @param body
     */
    @POST
    Observable<BaseBean<PromotionPriceRetBean>> getSetTopPrice(@Url String calculateTopPrice, @Body RequestBody body);

    /**
     * 设置置顶
     *
     * @param batchCarTop
     * @param body
     */
    @POST
    Observable<BaseBean<String>> setBatchTop(@Url String batchCarTop, @Body RequestBody body);

}
