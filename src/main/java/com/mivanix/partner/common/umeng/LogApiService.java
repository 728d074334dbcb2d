/*
 * Retrofit declarations of the POST calls for share logs, web access logs and poster links; each
 * takes the full target URL through @Url and the body as given, and returns an Observable of a
 * BaseBean wrapping its payload type.
 */
package com.mivanix.partner.common.umeng;

import com.mivanix.partner.common.bean.RequestSuccessBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.umeng.PosterShareUrlBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LogApiService {
    /**
     * 点击分享信息成功提交
     */
    @POST
    Observable<BaseBean<RequestSuccessBean>> insertShareInfo(@Url String url, @Body RequestBody jsonRequest);

    /**
     * 分享后请求的提交接口
     */
    @POST
    Observable<BaseBean<String>> getSharedMsg(@Url String url, @Body RequestBody jsonRequest);

    /**
     * 提交页面访问日志
     */
    @POST
    Observable<BaseBean<String>> postWebLog(@Url String url, @Body RequestBody jsonRequest);

    /**
     * 获取海报图片链接
     */
    @POST
    Observable<BaseBean<PosterShareUrlBean>> getPosterImageUrl(@Url String url, @Body RequestBody jsonRequest);

}
