/*
 * Requests the festival ad list through an interactor and passes it to the view, with this
 * presenter as the callback.
 */
package com.mivanix.partner.cues_conversation.presenter;

import com.meldelix.engine.model.cues_conversation.impl.FestivalAdImpl;
import com.meldelix.engine.model.cues_conversation.interactor.FestivalAdInteractor;
import com.mivanix.partner.bean.FestivalAd;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.cues_conversation.contract.FestivalAdContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FestivalAdPresenter extends BasePresenter2<FestivalAdContract.View>
        implements FestivalAdInteractor.GetFestivalAdListCallBack, FestivalAdContract.Presenter {

    /**
     * Created in the constructor, so it exists before any request is made.
     */
    private FestivalAdInteractor interactor;

    public FestivalAdPresenter() {
        interactor = new FestivalAdImpl();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void onGetFestivalAdListSuccess(List<FestivalAd> festivalAdList) {
        view.getFestivalAdListSuccess(festivalAdList);
    }

    /**
     * No loading state is shown or hidden around this request, so the fetch runs without a visible
     * indicator.
     */
    public void getFestivalAdList() {
        Disposable d = interactor.getFestivalAdList(this);
        disposables.add(d);
    }

}
