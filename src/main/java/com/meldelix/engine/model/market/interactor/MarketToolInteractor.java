/*
 * Loads the hot recommendation list and the banner advertisements for the market tool screen. Both
 * requests go through a MarketApiService created from the inherited netHelper, with the endpoint
 * wrapped in EncryptedData. Each decoded BaseBean list is forwarded to the matching
 * MarketRequestCallBack method, and the returned Disposable cancels the call.
 */
package com.meldelix.engine.model.market.interactor;

import com.meldelix.engine.apiservice.market.MarketApiService;
import com.mivanix.partner.bean.BannerBean;
import com.mivanix.partner.bean.HotRecommend;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketToolInteractor extends CachedNetBase {


    public Disposable getHotRecommend(final MarketRequestCallBack callBack) {

        // Built without parameters, so the hot list request depends only on the endpoint.
        EncryptedData data = new EncryptedData(ApiUrls.hotRecommendListUrl);

        Observable observableHot = netHelper.createService(MarketApiService.class).getHotRecommendList(data.getEncrptedUrl(), data.getRequestBody());
        return netHelper.subscribe(observableHot, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean) data);
            }

            public void handleResult(BaseBean<List<HotRecommend>> baseBean) {
                callBack.onGetHotList(baseBean);
            }
        });
    }

    public Disposable getBannerList2(final MarketRequestCallBack callBack) {

        Map<String, String> param = new HashMap<>();
        // The ad position code and params_order are fixed literals, so every call requests the
        // same banner slot.
        param.put("AdPositionCode", "74B7BBC4-DA17-4E2D-A900-AD83667014E7");
        param.put("params_order", "csid");
        EncryptedData data = new EncryptedData(ApiUrls.bannerAdUrl, param);

        // Unlike the other calls, getBannerList also receives the plain bannerAdUrl as its first
        // argument, in addition to the encrypted URL and body.
        Observable observable = netHelper.createService(MarketApiService.class).getBannerList(ApiUrls.bannerAdUrl, data.getEncrptedUrl(), data.getRequestBody());

        return netHelper.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean) data);
            }

            public void handleResult(BaseBean<List<BannerBean>> baseBean) {
                callBack.onGetBannerList(baseBean);
            }
        });
    }

    /**
     * This nested MarketRequestCallBack is a separate type from the one in MarketDataInteractor
     * despite the shared name, so implementations must import the right one.
     */
    public interface MarketRequestCallBack extends OnErrorCallBack {
        void onGetBannerList(BaseBean<List<BannerBean>> baseBean);

        void onGetHotList(BaseBean<List<HotRecommend>> baseBean);


    }
}
