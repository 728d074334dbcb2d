package com.meldelix.engine.apiservice.insurance;

import com.mivanix.partner.bean.insurance.QuoteCompanyListBean;
import com.mivanix.partner.bean.insurance.QuoteDetailBean;
import com.mivanix.partner.bean.insurance.QuoteRecord;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit endpoints for quote records. Every call is a POST to the URL supplied by the caller.
 */
public interface QuoteRecordApi {

    @POST
    g<BaseBean<QuoteRecord>> getPriceList(@Url String url, @Body v body);

    @POST
    g<BaseBean<QuoteCompanyListBean>> getQuoteCompany(@Url String url, @Body v requestDataBody);

    /**
     * The reply is only a String, so callers check the outcome through BaseBean.
     */
    @POST
    g<BaseBean<String>> gotoOfferPrice(@Url String url, @Body v requestDataBody);


    /**
     * This QuoteDetailBean comes from the bean.insurance package, not the vehicleDetail package
     * used by QuoteCompApiService.
     */
    @POST
    g<BaseBean<QuoteDetailBean>> getPriceDetail(@Url String url, @Body v body);
}
