/*
 * Declares Retrofit POST calls for red-envelope data. Each call takes its full endpoint URL at
 * call time through @Url and a prebuilt RequestBody, and emits the parsed BaseBean response
 * through an RxJava Observable.
 */
package com.meldelix.engine.apiservice.redEnvelope;

import com.mivanix.partner.bean.RedEnvelopeWrapBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RedEnvelopeApiService {
    /**
     * @param fetchUrl
     * @description:获取列表红包数量
     */
    @POST
    Observable<BaseBean<RedEnvelopeWrapBean>> FetchRedEnvelope(@Url String fetchUrl, @Body RequestBody requestCommonInfo);

    /**
     * @param GetUrl
     * @des: 获取红包弹框
     */
    @POST
    Observable<BaseBean<RedEnvelopeWrapBean>> GetRedEnvelope(@Url String GetUrl, @Body RequestBody requestCommonInfo);
}
