/*
 * Retrofit calls for promoting a car source: loading promotion data, the reserved-refresh and
 * pin-to-top screens, and cancelling either. The three loading calls share CarSourcePromoteBean as
 * their result, while the two cancel calls return only a String. Each posts a caller-built body to
 * a URL given per call.
 */
package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.CarSourcePromoteBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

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
    Observable<BaseBean<CarSourcePromoteBean>> getPromotData(@Url String managerPromotePath, @Body RequestBody body);

    /**
     * 取消预约刷新
     *
     * @param cancelReservedRefresh
     * @param body
     */
    @POST
    Observable<BaseBean<String>> cancelWaitRefresh(@Url String cancelReservedRefresh, @Body RequestBody body);

    /**
     * 取消置顶
     *
     * @param cancelBookTop
     * @param body
     */
    @POST
    Observable<BaseBean<String>> cancelCarTop(@Url String cancelBookTop, @Body RequestBody body);

    /**
     * 获取刷新预约数据
     *
     * @param refreshWait
     * @param body
     */
    @POST
    Observable<BaseBean<CarSourcePromoteBean>> getRefreshWaitData(@Url String refreshWait, @Body RequestBody body);

    /**
     * Loads pin-to-top data into the same CarSourcePromoteBean used by getPromotData and
     * getRefreshWaitData, so callers must read only the fields this screen fills.
     */
    @POST
    Observable<BaseBean<CarSourcePromoteBean>> getInitCarTopData(@Url String initCarTop, @Body RequestBody body);

}
