package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.InitOutlandShowBean;
import com.mivanix.partner.bean.usedcar.OutlandShowDetailBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 外地车州展相关服务
 */

public interface OutlandShowApiService {
    /**
     * 获取外地车州展筛选页
     *
     * @param initOutlandShowUrl
     * @param body
     */
    @POST
    Observable<BaseBean<InitOutlandShowBean>> initOutlandShow(@Url String initOutlandShowUrl, @Body RequestBody body);

    /**
     * 加载外地车州展默认数据
     *
     * @param calculationOutlandShow
     * @param body
     */
    @POST
    Observable<BaseBean<String>> calculationOutlandShow(@Url String calculationOutlandShow, @Body RequestBody body);

    /**
     * 判断车源是否能加入车州展
     *
     * @param judgeOutlandShow
     * @param body
     */
    @POST
    Observable<BaseBean<String>> judgeOutlandShow(@Url String judgeOutlandShow, @Body RequestBody body);

    /**
     * 外地车州展设置
     *
     * @param setOutlandShow
     * @param body
     */
    @POST
    Observable<BaseBean<String>> setOutlandShow(@Url String setOutlandShow, @Body RequestBody body);

    /**
     * 取消州展
     *
     * @param cancelOutlandShow
     * @param body
     */
    @POST
    Observable<BaseBean<String>> cancelOutlandShow(@Url String cancelOutlandShow, @Body RequestBody body);

    /**
     * 获取外地车州展详情
     *
     * @param OutlandShowDetail
     * @param body
     */
    @POST
    Observable<BaseBean<OutlandShowDetailBean>> getOutlandShowDetail(@Url String OutlandShowDetail, @Body RequestBody body);

    /**
     * 进入我要加州展,加载默认查询条件
     *
     * @param initAddOutlandShow
     * @param body
     */
    @POST
    Observable<BaseBean<InitOutlandShowBean>> initAddOutlandShow(@Url String initAddOutlandShow, @Body RequestBody body);

    /**
     * 将车加入车州展
     *
     * @param addOutlandShow
     * @param body
     */
    @POST
    Observable<BaseBean<String>> addOutlandShow(@Url String addOutlandShow, @Body RequestBody body);

}
