/*
 * Declares a parameterless request for the festival ad list, returning an RxJava Disposable and
 * handing the FestivalAd items to GetFestivalAdListCallBack, whose error side comes from
 * OnErrorCallBack.
 */
package com.meldelix.engine.model.cues_conversation.interactor;

import com.mivanix.partner.bean.FestivalAd;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface FestivalAdInteractor {

    Disposable getFestivalAdList(GetFestivalAdListCallBack callBack);

    interface GetFestivalAdListCallBack extends OnErrorCallBack {
        void onGetFestivalAdListSuccess(List<FestivalAd> result);
    }
}
