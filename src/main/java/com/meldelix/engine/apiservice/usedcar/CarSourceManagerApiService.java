package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.FilterDasAccountBean;
import com.mivanix.partner.bean.usedcar.ShowCarsourceInitBean;
import com.mivanix.partner.bean.usedcar.UsedCarDasAccount;
import com.mivanix.partner.bean.usedcar.UsedCarFilterConditions;
import com.mivanix.partner.bean.usedcar.UsedCarHandleRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarRefuseRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarSourceListBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import java.util.List;

import okhttp3.v;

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
    g<BaseBean<UsedCarSourceListBean>> getCarSourceList(@Url String sourceListUrl, @Body v body);

    /**
     * 获取设置展厅页数据
     *
     * @param showCarsourceUrl
     * @param body
     */
    @POST
    g<BaseBean<ShowCarsourceInitBean>> showCarsourceInit(@Url String showCarsourceUrl, @Body v body);

    /**
     * 设置展厅页
     *
     * @param setCarsourceUrl
     * @param body
     */
    @POST
    g<BaseBean<String>> setShowCar(@Url String setCarsourceUrl, @Body v body);

    /**
     * 获取销售顾问列表
     *
     * @param accountUrl
     * @param body
     */
    @POST
    g<BaseBean<List<UsedCarDasAccount>>> getDasAccountList(@Url String accountUrl, @Body v body);

    /**
     * 获取筛选条件，销售顾问列表
     *
     * @param conditionUrl
     * @param body
     */
    @POST
    g<BaseBean<UsedCarFilterConditions>> getFilterConditions(@Url String conditionUrl, @Body v body);

    /**
     * 车源发布
     *
     * @param publishUrl
     * @param body
     */
    @POST
    g<BaseBean<String>> doPublishCar(@Url String publishUrl, @Body v body);

    /**
     * 分配销售顾问
     *
     * @param assignUrl
     * @param body
     */
    @POST
    g<BaseBean<String>> doAssignFollower(@Url String assignUrl, @Body v body);

    /**
     * 车源下架
     *
     * @param takeOffUrl
     * @param body
     */
    @POST
    g<BaseBean<UsedCarHandleRetBean>> doTakeOffCar(@Url String takeOffUrl, @Body v body);

    /**
     * 车源取消预定
     *
     * @param cancelReserve
     * @param body
     */
    @POST
    g<BaseBean<String>> doCancelBookCar(@Url String cancelReserve, @Body v body);

    /**
     * 车源卖车
     *
     * @param sellCar
     * @param body
     */
    @POST
    g<BaseBean<UsedCarHandleRetBean>> doSaleCar(@Url String sellCar, @Body v body);

    /**
     * 车源预定
     *
     * @param bookCar
     * @param body
     */
    @POST
    g<BaseBean<UsedCarHandleRetBean>> doBookCar(@Url String bookCar, @Body v body);

    /**
     * 车源删除
     *
     * @param deleteCar
     * @param body
     */
    @POST
    g<BaseBean<UsedCarHandleRetBean>> doDeleteCar(@Url String deleteCar, @Body v body);

    /**
     * 车源存草稿
     *
     * @param draftCar
     * @param body
     */
    @POST
    g<BaseBean<String>> doDraftCar(@Url String draftCar, @Body v body);

    /**
     * 获取DAS账号列表
     *
     * @param DASAccountList
     * @param body
     */
    @POST
    g<BaseBean<List<FilterDasAccountBean>>> getFilterDasAccount(@Url String DASAccountList, @Body v body);

    /**
     * 获取拒绝理由筛选条件列表
     *
     * @param reasonList
     * @param body
     */
    @POST
    g<BaseBean<UsedCarRefuseRetBean>> getRefuseReason(@Url String reasonList, @Body v body);

}
