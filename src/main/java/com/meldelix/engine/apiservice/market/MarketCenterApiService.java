/*
 * Retrofit POST calls for the market center: treasure-chest data, a MarketSpy list, a
 * MarketMyDiary record and MarketMaterialBean items. All four take a Cache-Control header value
 * plus the endpoint URL and request body, so the caller sets the caching directive per request.
 */
package com.meldelix.engine.apiservice.market;

import com.mivanix.partner.bean.MarketMaterialBean;
import com.mivanix.partner.bean.MarketMyDiary;
import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * In every method a null cacheControl drops the header entirely; an absolute url bypasses the
 * Retrofit base URL, while a relative one is resolved against it.
 */
public interface MarketCenterApiService {
    /**
     * 获取市场宝盒 宝盒数据
     *
     * @param cacheControl
     * @param url
     * @return
     */
    @POST
    Observable<BaseBean<MarketTreasureChestAllData>> getTreasureChestList(@Header("Cache-Control") String cacheControl, @Url String url, @Body RequestBody RequestBody);

    /**
     * 获取监视中心列表
     *
     * @return
     */
    @POST
    Observable<BaseBean<List<MarketSpy>>> getSpyList(@Header("Cache-Control") String cacheControl, @Url String url, @Body RequestBody RequestBody);

    /**
     * 获取我的日程
     *
     * @return
     */
    @POST
    Observable<BaseBean<MarketMyDiary>> getMyDiary(@Header("Cache-Control") String cacheControl, @Url String url, @Body RequestBody RequestBody);

    /**
     * 获取素材
     *
     * @return
     */
    @POST
    Observable<BaseBean<List<MarketMaterialBean>>> getNewMkM(@Header("Cache-Control") String cacheControl, @Url String url, @Body RequestBody RequestBody);
}
