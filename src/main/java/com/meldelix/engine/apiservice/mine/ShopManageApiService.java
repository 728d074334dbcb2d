/*
 * Single Retrofit POST call that fetches a ShopManageBean, with the endpoint URL and request body
 * supplied by the caller.
 */
package com.meldelix.engine.apiservice.mine;

import com.mivanix.partner.bean.mine.ShopManageBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ShopManageApiService {

    @POST
    Observable<BaseBean<ShopManageBean>> getShopMange(@Url String url, @Body RequestBody requestBody);

}
