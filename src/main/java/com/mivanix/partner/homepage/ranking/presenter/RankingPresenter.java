/*
 * Connects the ranking view to the data interactor. getRankingData passes the request on with the
 * presenter itself as the callback and keeps the returned Disposable in the inherited disposables,
 * so the base class can cancel it. Both callbacks hide the loading indicator and then pass the
 * result or message to the view. The view must be attached before any request, because it is used
 * directly.
 */
package com.mivanix.partner.homepage.ranking.presenter;

import com.meldelix.engine.model.datastatistics.ranking.impl.RankingInteractorImpl;
import com.meldelix.engine.model.datastatistics.ranking.interactor.RankingInteractor;
import com.mivanix.partner.bean.RankingListBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.homepage.ranking.contract.RankingContract;

import io.reactivex.disposables.Disposable;

public class RankingPresenter extends BasePresenter2<RankingContract.View> implements RankingInteractor.GetRankingDataCallBack, RankingContract.Presenter {

    private RankingInteractor interactor = new RankingInteractorImpl();


    @Override
    public void initialize() {

    }

    @Override
    public void getRankingData(String date, String userId, String rowNumber, String type, boolean isFirstPage) {
        // Only the first page shows the loading indicator; later pages are driven by the list's
        // load-more footer.
        if (isFirstPage) {
            view.onLoading();
        }
        Disposable disposable = interactor.getRankingData(date, userId, rowNumber, type, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetRankingDataSuccess(RankingListBean bean) {
        // hideLoading runs on every result, including later pages where onLoading was never shown.
        view.hideLoading();
        view.onGetRankingDataSuccess(bean);
    }

    @Override
    public void onGetRankingDataFail(String msg) {
        view.hideLoading();
        view.onGetRankingDataFail(msg);
    }
}
