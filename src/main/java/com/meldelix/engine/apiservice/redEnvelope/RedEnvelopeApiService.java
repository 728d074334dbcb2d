package com.meldelix.engine.apiservice.redEnvelope;

import com.mivanix.partner.bean.RedEnvelopeWrapBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RedEnvelopeApiService {
    /**
     * @param fetchUrl
     * @description:获取列表红包数量
     */
    @POST
    g<BaseBean<RedEnvelopeWrapBean>> FetchRedEnvelope(@Url String fetchUrl, @Body v requestCommonInfo);

    /**
     * @param GetUrl
     * @des: 获取红包弹框
     */
    @POST
    g<BaseBean<RedEnvelopeWrapBean>> GetRedEnvelope(@Url String GetUrl, @Body v requestCommonInfo);
}
