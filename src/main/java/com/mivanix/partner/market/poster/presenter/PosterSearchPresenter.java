/*
 * Runs poster searches through a PosterSearchImpl and forwards each PosterSearchBean to the view;
 * initialize starts nothing, so a search begins only when searchPoster is called.
 */
package com.mivanix.partner.market.poster.presenter;

import com.meldelix.engine.model.market.impl.PosterSearchImpl;
import com.meldelix.engine.model.market.interactor.PosterSearchInteractor;
import com.mivanix.partner.bean.posterBean.PosterSearchBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.market.poster.contract.PosterSearchContract;

import io.reactivex.disposables.Disposable;

public class PosterSearchPresenter extends BasePresenter2<PosterSearchContract.View>
        implements PosterSearchInteractor.SearchPosterCallBack, PosterSearchContract.Presenter {

    private PosterSearchInteractor interactor;

    public PosterSearchPresenter() {
        interactor = new PosterSearchImpl();
    }

    @Override
    public void initialize() {

    }


    @Override
    public void searchPoster(String keyWord, String categoryId, String searchSource, boolean hasKeyWordHidePopular) {
        // Loading is shown only when hasKeyWordHidePopular is true, while a successful search
        // always calls hideLoading.
        if (hasKeyWordHidePopular) {
            view.onLoading();
        }
        Disposable disposable = interactor.searchPoster(keyWord, categoryId, searchSource, this);
        // Kept in the inherited disposables so the request is tracked along with the presenter's
        // others.
        disposables.add(disposable);
    }

    @Override
    public void onSearchPosterSuccess(PosterSearchBean posterSearchBean) {
        view.hideLoading();
        view.onSearchPosterSuccess(posterSearchBean);
    }
}
