/*
 * Loads the journal category list as soon as the presenter is initialized. loadCatrgoryList shows
 * loading, asks the interactor with an empty parameter map and registers the returned
 * subscription. The presenter serves as its own callback: on success it hides loading and hands
 * the list to the view.
 */
package com.mivanix.partner.homepage.yichejournal.presenter;

import com.meldelix.engine.model.yichejournal.impl.YiCheJournalInteractorImpl;
import com.meldelix.engine.model.yichejournal.interactor.YiCheJournalInteractor;
import com.mivanix.partner.bean.yichejournal.YiCheJournalBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.homepage.yichejournal.contract.YiCheJournalCategoryContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YiCheJournalCategoryPresenter extends BasePresenter2<YiCheJournalCategoryContract.View> implements YiCheJournalInteractor.GetMagazineCategoryCallBack, YiCheJournalCategoryContract.Presenter {
    private YiCheJournalInteractor interactor = new YiCheJournalInteractorImpl();

    @Override
    public void initialize() {
        loadCatrgoryList();
    }

    @Override
    public void loadCatrgoryList() {
        view.onLoading();
        // No entries are put into the map before the call.
        HashMap<String, String> paramMap = new HashMap();
        Disposable disposable = interactor.GetMagazineCategory(this, paramMap);
        disposables.add(disposable);
    }

    @Override
    public void loadJournalCategorySuccess(List<YiCheJournalBean> yiCheJournalBeans) {
        view.hideLoading();
        view.loadCatrgoryList(yiCheJournalBeans);
    }
}
