/*
 * Defines the MVP pair for the poster home screen. The Presenter exposes three requests: hot
 * posters, poster sugar categories and search labels. The View receives each result through a
 * matching success callback, and hot posters arrive as wrapped section entries together with an
 * int type.
 */
package com.mivanix.partner.market.poster.contract;

import com.mivanix.partner.bean.posterBean.PosterLabelBean;
import com.mivanix.partner.bean.posterBean.PosterSugarBean;
import com.mivanix.partner.bean.posterBean.PosterWrapBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface PosterContract {

    interface View extends BaseView {

        void loadHotPosterSuccess(List<PosterWrapBean> wrapList, int type);

        void loadPosterSugarSuccess(List<PosterSugarBean> wrapList);

        void onSearchLabelSuccess(PosterLabelBean bean);

    }

    interface Presenter extends BasePresenter<PosterContract.View> {
        public void getHotPoster();

        void getPosterSugar();


        void searchLabel();
    }
}
