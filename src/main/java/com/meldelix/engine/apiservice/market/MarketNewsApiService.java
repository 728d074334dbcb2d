/*
 * Two Retrofit POST calls for a news feed: one fetches the MarketNewsTabBean tab list, the other
 * the MarketNewsBean items, each given its URL and body by the caller.
 */
package com.meldelix.engine.apiservice.market;

import com.mivanix.partner.bean.MarketNewsBean;
import com.mivanix.partner.bean.MarketNewsTabBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Neither method takes a Cache-Control header, unlike the banner and market-center calls.
 */
public interface MarketNewsApiService {
    //获取晓车快报tab
    @POST
    Observable<BaseBean<List<MarketNewsTabBean>>> getMarketTabList(@Url String url, @Body RequestBody RequestBody);

    //晓车快报news
    @POST
    Observable<BaseBean<List<MarketNewsBean>>> getMarketNewsList(@Url String url, @Body RequestBody RequestBody);
}
