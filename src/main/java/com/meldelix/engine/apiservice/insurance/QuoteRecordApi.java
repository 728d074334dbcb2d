/*
 * Retrofit POST calls for quote records: listing prices, fetching quoting companies, submitting an
 * offer, and loading the detail for one price. The caller passes each endpoint URL and request
 * body.
 */
package com.meldelix.engine.apiservice.insurance;

import com.mivanix.partner.bean.insurance.QuoteCompanyListBean;
import com.mivanix.partner.bean.insurance.QuoteDetailBean;
import com.mivanix.partner.bean.insurance.QuoteRecord;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface QuoteRecordApi {

    @POST
    Observable<BaseBean<QuoteRecord>> getPriceList(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<QuoteCompanyListBean>> getQuoteCompany(@Url String url, @Body RequestBody requestDataBody);

    @POST
    Observable<BaseBean<String>> gotoOfferPrice(@Url String url, @Body RequestBody requestDataBody);


    /**
     * The QuoteDetailBean here is imported from the insurance bean package, and it is a different
     * class from the one QuoteCompApiService returns under the same name.
     */
    @POST
    Observable<BaseBean<QuoteDetailBean>> getPriceDetail(@Url String url, @Body RequestBody body);
}
