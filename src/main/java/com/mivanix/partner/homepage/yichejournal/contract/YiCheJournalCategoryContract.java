/*
 * Pairs a view that receives the list of journal categories with a presenter that fetches it, as
 * the contract between the category screen and its presenter.
 */
package com.mivanix.partner.homepage.yichejournal.contract;

import com.mivanix.partner.bean.yichejournal.YiCheJournalBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface YiCheJournalCategoryContract {
    interface View extends BaseView{
        void loadCatrgoryList(List<YiCheJournalBean> categoryList);
    }

    interface Presenter extends BasePresenter<View>{
        void loadCatrgoryList();
    }
}
