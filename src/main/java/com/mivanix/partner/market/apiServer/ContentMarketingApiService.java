/*
 * Retrofit service with one POST call that takes a full request URL and a raw body and emits the
 * account authentication result wrapped in BaseNewNetBean.
 */
package com.mivanix.partner.market.apiServer;

import com.mivanix.partner.bean.ContentMarketAuthentication;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ContentMarketingApiService {

    /**
     * 账号验证
     */
    @POST
    Observable<BaseNewNetBean<ContentMarketAuthentication>> checkAuthentication(@Url String url, @Body RequestBody request);

}
