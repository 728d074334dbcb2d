/*
 * Declares a Retrofit endpoint that posts a prebuilt request body to a URL the caller supplies,
 * and emits the reply wrapped in BaseBean as an RxJava Observable.
 */
package com.meldelix.engine.apiservice.im;

import com.mivanix.partner.bean.imbean.ImSendDiscountBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ImSendDiscountService {

    @POST
    Observable<BaseBean<ImSendDiscountBean>>  isJoinActivity(@Url String url, @Body RequestBody requestDataBody);
}
