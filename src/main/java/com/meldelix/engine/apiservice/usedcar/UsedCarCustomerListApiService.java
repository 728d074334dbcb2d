package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.UsedCarAssignAccount;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerInfo;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import java.util.List;

import okhttp3.v;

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
    g<BaseBean<List<UsedCarCustomerInfo>>> getCustomerList(@Url String customerList, @Body v sourceListInfo);

    /**
     * 获取DAS账号列表
     * @param customerDasAccountList
     * @param dasAccountList
     */
    @POST
    g<BaseBean<List<UsedCarAssignAccount>>> getDasAccountList(@Url String customerDasAccountList, @Body v dasAccountList);

    /**
     * 刷新潜客
     * @param customerRefresh
     * @param refreshInfo
     */
    @POST
    g<BaseBean<UsedCarCustomerInfo>> getRefreshCardInfo(@Url String customerRefresh, @Body v refreshInfo);

}
