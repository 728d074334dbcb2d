/*
 * Fetches the marketing data detail for one account and date, and the marketing sales ranking.
 * Each method builds an EncryptedData from an ApiUrls endpoint, sends its encrypted URL and body
 * through a MarketApiService created from the inherited netHelper, and forwards the decoded
 * BaseBean to the matching MarketRequestCallBack method. The returned Disposable cancels the call.
 */
package com.meldelix.engine.model.market.interactor;

import com.meldelix.engine.apiservice.market.MarketApiService;
import com.mivanix.partner.bean.MarketData;
import com.mivanix.partner.bean.MarketSaleRankEx;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MarketDataInteractor extends CachedNetBase {


    /**
     * agencyId is sent as DasAccountID and searchDate as SearchDate, both unchanged, so the caller
     * must supply the date in whatever format the endpoint expects.
     */
    public Disposable getMarketData2(String agencyId, String searchDate, final MarketRequestCallBack callBack) {
        Map<String, String> param = new HashMap<>();
        param.put("DasAccountID", agencyId);
        param.put("SearchDate", searchDate);
        EncryptedData data = new EncryptedData(ApiUrls.marketingDataDetailsNewUrl, param);
        Observable mObservable = netHelper.createService(MarketApiService.class).getMarketData(data.getEncrptedUrl(), data.getRequestBody());
        return netHelper.subscribe(mObservable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean) data);
            }

            // The cast to BaseBean<MarketData> is unchecked because of erasure, so a mismatched
            // payload type is not caught at this point.
            public void handleResult(BaseBean<MarketData> baseBean) {
                callBack.onGetMarketData(baseBean);
            }
        });
    }

    public Disposable getMarketOrder2(final MarketRequestCallBack callBack) {
        // Uses the EncryptedData constructor without a parameter map, so the ranking request
        // carries no caller-supplied fields.
        EncryptedData data = new EncryptedData(ApiUrls.marketingDataRankingUrl);
        Observable observable = netHelper.createService(MarketApiService.class).getMarketOrder(data.getEncrptedUrl(), data.getRequestBody());
        return netHelper.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean) data);
            }

            public void handleResult(BaseBean<MarketSaleRankEx> baseBean) {
                callBack.onGetMarketOrder(baseBean);
            }
        });
    }

    /**
     * One callback covers both requests, so each implementation must provide both success methods
     * and the inherited error handling.
     */
    public interface MarketRequestCallBack extends OnErrorCallBack {

        void onGetMarketData(BaseBean<MarketData> baseBean);

        void onGetMarketOrder(BaseBean<MarketSaleRankEx> baseBean);


    }
}
