package com.meldelix.engine.apiservice.market;

import com.mivanix.partner.bean.MarketMaterialBean;
import com.mivanix.partner.bean.MarketMyDiary;
import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import java.util.List;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Every call here sends a Cache-Control header chosen by the caller, so one endpoint can be read
 * fresh or from cache per call.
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
    g<BaseBean<MarketTreasureChestAllData>> getTreasureChestList(@Header("Cache-Control") String cacheControl, @Url String url, @Body v RequestBody);

    /**
     * 获取监视中心列表
     *
     * @return
     */
    @POST
    g<BaseBean<List<MarketSpy>>> getSpyList(@Header("Cache-Control") String cacheControl, @Url String url, @Body v RequestBody);

    /**
     * 获取我的日程
     *
     * @return
     */
    @POST
    g<BaseBean<MarketMyDiary>> getMyDiary(@Header("Cache-Control") String cacheControl, @Url String url, @Body v RequestBody);

    /**
     * 获取素材
     *
     * @return
     */
    @POST
    g<BaseBean<List<MarketMaterialBean>>> getNewMkM(@Header("Cache-Control") String cacheControl, @Url String url, @Body v RequestBody);
}
