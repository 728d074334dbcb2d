package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.BusinessFilterConditions;
import com.mivanix.partner.bean.usedcar.CarSourceIdBean;
import com.mivanix.partner.bean.usedcar.ShopUser;
import com.mivanix.partner.bean.usedcar.UsedCarBusiness;
import com.mivanix.partner.bean.usedcar.UsedCarBusinessListBean;
import com.mivanix.partner.bean.usedcar.UsedCarValidity;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import java.util.ArrayList;
import java.util.List;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CarSourceBusinessApiService {

    @POST
    g<BaseBean<UsedCarBusinessListBean>> getBusinessList(@Url String businessList, @Body v requestCommonInfo);

    @POST
    g<BaseBean<BusinessFilterConditions>> getFilterConditions(@Url String businessFilterConditions, @Body v requestCommonInfo);

    /**
     * The payload comes back as a plain String inside BaseBean rather than a bean, so callers read
     * the value directly.
     */
    @POST
    g<BaseBean<String>> getRealNumber(@Url String businessRealNumber, @Body v requestCommonInfo);

    @POST
    g<BaseBean<List<ShopUser>>> getShopUsers(@Url String businessShopUsers, @Body v requestCommonInfo);

    @POST
    g<BaseBean<String>> leadCall(@Url String businessLeadCall, @Body v requestCommonInfo);

    /**
     * Responses are wrapped in BaseBean and emitted through an io.reactivex g stream, which does
     * nothing until subscribed.
     */
    @POST
    g<BaseBean<CarSourceIdBean>> getCarSourceId(@Url String businessGetCarsourceId, @Body v requestCommonInfo);

    /**
     * Unlike the other endpoints here, this one returns a single UsedCarBusiness rather than a
     * list or string.
     */
    @POST
    g<BaseBean<UsedCarBusiness>> getUsedCarOrdersInfo(@Url String businessGetOrdersInfo, @Body v requestCommonInfo);

    /**
     * 获取有效期数据
     */
    @POST
    g<BaseBean<ArrayList<UsedCarValidity>>> loadValidity(@Url String loadValidity, @Body v validity);

    /**
     * 保存有效期设置
     */
    @POST
    g<BaseBean<String>> saveValidity(@Url String url, @Body v validity);
}
