/*
 * Retrofit calls used while publishing or editing a car source: model default config, date
 * calculation, new-car price lookup, form data, certification list, VIN photo upload, draft
 * saving, loading a draft or existing car for editing, and the final submit. The three lookups
 * share UsedCarCommonDataBean as their result. saveDraftCarSource and getEditCarInfoData share
 * SendCarInfoBean, so a saved draft and a loaded one have the same shape. Each method posts a
 * caller-built body to a URL given per call, and nothing runs until the Observable is subscribed.
 */
package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.CommonCurrencyBean;
import com.mivanix.partner.bean.usedcar.InitSendCaSourceBean;
import com.mivanix.partner.bean.usedcar.SendCarInfoBean;
import com.mivanix.partner.bean.usedcar.UsedCarCommonDataBean;
import com.mivanix.partner.bean.usedcar.UsedCarHandleRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarVinBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 功能描述：发布车源的POST网络请求
 */
public interface PushOrCarSourceApiService {

    /**
     * 车型默认配置
     *
     * @param autoConfigUrl
     * @param body
     */
    @POST
    Observable<BaseBean<UsedCarCommonDataBean>> getAutoConfig(@Url String autoConfigUrl, @Body RequestBody body);

    /**
     * 车龄计算
     *
     * @param setoffDateCalculationUrl
     * @param body
     */
    @POST
    Observable<BaseBean<UsedCarCommonDataBean>> getDateCalculationByLicensePlateDate(@Url String setoffDateCalculationUrl, @Body RequestBody body);

    /**
     * 新车价抓取
     *
     * @param startCarPriceUrl
     * @param body
     */
    @POST
    Observable<BaseBean<UsedCarCommonDataBean>> getCarSourceStartCarPrice(@Url String startCarPriceUrl, @Body RequestBody body);


    /**
     * Returns an InitSendCaSourceBean, the only method here with that result type; the URL and
     * body are passed through from the caller unchanged.
     */
    @POST
    Observable<BaseBean<InitSendCaSourceBean>> getSecondCarData(@Url String secondCarDataUrl, @Body RequestBody body);


    /**
     * 获取车源发布页认证列表数据
     *
     * @param carSourceCertificationsUrl
     * @param body
     */
    @POST
    Observable<BaseBean<CommonCurrencyBean>> getCommonCurrencyData(@Url String carSourceCertificationsUrl, @Body RequestBody body);

    /**
     * 车源上传VIN
     *
     * @param vinPhotoUrl
     * @param body
     */
    @POST
    Observable<BaseBean<UsedCarVinBean>> upLoadVinPhoto(@Url String vinPhotoUrl, @Body RequestBody body);

    /**
     * 存草稿
     *
     * @param saveDraftCarSourceUrl
     * @param body
     */
    @POST
    Observable<BaseBean<SendCarInfoBean>> saveDraftCarSource(@Url String saveDraftCarSourceUrl, @Body RequestBody body);

    /**
     * 获取草稿详情或车源详情，编辑车源界面
     *
     * @param carSourceInfoUrl
     * @param body
     */
    @POST
    Observable<BaseBean<SendCarInfoBean>> getEditCarInfoData(@Url String carSourceInfoUrl, @Body RequestBody body);

    /**
     * 发布或更新车源
     *
     * @param submitUsedCarDataUrl
     * @param body
     */
    @POST
    Observable<BaseBean<UsedCarHandleRetBean>> submitUsedCarData(@Url String submitUsedCarDataUrl, @Body RequestBody body);
}
