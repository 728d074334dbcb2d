/*
 * Declares an asynchronous request contract in which each of the three methods takes a callback
 * and a map of string request parameters and returns a Disposable the caller can use to cancel the
 * request. Results come back only through the callbacks, and each callback extends OnErrorCallBack
 * for failures and adds one success method.
 */
package com.meldelix.engine.model.yichejournal.interactor;

import com.mivanix.partner.bean.yichejournal.YiCheJournalBean;
import com.mivanix.partner.bean.yichejournal.YiCheJournalContentBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public interface YiCheJournalInteractor {
    Disposable GetLastMagazine(YiCheJournalInteractor.GetLastMagazineCallBack callBack,
                               HashMap<String, String> params);

    Disposable GetMagazineCategory(YiCheJournalInteractor.GetMagazineCategoryCallBack callBack,
                                   HashMap<String, String> params);

    Disposable GetMagazineList(YiCheJournalInteractor.GetMagazineListCallBack callBack,
                               HashMap<String, String> params);

    interface GetMagazineListCallBack extends OnErrorCallBack {
        void loadJournalListSuccess(List<YiCheJournalContentBean> journalList);
    }

    interface GetMagazineCategoryCallBack extends OnErrorCallBack {
        void loadJournalCategorySuccess(List<YiCheJournalBean> categoryList);
    }

    /**
     * Unlike the other two callbacks, success here carries a single bean rather than a list.
     */
    interface GetLastMagazineCallBack extends OnErrorCallBack {
        void loadJournalSuccess(YiCheJournalBean journal);
    }
}
