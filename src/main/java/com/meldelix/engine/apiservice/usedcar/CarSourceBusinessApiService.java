/*
 * Retrofit calls behind the used-car business screens: list and filter conditions, number and call
 * lookups, shop users, car-source id, order info and validity settings. Each method posts a
 * RequestBody to a URL supplied per call, and nothing runs until the returned Observable is
 * subscribed.
 */
package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.BusinessFilterConditions;
import com.mivanix.partner.bean.usedcar.CarSourceIdBean;
import com.mivanix.partner.bean.usedcar.ShopUser;
import com.mivanix.partner.bean.usedcar.UsedCarBusiness;
import com.mivanix.partner.bean.usedcar.UsedCarBusinessListBean;
import com.mivanix.partner.bean.usedcar.UsedCarValidity;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CarSourceBusinessApiService {

    /**
     * Returns the list bean for the business screen; what is listed depends only on what the
     * caller encodes in the body.
     */
    @POST
    Observable<BaseBean<UsedCarBusinessListBean>> getBusinessList(@Url String businessList, @Body RequestBody requestCommonInfo);

    /**
     * Loads the options the business list can be filtered by.
     */
    @POST
    Observable<BaseBean<BusinessFilterConditions>> getFilterConditions(@Url String businessFilterConditions, @Body RequestBody requestCommonInfo);

    /**
     * The number arrives as a bare String payload inside BaseBean.
     */
    @POST
    Observable<BaseBean<String>> getRealNumber(@Url String businessRealNumber, @Body RequestBody requestCommonInfo);

    /**
     * Reply is parsed as a List of ShopUser.
     */
    @POST
    Observable<BaseBean<List<ShopUser>>> getShopUsers(@Url String businessShopUsers, @Body RequestBody requestCommonInfo);

    /**
     * Posts a call request; the only result is a String payload.
     */
    @POST
    Observable<BaseBean<String>> leadCall(@Url String businessLeadCall, @Body RequestBody requestCommonInfo);

    /**
     * Looks up an id, returned wrapped in CarSourceIdBean.
     */
    @POST
    Observable<BaseBean<CarSourceIdBean>> getCarSourceId(@Url String businessGetCarsourceId, @Body RequestBody requestCommonInfo);

    /**
     * Fetches order information parsed into a UsedCarBusiness bean.
     */
    @POST
    Observable<BaseBean<UsedCarBusiness>> getUsedCarOrdersInfo(@Url String businessGetOrdersInfo, @Body RequestBody requestCommonInfo);

    /**
     * 获取有效期数据
     */
    @POST
    Observable<BaseBean<ArrayList<UsedCarValidity>>> loadValidity(@Url String loadValidity, @Body RequestBody validity);

    /**
     * 保存有效期设置
     */
    @POST
    Observable<BaseBean<String>> saveValidity(@Url String url, @Body RequestBody validity);
}
