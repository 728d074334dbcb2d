/*
 * Requests the market tab list from a MarketNewsImpl interactor as soon as initialize runs and
 * shows the tabs on the view. getTablist always shows loading first, and GetMarketTabSuccess
 * delivers the tabs and then hides it.
 */
package com.mivanix.partner.market.presenter;

import com.meldelix.engine.model.market.impl.MarketNewsImpl;
import com.meldelix.engine.model.market.interactor.MarketNewsInteractor;
import com.mivanix.partner.bean.MarketNewsTabBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.market.contract.MarketTabContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * initialize starts the tab request right away, so view must already be attached when initialize
 * runs.
 */
public class MarketTabPresenter extends BasePresenter2<MarketTabContract.View> implements
        MarketNewsInteractor.GetMarketTabListCallBack, MarketTabContract.Presenter {

    private MarketNewsInteractor interactor = new MarketNewsImpl();

    @Override
    public void initialize() {
        getTablist();
    }

    @Override
    public void getTablist() {
        view.onLoading();
        HashMap<String, String> map = new HashMap<>();
        // AppId here is "1", unlike the "2" sent by the news presenter's requests.
        map.put("AppId", "1");
        map.put("SourceDeviceType", "1");
        map.put("AppSourceContext", "");
        // Kept in disposables so the base presenter can dispose of the request along with the
        // others.
        Disposable subscribe = interactor.getMarketTabList(this, map);
        disposables.add(subscribe);
    }

    @Override
    public void GetMarketTabSuccess(List<MarketNewsTabBean> tabList) {
        view.getTabListSuccess(tabList);
        view.hideLoading();
    }
}
