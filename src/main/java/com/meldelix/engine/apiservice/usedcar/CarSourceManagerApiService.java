package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.FilterDasAccountBean;
import com.mivanix.partner.bean.usedcar.ShowCarsourceInitBean;
import com.mivanix.partner.bean.usedcar.UsedCarDasAccount;
import com.mivanix.partner.bean.usedcar.UsedCarFilterConditions;
import com.mivanix.partner.bean.usedcar.UsedCarHandleRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarRefuseRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarSourceListBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 功能描述：二手车车源管理中的POST网络请求
 */
public interface CarSourceManagerApiService {

    /**
     * 获取车源列表
     *
     * @param sourceListUrl
     * @param body
     */
    @POST
    Observable<BaseBean<UsedCarSourceListBean>> getCarSourceList(@Url String sourceListUrl, @Body RequestBody body);

    /**
     * 获取设置展厅页数据
     *
     * @param showCarsourceUrl
     * @param body
     */
    @POST
    Observable<BaseBean<ShowCarsourceInitBean>> showCarsourceInit(@Url String showCarsourceUrl, @Body RequestBody body);

    /**
     * 设置展厅页
     *
     * @param setCarsourceUrl
     * @param body
     */
    @POST
    Observable<BaseBean<String>> setShowCar(@Url String setCarsourceUrl, @Body RequestBody body);

    /**
     * 获取销售顾问列表
     *
     * @param accountUrl
     * @param body
     */
    @POST
    Observable<BaseBean<List<UsedCarDasAccount>>> getDasAccountList(@Url String accountUrl, @Body RequestBody body);

    /**
     * 获取筛选条件，销售顾问列表
     *
     * @param conditionUrl
     * @param body
     */
    @POST
    Observable<BaseBean<UsedCarFilterConditions>> getFilterConditions(@Url String conditionUrl, @Body RequestBody body);

    /**
     * 车源发布
     *
     * @param publishUrl
     * @param body
     */
    @POST
    Observable<BaseBean<String>> doPublishCar(@Url String publishUrl, @Body RequestBody body);

    /**
     * 分配销售顾问
     *
     * @param assignUrl
     * @param body
     */
    @POST
    Observable<BaseBean<String>> doAssignFollower(@Url String assignUrl, @Body RequestBody body);

    /**
     * 车源下架
     *
     * @param takeOffUrl
     * @param body
     */
    @POST
    Observable<BaseBean<UsedCarHandleRetBean>> doTakeOffCar(@Url String takeOffUrl, @Body RequestBody body);

    /**
     * 车源取消预定
     *
     * @param cancelReserve
     * @param body
     */
    @POST
    Observable<BaseBean<String>> doCancelBookCar(@Url String cancelReserve, @Body RequestBody body);

    /**
     * 车源卖车
     *
     * @param sellCar
     * @param body
     */
    @POST
    Observable<BaseBean<UsedCarHandleRetBean>> doSaleCar(@Url String sellCar, @Body RequestBody body);

    /**
     * 车源预定
     *
     * @param bookCar
     * @param body
     */
    @POST
    Observable<BaseBean<UsedCarHandleRetBean>> doBookCar(@Url String bookCar, @Body RequestBody body);

    /**
     * 车源删除
     *
     * @param deleteCar
     * @param body
     */
    @POST
    Observable<BaseBean<UsedCarHandleRetBean>> doDeleteCar(@Url String deleteCar, @Body RequestBody body);

    /**
     * 车源存草稿
     *
     * @param draftCar
     * @param body
     */
    @POST
    Observable<BaseBean<String>> doDraftCar(@Url String draftCar, @Body RequestBody body);

    /**
     * 获取DAS账号列表
     *
     * @param DASAccountList
     * @param body
     */
    @POST
    Observable<BaseBean<List<FilterDasAccountBean>>> getFilterDasAccount(@Url String DASAccountList, @Body RequestBody body);

    /**
     * 获取拒绝理由筛选条件列表
     *
     * @param reasonList
     * @param body
     */
    @POST
    Observable<BaseBean<UsedCarRefuseRetBean>> getRefuseReason(@Url String reasonList, @Body RequestBody body);

}
