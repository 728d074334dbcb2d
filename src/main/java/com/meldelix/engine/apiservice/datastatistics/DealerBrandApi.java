/*
 * Declares a single Retrofit call that posts a caller-built RequestBody to a caller-supplied URL
 * and emits the in-store brand statistics as DealerBrandWrapBean wrapped in BaseBean.
 */
package com.meldelix.engine.apiservice.datastatistics;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.homepage.homepage.datastatistics.DealerBrandWrapBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface DealerBrandApi {
    /**
     * 获取店品牌内数据
     */
    @POST
    Observable<BaseBean<DealerBrandWrapBean>> getDealerBrandList(@Url String url, @Body RequestBody body);

}
