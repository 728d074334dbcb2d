/*
 * Declares a poster search by role code, category and page number, with the result delivered as
 * one PosterSearchBean through SearchPosterCallBack and cancellation through the returned
 * Disposable.
 */
package com.meldelix.engine.model.market.interactor;

import com.mivanix.partner.bean.posterBean.PosterSearchBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface PosterSearchInteractor {
    Disposable searchPoster(String roleCode, String CategoryID, String num, SearchPosterCallBack callBack);

    interface SearchPosterCallBack extends OnErrorCallBack {
        void onSearchPosterSuccess(PosterSearchBean posterSearchBean);
    }
}
