/*
 * Declares the red-envelope request contract: two calls that take string params and a
 * result-specific callback, each returning a Disposable for the request it starts.
 */
package com.meldelix.engine.model.redEnvelope.interactor;

import com.mivanix.partner.bean.RedEnvelopeWrapBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public interface RedEnvelopeInteractor {


    Disposable GetRedEnvelope(HashMap<String, String> params, final GetRedEnvelopeCallBack callback);


    Disposable FetchRedEnvelope(HashMap<String, String> params, final FetchRedEnvelopeCallBack callback);


    /**
     * Both callbacks extend OnErrorCallBack, so one object can be passed to CallbackObserver and
     * also receive the RedEnvelopeWrapBean on success.
     */
    interface GetRedEnvelopeCallBack extends OnErrorCallBack {
        void getRedEnvelopeSuccess(RedEnvelopeWrapBean tradeCateGroupBeans);
    }

    interface FetchRedEnvelopeCallBack extends OnErrorCallBack {
        void fetchRedEnvelopeSuccess(RedEnvelopeWrapBean tradeCateGroupBeans);
    }



}
