/*
 * Fetches market summary data for a date range, and a sales ranking, through MarketDataInteractor,
 * and gives each result to a view that implements the nested View. Each load shows loading and
 * keeps its Disposable in the inherited disposables. The matching callback hides loading and
 * passes the return value to the view unchanged. The two requests are independent and can be
 * started in either order.
 */
package com.mivanix.partner.market.presenter;

import android.content.Context;

import com.meldelix.engine.model.market.interactor.MarketDataInteractor;
import com.mivanix.partner.bean.MarketData;
import com.mivanix.partner.bean.MarketSaleRankEx;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.disposables.Disposable;

public class MarketDataPresenter extends BasePresenter2<MarketDataPresenter.View> implements MarketDataInteractor.MarketRequestCallBack {

    private MarketDataInteractor marketDataInteractor = new MarketDataInteractor();

    public MarketDataPresenter(Context context) {
        super(context);
    }

    public void loadMarketData(String startDate, String endDate) {
        view.onLoading();
        // The dates are forwarded as given, with no checking or formatting here.
        Disposable d = marketDataInteractor.getMarketData2(startDate, endDate, this);
        disposables.add(d);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void onGetMarketData(BaseBean<MarketData> response) {
        view.hideLoading();
        view.onGetMarketData(response.getRetValue());
    }

    public void loadMarketOrder() {
        view.onLoading();
        Disposable d = marketDataInteractor.getMarketOrder2(this);
        disposables.add(d);
    }

    @Override
    public void onGetMarketOrder(BaseBean<MarketSaleRankEx> response) {
        view.hideLoading();
        // Both callbacks call hideLoading, so when both requests are in flight the first reply
        // hides the loading state.
        view.onGetMarketOrder(response.getRetValue());
    }

    public interface View extends BaseView {
        void onGetMarketData(MarketData datas);

        void onGetMarketOrder(MarketSaleRankEx datas);
    }
}
