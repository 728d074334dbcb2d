package com.meldelix.engine.apiservice.market;

import com.mivanix.partner.bean.AuthControlBean;
import com.mivanix.partner.bean.LableMarkBean;
import com.mivanix.partner.bean.MineItemBean;
import com.mivanix.partner.bean.PersionalBean;
import com.mivanix.partner.bean.PersionalMarksBean;
import com.mivanix.partner.bean.SalesResultListBean;
import com.mivanix.partner.bean.SignRet;
import com.mivanix.partner.bean.UpLoadResponse;
import com.mivanix.partner.bean.mine.SalesResultActiveOrders;
import com.mivanix.partner.bean.mine.SalesResultApproveOrders;
import com.mivanix.partner.bean.mine.UserAppCountBean;
import com.mivanix.partner.common.bean.RequestSuccessBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import java.util.List;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 用户日签相关的接口
 */

public interface PersionalApiService {
    /**
     * Sign-in call; the reply is read as SignRet.
     */
    @POST
    g<BaseBean<SignRet>> doSign(@Url String url, @Body v RequestBody);

    /**
     * No request body is declared, so this POST carries no body.
     */
    @POST
    g<BaseBean<AuthControlBean>> getAuthControl(@Url String url);

    // 获取首页列表
    @POST
    g<BaseBean<List<MineItemBean>>> getHomePageList(@Url String url, @Body v RequestBody);

    // 根据类别获取 晓车好物分享模块
    @POST
    g<BaseBean<List<SalesResultListBean>>> getSaleData(@Url String url, @Body v RequestBody);

    // 根据类别获取 分享消息体
    @POST
    g<BaseBean<String>> getSharedMsg(@Url String url, @Body v RequestBody);

    // 分享 成功回调
    @POST
    g<BaseBean<RequestSuccessBean>> insertShareInfo(@Url String url, @Body v RequestBody);

    /**
     * The reply payload is read as a plain String.
     */
    @POST
    g<BaseBean<String>> appleForSale(@Url String url, @Body v RequestBody);

    /**
     * Like getAuthControl, this POST declares no request body.
     */
    @POST
    g<BaseBean<PersionalBean>> getPersionalData(@Url String url);


    /**
     * Saves marks; the reply is read as a plain String.
     */
    @POST
    g<BaseBean<String>> saveMarks(@Url String url, @Body v RequestBody);


    /**
     * The reply payload is read as a plain String.
     */
    @POST
    g<BaseBean<String>> setSessionSetting(@Url String url, @Body v RequestBody);

    /**
     * Another POST with no declared body; the reply is read as PersionalMarksBean.
     */
    @POST
    g<BaseBean<PersionalMarksBean>> getListMarks(@Url String url);

    /**
     * The body is sent as given; the reply is read as UserAppCountBean.
     */
    @POST
    g<BaseBean<UserAppCountBean>> getUserApplyCount(@Url String url, @Body v RequestBody);

    /**
     * Posts the given body; the reply is read as UpLoadResponse.
     */
    @POST
    g<BaseBean<UpLoadResponse>> updateHeadImgs(@Url String url, @Body v RequestBody);

    /**
     * A single label is added per call, and the reply is read as LableMarkBean.
     */
    @POST
    g<BaseBean<LableMarkBean>> addMark(@Url String url, @Body v RequestBody);

    /**
     * The reply payload is read as a plain String.
     */
    @POST
    g<BaseBean<String>> updateSignature(@Url String url, @Body v RequestBody);

    // 获取我的成交
    @POST
    g<BaseBean<SalesResultActiveOrders>> getActiveOrders(@Url String url, @Body v RequestBody);

    // 获取我的交车成交
    @POST
    g<BaseBean<SalesResultApproveOrders>> getApproveOrders(@Url String url, @Body v RequestBody);
}
