/*
 * Contract for one journal list page. The presenter's load takes no arguments, so the category and
 * paging cursor are exposed on the View through getCategoryID and getLastID, and results come back
 * through loadJournalList.
 */
package com.mivanix.partner.homepage.yichejournal.contract;

import com.mivanix.partner.bean.yichejournal.YiCheJournalContentBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface YiCheJournalContract {

    interface View extends BaseView {
        String getCategoryID();
        /**
         * Returned as a string; the fragment implementation gives "-1" for the first page.
         */
        String getLastID();
        void loadJournalList(List<YiCheJournalContentBean> magazineList);
    }

    interface Presenter extends BasePresenter<View> {
        void loadJournalList();
    }
}
