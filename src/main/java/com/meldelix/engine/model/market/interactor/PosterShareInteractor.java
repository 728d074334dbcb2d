/*
 * Declares a request for a poster's shareable image URL from two string identifiers, with the
 * result delivered as a PosterShareUrlBean through GetPosterImageUrlCallBack and cancellation
 * through the returned Disposable.
 */
package com.meldelix.engine.model.market.interactor;

import com.mivanix.partner.common.bean.umeng.PosterShareUrlBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface PosterShareInteractor {
    Disposable getPosterImageUrl(String ssId, String str_ss, GetPosterImageUrlCallBack callBack);

    interface GetPosterImageUrlCallBack extends OnErrorCallBack {
        void onGetPosterImageUrlSuccess(PosterShareUrlBean posterShareUrlBean);
    }
}
