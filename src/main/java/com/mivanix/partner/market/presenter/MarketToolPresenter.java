/*
 * Requests hot recommendations and the banner list for the market center screen through
 * MarketToolInteractor and reports to a MarketCenterContract.View. getData starts both requests.
 * Only the hot-list request shows loading, and its reply hides it again. The banner reply goes to
 * the view's onBannerList.
 */
package com.mivanix.partner.market.presenter;

import android.content.Context;

import com.meldelix.engine.model.market.interactor.MarketToolInteractor;
import com.mivanix.partner.bean.BannerBean;
import com.mivanix.partner.bean.HotRecommend;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.market.contract.MarketCenterContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The view type is MarketCenterContract.View; the nested View below is not the one used.
 */
public class MarketToolPresenter extends BasePresenter2<MarketCenterContract.View> implements MarketToolInteractor.MarketRequestCallBack {

    MarketToolInteractor marketToolInteractor = new MarketToolInteractor();

    public MarketToolPresenter(Context context) {
        super(context);
    }

    public void getData() {

        // The two requests run at the same time, so their replies can arrive in either order.
        loadHotList();
        getBannerList();
    }

    public void loadHotList() {
        view.onLoading();
        Disposable d = marketToolInteractor.getHotRecommend(this);
        disposables.add(d);
    }

    @Override
    public void onGetHotList(BaseBean<List<HotRecommend>> response) {
        view.hideLoading();
    }

    public void getBannerList() {
        // No loading state is shown for the banner request.
        Disposable d = marketToolInteractor.getBannerList2(this);
        disposables.add(d);
    }

    @Override
    public void onGetBannerList(BaseBean<List<BannerBean>> response) {
        // The return value is passed to the view unchanged.
        view.onBannerList(response.getRetValue());
    }

    public interface View extends BaseView {
        void onGetHotList(List<HotRecommend> list);

        void onBannerList(List<BannerBean> list);
    }

    @Override
    public void initialize() {

    }

}
