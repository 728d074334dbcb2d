/*
 * Pairs the poster search view with its presenter. searchPoster takes a keyword, a category id, a
 * last-poster num used as a cursor and a first-page flag. The response comes back through
 * onSearchPosterSuccess.
 */
package com.mivanix.partner.market.poster.contract;

import com.mivanix.partner.bean.posterBean.PosterSearchBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface PosterSearchContract {

    interface View extends BaseView {

        void onSearchPosterSuccess(PosterSearchBean bean);

    }

    interface Presenter extends BasePresenter<PosterSearchContract.View> {

        public void searchPoster(String keyword, String categoryId, String lastPosterNum, boolean isFirstPageNum);

    }
}
