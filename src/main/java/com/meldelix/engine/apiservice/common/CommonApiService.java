/*
 * Gathers unrelated Retrofit endpoints used across the app, covering SMS, QR codes, card creation
 * and editing, call records, update settings and picture download. Every method takes its URL at
 * call time through @Url, so the interface holds no paths. The POST methods send a RequestBody
 * built by the caller. All methods except the download return a BaseBean envelope through an
 * RxJava Observable that sends no request until it is subscribed.
 */
package com.meldelix.engine.apiservice.common;

import com.mivanix.partner.bean.IMBuildCardResponseBean;
import com.mivanix.partner.bean.MergeCardBean;
import com.mivanix.partner.bean.PhoneBuildCardResponseBean;
import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.UpdateBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CommonApiService {

    @POST
    Observable<BaseBean<List<SmsItemBean>>> GetMobileSmsList(@Url String url, @Body RequestBody body);


    /**
     * The payload is a list of string-to-string maps, so callers read fields by key instead of
     * through a typed bean.
     */
    @POST
    Observable<BaseBean<List<Map<String, String>>>> getQrCode(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<String>> getSmsState(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<String>> cancelCreateCard(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<Map<String, String>>> scanToShop(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<PhoneBuildCardResponseBean>> phoneCreateCard(@Url String url, @Body RequestBody body);

    /**
     * 根据电话查找录音
     */
    @POST
    Observable<BaseBean<Map<String, String>>> getPhoneRecordAudio(@Url String url, @Body RequestBody body);

    /**
     * 考核-拨号记录-获取拨号电话 拨号后请求
     */
    @POST
    Observable<BaseBean<Map<String, String>>> getCallCustomerPhone(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<IMBuildCardResponseBean>> imCreateCard(@Url String url, @Body RequestBody body);

    /**
     * 手机端编辑手机号
     */
    @POST
    Observable<BaseBean<IMBuildCardResponseBean>> editCardPhone(@Url String url, @Body RequestBody body);

    /**
     * 合并聊天卡片
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<MergeCardBean>> mergeCard(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<UpdateBean>> getUpdateConfig(@Url String url, @Body RequestBody body);

    @GET
    Observable<ResponseBody> downloadPicture(@Url String url);
}
