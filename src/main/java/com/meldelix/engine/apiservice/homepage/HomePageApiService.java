/*
 * Declares the Retrofit calls that feed the home page: intent intelligence, treasure-chest and
 * mini-program entries, dealer and partner data, wake-up card statistics, shop lead, marketing and
 * account details, content menus and used-car lists. Each method posts a caller-built RequestBody
 * to a full URL given at call time and returns an RxJava Observable of the decoded reply. Most
 * replies use the BaseBean envelope, but getContentMarketingMenuList alone uses BaseNewNetBean, so
 * its result is unwrapped differently.
 */
package com.meldelix.engine.apiservice.homepage;

import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.bean.homepage.ArouseInfoBean;
import com.mivanix.partner.bean.homepage.ContentMarketingMenu;
import com.mivanix.partner.bean.usedcar.UsedCarEntry;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.homepage.homepage.bean.homepage.HomePageData;
import com.mivanix.partner.homepage.homepage.bean.homepage.PartnerData;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_account.ShopAccountData;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_leads.ShopLeadsData;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_market.ShopMarketingData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * getTreasureChestList is the only method taking a header. The caller's string is sent as the
 * Cache-Control request header, which an OkHttp cache, if installed, reads when deciding whether
 * to serve a stored response, and Retrofit leaves the header out when the value is null.
 * getPartnerData and getPartnerDataList share a description but differ in reply: a raw String
 * versus a list of PartnerData.
 */
public interface HomePageApiService {
    /**
     * 意向情报
     */
    @POST
    Observable<BaseBean<List<MarketSpy>>> getIntelligenceInfo(@Url String url, @Body RequestBody body);


    /**
     * 获取宝藏数据
     */
    @POST
    Observable<BaseBean<MarketTreasureChestAllData>> getTreasureChestList(@Header("Cache-Control") String cacheControl, @Url
            String url, @Body RequestBody body);

    /**
     * 保存宝藏数据
     */
    @POST
    Observable<BaseBean<Boolean>> setTreasureChestList(@Url String url, @Body RequestBody body);

    /**
     * 获取小程序列表
     */
    @POST
    Observable<BaseBean<List<MarketTreasureChest>>> getSmartAppList(@Url String url, @Body RequestBody body);

    /**
     * 获取经销商商户数据
     */
    @POST
    Observable<BaseBean<HomePageData>> getHomePageData(@Url String url, @Body RequestBody body);

    /**
     * 获取经销商认证数据
     */
    @POST
    Observable<BaseBean<String>> getPartnerData(@Url String url, @Body RequestBody body);

    /**
     * 获取经销商认证数据(列表)
     */
    @POST
    Observable<BaseBean<List<PartnerData>>> getPartnerDataList(@Url String url, @Body RequestBody body);

    /**
     * 获取唤醒卡片统计
     */
    @POST
    Observable<BaseBean<ArouseInfoBean>> getArouseInfo(@Url String url, @Body RequestBody body);

    /**
     * 获取线索统计明细
     */
    @POST
    Observable<BaseBean<ShopLeadsData>> getShopLeadsData(@Url String url, @Body RequestBody body);

    /**
     * 获取营销统计明细
     */
    @POST
    Observable<BaseBean<ShopMarketingData>> getShopMarketData(@Url String url, @Body RequestBody body);

    /**
     * 获取商户账户明细
     */
    @POST
    Observable<BaseBean<ShopAccountData>> getShopAccountData(@Url String url, @Body RequestBody body);

    /**
     * 获取入口列表
     */
    @POST
    Observable<BaseNewNetBean<List<ContentMarketingMenu>>> getContentMarketingMenuList(@Url String url, @Body RequestBody body);

    /**
     * 获取二手车线索列表
     */
    @POST
    Observable<BaseBean<List<UsedCarSource>>> getUsedCarSourceList(@Url String url, @Body RequestBody body);

    /**
     * 获取二手车入口列表
     */
    @POST
    Observable<BaseBean<List<UsedCarEntry>>> getUsedCarEntries(@Url String url, @Body RequestBody body);

}
