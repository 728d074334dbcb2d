package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.InitOutlandShowBean;
import com.mivanix.partner.bean.usedcar.OutlandShowDetailBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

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
    g<BaseBean<InitOutlandShowBean>> initOutlandShow(@Url String initOutlandShowUrl, @Body v body);

    /**
     * 加载外地车州展默认数据
     *
     * @param calculationOutlandShow
     * @param body
     */
    @POST
    g<BaseBean<String>> calculationOutlandShow(@Url String calculationOutlandShow, @Body v body);

    /**
     * 判断车源是否能加入车州展
     *
     * @param judgeOutlandShow
     * @param body
     */
    @POST
    g<BaseBean<String>> judgeOutlandShow(@Url String judgeOutlandShow, @Body v body);

    /**
     * 外地车州展设置
     *
     * @param setOutlandShow
     * @param body
     */
    @POST
    g<BaseBean<String>> setOutlandShow(@Url String setOutlandShow, @Body v body);

    /**
     * 取消州展
     *
     * @param cancelOutlandShow
     * @param body
     */
    @POST
    g<BaseBean<String>> cancelOutlandShow(@Url String cancelOutlandShow, @Body v body);

    /**
     * 获取外地车州展详情
     *
     * @param OutlandShowDetail
     * @param body
     */
    @POST
    g<BaseBean<OutlandShowDetailBean>> getOutlandShowDetail(@Url String OutlandShowDetail, @Body v body);

    /**
     * 进入我要加州展,加载默认查询条件
     *
     * @param initAddOutlandShow
     * @param body
     */
    @POST
    g<BaseBean<InitOutlandShowBean>> initAddOutlandShow(@Url String initAddOutlandShow, @Body v body);

    /**
     * 将车加入车州展
     *
     * @param addOutlandShow
     * @param body
     */
    @POST
    g<BaseBean<String>> addOutlandShow(@Url String addOutlandShow, @Body v body);

}
