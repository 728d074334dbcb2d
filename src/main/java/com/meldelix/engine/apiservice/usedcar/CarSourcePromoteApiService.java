package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.CarSourcePromoteBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 功能描述：二手车推广相关网络服务类
 */
public interface CarSourcePromoteApiService {

    /**
     * 获取推广管理数据
     *
     * @param managerPromotePath
     * @param body
     */
    @POST
    g<BaseBean<CarSourcePromoteBean>> getPromotData(@Url String managerPromotePath, @Body v body);

    /**
     * 取消预约刷新
     *
     * @param cancelReservedRefresh
     * @param body
     */
    @POST
    g<BaseBean<String>> cancelWaitRefresh(@Url String cancelReservedRefresh, @Body v body);

    /**
     * 取消置顶
     *
     * @param cancelBookTop
     * @param body
     */
    @POST
    g<BaseBean<String>> cancelCarTop(@Url String cancelBookTop, @Body v body);

    /**
     * 获取刷新预约数据
     *
     * @param refreshWait
     * @param body
     */
    @POST
    g<BaseBean<CarSourcePromoteBean>> getRefreshWaitData(@Url String refreshWait, @Body v body);

    /**
     * Shares CarSourcePromoteBean as its response type with getPromotData and getRefreshWaitData,
     * so a change to that bean affects all three calls.
     */
    @POST
    g<BaseBean<CarSourcePromoteBean>> getInitCarTopData(@Url String initCarTop, @Body v body);

}
