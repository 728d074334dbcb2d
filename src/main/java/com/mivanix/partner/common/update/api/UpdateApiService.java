/*
 * Declares the Retrofit call that POSTs a request body to a URL chosen per call and emits the
 * wrapped update configuration as an RxJava Observable.
 */
package com.mivanix.partner.common.update.api;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.UpdateBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UpdateApiService {

    @POST
    Observable<BaseBean<UpdateBean>> getUpdateConfig(@Url String requestUrl, @Body RequestBody body);

}
