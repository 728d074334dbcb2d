/*
 * Loads one page of journal content for the view's category, first on initialize and again each
 * time loadJournalList is called. The request is built from values the view supplies, and its
 * subscription goes into the inherited disposables. The presenter serves as its own callback: on
 * success it hides loading and passes the page to the view.
 */
package com.mivanix.partner.homepage.yichejournal.presenter;

import com.meldelix.engine.model.yichejournal.impl.YiCheJournalInteractorImpl;
import com.meldelix.engine.model.yichejournal.interactor.YiCheJournalInteractor;
import com.mivanix.partner.bean.yichejournal.YiCheJournalContentBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.homepage.yichejournal.contract.YiCheJournalContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YiCheJournalPresenter extends BasePresenter2<YiCheJournalContract.View> implements YiCheJournalInteractor.GetMagazineListCallBack, YiCheJournalContract.Presenter {
    private YiCheJournalInteractor journalInteractor = new YiCheJournalInteractorImpl();

    @Override
    public void initialize() {
        loadJournalList();
    }

    @Override
    public void loadJournalList() {
        view.onLoading();
        HashMap<String, String> paramMap = new HashMap();
        // Category and paging index are read from the view on every call, so the next page depends
        // on the view returning an updated last id.
        paramMap.put("CategoryId", view.getCategoryID());
        paramMap.put("Index", view.getLastID());
        // The page size is converted to a string because the parameter map holds only strings.
        paramMap.put("PageSize", AppConstants.PAGE_SIZE + "");
        Disposable disposable = journalInteractor.GetMagazineList(this, paramMap);
        disposables.add(disposable);
    }

    @Override
    public void loadJournalListSuccess(List<YiCheJournalContentBean> yiCheJournalContentBeans) {
        view.hideLoading();
        view.loadJournalList(yiCheJournalContentBeans);
    }
}
