package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.UsedCarAssignAccount;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerInfo;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 功能描述：二手车客户列表相关接口
 */
public interface UsedCarCustomerListApiService {

    /**
     * 客户列表
     * @param customerList
     * @param sourceListInfo
     */
    @POST
    Observable<BaseBean<List<UsedCarCustomerInfo>>> getCustomerList(@Url String customerList, @Body RequestBody sourceListInfo);

    /**
     * 获取DAS账号列表
     * @param customerDasAccountList
     * @param dasAccountList
     */
    @POST
    Observable<BaseBean<List<UsedCarAssignAccount>>> getDasAccountList(@Url String customerDasAccountList, @Body RequestBody dasAccountList);

    /**
     * 刷新潜客
     * @param customerRefresh
     * @param refreshInfo
     */
    @POST
    Observable<BaseBean<UsedCarCustomerInfo>> getRefreshCardInfo(@Url String customerRefresh, @Body RequestBody refreshInfo);

}
