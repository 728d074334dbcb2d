/*
 * Retrofit contract for personal data: sign-in, auth control, home list items, sales data and
 * sharing, profile, labels, session settings, apply counts, head images, signature and order
 * summaries. Every method is a POST addressed by a caller-supplied @Url, most also send a prebuilt
 * RequestBody, and each returns an Observable that fires one request per subscription.
 */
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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 用户日签相关的接口
 */

public interface PersionalApiService {
    /**
     * Returns a SignRet; EveryDaySignApiService has a separate sign call with an EveryDaySignBean
     * result.
     */
    @POST
    Observable<BaseBean<SignRet>> doSign(@Url String url, @Body RequestBody RequestBody);

    @POST
    Observable<BaseBean<AuthControlBean>> getAuthControl(@Url String url);

    // 获取首页列表
    @POST
    Observable<BaseBean<List<MineItemBean>>> getHomePageList(@Url String url, @Body RequestBody RequestBody);

    // 根据类别获取 晓车好物分享模块
    @POST
    Observable<BaseBean<List<SalesResultListBean>>> getSaleData(@Url String url, @Body RequestBody RequestBody);

    // 根据类别获取 分享消息体
    @POST
    Observable<BaseBean<String>> getSharedMsg(@Url String url, @Body RequestBody RequestBody);

    // 分享 成功回调
    @POST
    Observable<BaseBean<RequestSuccessBean>> insertShareInfo(@Url String url, @Body RequestBody RequestBody);

    @POST
    Observable<BaseBean<String>> appleForSale(@Url String url, @Body RequestBody RequestBody);

    /**
     * Body-less like getAuthControl; only the URL varies per call.
     */
    @POST
    Observable<BaseBean<PersionalBean>> getPersionalData(@Url String url);


    /**
     * saveMarks returns a string, while addMark below returns a LableMarkBean.
     */
    @POST
    Observable<BaseBean<String>> saveMarks(@Url String url, @Body RequestBody RequestBody);


    @POST
    Observable<BaseBean<String>> setSessionSetting(@Url String url, @Body RequestBody RequestBody);

    /**
     * Also body-less; the labels come back as one PersionalMarksBean.
     */
    @POST
    Observable<BaseBean<PersionalMarksBean>> getListMarks(@Url String url);

    @POST
    Observable<BaseBean<UserAppCountBean>> getUserApplyCount(@Url String url, @Body RequestBody RequestBody);

    @POST
    Observable<BaseBean<UpLoadResponse>> updateHeadImgs(@Url String url, @Body RequestBody RequestBody);

    @POST
    Observable<BaseBean<LableMarkBean>> addMark(@Url String url, @Body RequestBody RequestBody);

    @POST
    Observable<BaseBean<String>> updateSignature(@Url String url, @Body RequestBody RequestBody);

    // 获取我的成交
    @POST
    Observable<BaseBean<SalesResultActiveOrders>> getActiveOrders(@Url String url, @Body RequestBody RequestBody);

    // 获取我的交车成交
    @POST
    Observable<BaseBean<SalesResultApproveOrders>> getApproveOrders(@Url String url, @Body RequestBody RequestBody);
}
