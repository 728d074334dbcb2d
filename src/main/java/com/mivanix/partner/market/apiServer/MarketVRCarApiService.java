/*
 * Retrofit service with one POST call that takes a full request URL and a raw body and emits the
 * list of VR car brands wrapped in BaseNewNetBean.
 */
package com.mivanix.partner.market.apiServer;

import com.mivanix.partner.bean.homepage.MarketVRCarBrand;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MarketVRCarApiService {

    /**
     * 获取VR车列表
     */
    @POST
    Observable<BaseNewNetBean<List<MarketVRCarBrand>>> getVRCarList(@Url String url, @Body RequestBody request);

}
