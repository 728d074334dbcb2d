/*
 * Serves four market-center data sets (spy list, treasure chests, material posters and diary) to a
 * MarketCenterRequestCallBack using a cache-then-network pattern. Each getter first reads JSON
 * cached under its URL through getCachedJson from CachedNetBase, parses it with fastjson and hands
 * any usable result to the callback synchronously. It then builds an EncryptedData request for the
 * same URL and runs it through netHelper. The callback can therefore fire twice: first with cached
 * data, then with the server's retValue. The returned Disposable is the one from
 * netHelper.request, so it covers only the network step.
 */
package com.meldelix.engine.model.market.impl;

import com.alibaba.fastjson.JSON;
import com.meldelix.engine.apiservice.market.MarketCenterApiService;
import com.meldelix.engine.model.market.interactor.MarketCenterInteractor;
import com.mivanix.partner.bean.MarketMaterialBean;
import com.mivanix.partner.bean.MarketMyDiary;
import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public class MarketCenterImpl extends CachedNetBase implements MarketCenterInteractor {

    public static final int TIME_OUT = 5000;

    private MarketCenterApiService marketCenterApiService;

    public MarketCenterImpl() {
        // The service proxy is created once here from the inherited netHelper, and all four
        // getters use it.
        marketCenterApiService = netHelper.createService(MarketCenterApiService.class);
    }

    // ====== 市场监督 =======
    @Override
    public Disposable getSpyList(final MarketCenterRequestCallBack callBack) {

        // Reading and parsing the cache sit inside a try, so a bad cached entry only prints a
        // stack trace and the network request below is still sent. An empty cache string gives no
        // callback, so the caller hears nothing until the server replies.
        try {
            String spyJson = getCachedJson(ApiUrls.spyUrl);
            if (!CommonUtils.isEmpty(spyJson)) {
                List<MarketSpy> spyList = JSON.parseArray(spyJson, MarketSpy.class);
                callBack.onGetSpyListSuccess(spyList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The service gets the plain URL as its first argument, followed by the encrypted URL and
        // the encrypted body built from that same URL.
        EncryptedData<Object> requestData = new EncryptedData<>(ApiUrls.spyUrl);
        Observable responseObservable = marketCenterApiService.getSpyList(ApiUrls.spyUrl, requestData.
                getEncrptedUrl(), requestData.getRequestBody());
        return netHelper.request(responseObservable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                // The cast is unchecked: the observer receives an Object and depends on the
                // service having produced a BaseBean<List<MarketSpy>>.
                handleSpyList((BaseBean<List<MarketSpy>>) data);
            }

            public void handleSpyList(BaseBean<List<MarketSpy>> data) {
                // retValue is passed on unchecked, so a null or empty server list still reaches
                // the callback after any cached list.
                callBack.onGetSpyListSuccess(data.getRetValue());
            }
        });

    }

    // === 市场宝箱 =====

    @Override
    public Disposable getTreasureChestList(final MarketCenterRequestCallBack callBack) {

        // Unlike the other getters, this path always delivers something before the network call.
        // It delivers the cached data when its box list is non-empty, and otherwise the default
        // asset. A null parse result makes getListTreasureBox throw, and the catch then loads the
        // default as well.
        try {
            String jsonData = getCachedJson(ApiUrls.treasureChestListUrl);
            MarketTreasureChestAllData marketTreasureChestAllData =
                    JSON.parseObject(jsonData, MarketTreasureChestAllData.class);
            if (!CommonUtils.isListEmpty(marketTreasureChestAllData.getListTreasureBox())) {
                callBack.onGetTreasureChestListSuccess(marketTreasureChestAllData);
            } else {
                callBack.onGetTreasureChestListSuccess(loadDefaultTreasureChest());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback call sits outside any try, so an exception while reading or parsing
            // the asset leaves the method before the network request is built.
            callBack.onGetTreasureChestListSuccess(loadDefaultTreasureChest());
        }

        // The request is built the same way as in getSpyList, with the treasure-chest URL passed
        // both plain and encrypted.
        EncryptedData<Object> requestData = new EncryptedData<>(ApiUrls.treasureChestListUrl);
        Observable responseObservable =
                marketCenterApiService.getTreasureChestList(ApiUrls.treasureChestListUrl,
                        requestData.getEncrptedUrl(), requestData.getRequestBody());

        return netHelper.request(responseObservable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleTreasureChestList((BaseBean<MarketTreasureChestAllData>) data);
            }

            public void handleTreasureChestList(BaseBean<MarketTreasureChestAllData> data) {
                // The server value goes to the same callback method as the cached or default data,
                // so the caller gets a second delivery that follows the first.
                callBack.onGetTreasureChestListSuccess(data.getRetValue());
            }
        });
    }

    /**
     * Reads the bundled asset MarketCenterTreasureChest.txt and parses it into the same type as
     * the server reply. It serves as the fallback whenever the cache yields no treasure boxes or
     * fails.
     */
    private MarketTreasureChestAllData loadDefaultTreasureChest() {
        String defaultData = CommonUtils.readAssetText("MarketCenterTreasureChest.txt");
        MarketTreasureChestAllData marketTreasureChestAllData =
                JSON.parseObject(defaultData, MarketTreasureChestAllData.class);
        return marketTreasureChestAllData;
    }

    // === 新MKM ===

    @Override
    public Disposable getNewMkM(final MarketCenterRequestCallBack callBack) {
        // The cached material list is delivered only when the text is non-empty and parses to a
        // non-empty list. An empty cached array "[]" therefore produces no early callback.
        try {
            String jsonString = getCachedJson(ApiUrls.newMkmPosterUrl);
            if (!CommonUtils.isEmpty(jsonString)) {
                List<MarketMaterialBean> dataArray = JSON.parseArray(jsonString,
                        MarketMaterialBean.class);
                if (!CommonUtils.isListEmpty(dataArray)) {
                    callBack.onGetMaterialList(dataArray);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        EncryptedData<Object> requestData = new EncryptedData<>(ApiUrls.newMkmPosterUrl);
        Observable responseObservable = marketCenterApiService.getNewMkM(ApiUrls.newMkmPosterUrl,
                requestData.getEncrptedUrl(), requestData.getRequestBody());
        return netHelper.request(responseObservable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleMaterialList((BaseBean<List<MarketMaterialBean>>) data);
            }

            public void handleMaterialList(BaseBean<List<MarketMaterialBean>> data) {
                // The network list is delivered even when empty or null, unlike the filtered
                // cached path above.
                callBack.onGetMaterialList(data.getRetValue());
            }
        });
    }

    // === 我的日记 ***

    @Override
    public Disposable getMyDiary(final MarketCenterRequestCallBack callBack) {
        // The cached diary is delivered only when the text is non-empty and fastjson returns a
        // non-null object. Parse exceptions are printed and do not stop the request.
        try {
            String jsonString = getCachedJson(ApiUrls.myDiaryUrl);
            if (!CommonUtils.isEmpty(jsonString)) {
                MarketMyDiary data = JSON.parseObject(jsonString, MarketMyDiary.class);
                if (data != null) {
                    callBack.onGetMyDiary(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        EncryptedData<Object> requestData = new EncryptedData<>(ApiUrls.myDiaryUrl);
        Observable responseObservable = marketCenterApiService.getMyDiary(ApiUrls.myDiaryUrl,
                requestData.getEncrptedUrl(), requestData.getRequestBody());

        return netHelper.request(responseObservable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleMyDiary((BaseBean<MarketMyDiary>) data);
            }

            public void handleMyDiary(BaseBean<MarketMyDiary> data) {
                // As with the other getters, the server's retValue is passed on without a null
                // check.
                callBack.onGetMyDiary(data.getRetValue());
            }
        });
    }
}
