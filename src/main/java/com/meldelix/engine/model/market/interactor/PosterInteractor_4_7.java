/*
 * Declares the poster calls for label search, hot poster lists and suggested poster lists. Each
 * returns a Disposable and reports through its own callback interface that extends
 * OnErrorCallBack. The two list calls take a caller-built parameter map.
 */
package com.meldelix.engine.model.market.interactor;

import com.mivanix.partner.bean.posterBean.PosterLabelBean;
import com.mivanix.partner.bean.posterBean.PosterSugarBean;
import com.mivanix.partner.bean.posterBean.PosterWrapBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public interface PosterInteractor_4_7 {

    Disposable searchLabel(SearchLabelCallBack callBack);

    Disposable getHotPosterList(GetHotPosterCallBack callBack, HashMap<String, String> paramMap);

    Disposable getPosterSugarList(GetPosterSugarCallBack callBack, HashMap<String, String> paramMap);

    interface SearchLabelCallBack extends OnErrorCallBack {
        void onSearchLabelSuccess(PosterLabelBean labelBean);
    }

    interface GetHotPosterCallBack extends OnErrorCallBack {
        /**
         * Passes an int requestType back alongside the list. The method name is the same as in
         * GetPosterSugarCallBack, but it takes different parameter types.
         */
        void loadHotPosterListSUccess(List<PosterWrapBean> posterBeans, int requestType);
    }

    interface GetPosterSugarCallBack extends OnErrorCallBack {
        /**
         * Shares its method name with GetHotPosterCallBack, yet receives PosterSugarBean items and
         * no requestType.
         */
        void loadHotPosterListSUccess(List<PosterSugarBean> posterBeans);
    }
}
