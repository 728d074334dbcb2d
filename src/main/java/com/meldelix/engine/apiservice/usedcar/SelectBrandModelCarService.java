package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.BrandGroup;
import com.mivanix.partner.bean.usedcar.BrandProvinceBean;
import com.mivanix.partner.bean.usedcar.ProvinceCityGroup;
import com.mivanix.partner.bean.usedcar.UsedCarSerialBean;
import com.mivanix.partner.bean.usedcar.UsedCarStyleBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 选择品牌型号
 */

public interface SelectBrandModelCarService {

    /**
     * 获取所有品牌
     *
     * @param usedCarUrl
     * @param body
     */
    @POST
    Observable<BaseBean<List<BrandGroup>>> getBrandList(@Url String usedCarUrl, @Body RequestBody body);

    /**
     * 获取所有省份
     *
     * @param getProvinceCityListUrl
     * @param body
     */
    @POST
    Observable<BaseBean<List<ProvinceCityGroup>>> getProvinceCityList(@Url String getProvinceCityListUrl, @Body RequestBody body);

    /**
     * 品牌车系
     *
     * @param getBrandProvinceSerialList
     * @param body
     */
    @POST
    Observable<BaseBean<List<UsedCarSerialBean>>> getSerialList(@Url String getBrandProvinceSerialList, @Body RequestBody body);

    /**
     * 品牌车型
     *
     * @param getBrandProvinceSerialList
     * @param body
     */
    @POST
    Observable<BaseBean<List<UsedCarStyleBean>>> getStyleList(@Url String getBrandProvinceSerialList, @Body RequestBody body);

    /**
     * 品牌省份车源数量
     *
     * @param getSerialList
     * @param body
     */
    @POST
    Observable<BaseBean<List<BrandProvinceBean>>> getData(@Url String getSerialList, @Body RequestBody body);

}
