/*
 * Builds query parameters for market news requests and hands them to a MarketNewsImpl interactor,
 * with this presenter as the callback. Each request may first show a loading state, depending on
 * view.isShowLoading(). GetMarketNewsSuccess passes the news list to the view and then hides
 * loading. Subscriptions go into disposables so the base presenter can dispose of them.
 */
package com.mivanix.partner.market.presenter;

import com.mivanix.partner.common.utils.AppConstants;
import com.meldelix.engine.model.market.impl.MarketNewsImpl;
import com.meldelix.engine.model.market.interactor.MarketNewsInteractor;
import com.mivanix.partner.bean.MarketNewsBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.market.contract.MarketNewsContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class MarketNewsPresenter extends BasePresenter2<MarketNewsContract.View> implements
        MarketNewsInteractor.GetMarketNewsListCallBack,
        MarketNewsContract.Presenter {

    private MarketNewsInteractor interactor = new MarketNewsImpl();

    @Override
    public void initialize() {
    }

    @Override
    public void getNewslist(String categoryID, String lastPageKey) {
        // Loading is shown only when the view asks for it, but the success callback hides it
        // either way.
        if (view.isShowLoading()) {
            view.onLoading();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("AppId", "2");
        map.put("SourceDeviceType", "1");
        map.put("AppSourceContext", "");
        map.put("CategoryID", categoryID);
        // Page size is sent as a string built from AppConstants.PAGE_SIZE. lastPageKey is passed
        // through as given, so the caller decides which page comes next.
        map.put("PageSize", "" + AppConstants.PAGE_SIZE);
        map.put("LastPageKey", lastPageKey);
        Disposable subscribe = interactor.getMarketNewsList(this, map);
        disposables.add(subscribe);
    }

    @Override
    public void getPromotionNewsListFirstPage(String categoryId, String lastPageKey) {
        if (view.isShowLoading()) {
            view.onLoading();
        }
        HashMap<String, String> PromotionMap = new HashMap<>();
        PromotionMap.put("AppId", "2");
        PromotionMap.put("SourceDeviceType", "1");
        PromotionMap.put("AppSourceContext", "");
        PromotionMap.put("CategoryID", categoryId);
        PromotionMap.put("PageSize", "" + AppConstants.PAGE_SIZE);
        PromotionMap.put("LastPageKey", lastPageKey);

        // A second parameter set, with a fixed category and page key that do not depend on the
        // arguments, is sent in the same interactor call as the promotion request.
        HashMap<String, String> newsMap = new HashMap<>();
        newsMap.put("AppId", "2");
        newsMap.put("SourceDeviceType", "1");
        newsMap.put("AppSourceContext", "");
        newsMap.put("CategoryID", "3");
        newsMap.put("PageSize", "" + AppConstants.PAGE_SIZE);
        newsMap.put("LastPageKey", "-1");

        Disposable subscribe = interactor.getPromotionNewsListFirstPage(this, PromotionMap, newsMap);
        disposables.add(subscribe);
    }

    @Override
    public void GetMarketNewsSuccess(List<MarketNewsBean> newsList) {
        view.getNewsListSuccess(newsList);
        view.hideLoading();
    }
}
