/*
 * Fetches news categories and per-category news pages through a YiCheInformationImpl created in
 * initialize. Loading is shown before each request and hidden before the list is passed to the
 * view. initialize must run before either request, because the interactor field is null until
 * then. These interactor calls return no Disposable, so nothing is added to disposables.
 */
package com.mivanix.partner.market.presenter;

import com.mivanix.partner.bean.yicheinformation.CatrgoryBean;
import com.mivanix.partner.bean.yicheinformation.YiCheInformationBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.market.contract.YiCheInformationContract;
import com.mivanix.partner.market.impl.YiCheInformationImpl;

import java.util.List;

public class YiCheInformationPresenter
        extends BasePresenter2<YiCheInformationContract.View>
        implements YiCheInformationContract.Presenter, YiCheInformationImpl.CallBack {
    private YiCheInformationImpl interactor;

    @Override
    public void initialize() {
        interactor = new YiCheInformationImpl();

    }

    @Override
    public void getCatrgoryList() {
        view.onLoading();
        interactor.getCategoryList(this);
    }

    @Override
    public void getNewsData(String categoryId, String pageKey) {
        view.onLoading();
        interactor.getNewsList(categoryId, pageKey, this);
    }

    @Override
    public void onCatrgoryDataSuccess(List<CatrgoryBean> data) {
        view.hideLoading();
        view.onCatrgoryDataSuccess(data);
    }

    @Override
    public void onNewSDataSuccess(List<YiCheInformationBean> data) {
        view.hideLoading();
        view.onNewSDataSuccess(data);
    }
}
