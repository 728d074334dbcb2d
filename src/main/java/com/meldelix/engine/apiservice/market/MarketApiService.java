/*
 * Retrofit POST calls for market screens: banners, order counts, market data, poster types and
 * lists, and HotRecommend items. Each takes its endpoint URL and RequestBody from the caller and
 * returns an Observable of a BaseBean wrapper that sends the request only once subscribed.
 */
package com.meldelix.engine.apiservice.market;

import com.mivanix.partner.bean.BannerBean;
import com.mivanix.partner.bean.HotRecommend;
import com.mivanix.partner.bean.MarketData;
import com.mivanix.partner.bean.MarketSaleRankEx;
import com.mivanix.partner.bean.PosterBean;
import com.mivanix.partner.bean.PosterTypeBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Only getBannerList takes a Cache-Control value, which goes out as a request header; when it is
 * null Retrofit omits the header, so each caller picks which caching directive, if any, reaches
 * the HTTP layer.
 */
public interface MarketApiService {

    //获取banner列表
    @POST
    Observable<BaseBean<List<BannerBean>>> getBannerList(@Header("Cache-Control") String cacheControl, @Url String url, @Body RequestBody RequestBody);

    //获取市场订单量、市场流量入口
    @POST
    Observable<BaseBean<MarketSaleRankEx>> getMarketOrder(@Url String url, @Body RequestBody RequestBody);

    //获取市场数据
    @POST
    Observable<BaseBean<MarketData>> getMarketData(@Url String url, @Body RequestBody RequestBody);

    //获取海报剧照标签
    @POST
    Observable<BaseBean<List<PosterTypeBean>>> getPosterType(@Url String url, @Body RequestBody RequestBody);

    //获取海报剧照列表
    @POST
    Observable<BaseBean<List<PosterBean>>> getPosterList(@Url String url, @Body RequestBody RequestBody);

    //提车宣言
    @POST
    Observable<BaseBean<List<HotRecommend>>> getHotRecommendList(@Url String url, @Body RequestBody RequestBody);
}
