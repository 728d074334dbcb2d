/*
 * Two Retrofit POST calls: one returns an ECurrencyTask detail record, the other a list of
 * strings; both take the URL and body from the caller.
 */
package com.meldelix.engine.apiservice.mine;

import com.mivanix.partner.bean.ECurrencyTask;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ECurrencyInfoApiService {

    /*车市币详情*/
    @POST
    Observable<BaseBean<ECurrencyTask>> getEcoinDetails(@Url String url, @Body RequestBody body);

    /*翻译G7*/
    @POST
    Observable<BaseBean<List<String>>> getAutoLogin(@Url String url, @Body RequestBody body);
}
