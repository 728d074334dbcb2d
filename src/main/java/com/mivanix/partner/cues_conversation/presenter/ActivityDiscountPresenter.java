/*
 * Loads discount activities for the view through an interactor and forwards the list on success.
 * Both request methods show loading, add the returned request to the inherited disposables, and
 * pass this presenter as the callback.
 */
package com.mivanix.partner.cues_conversation.presenter;

import com.meldelix.engine.model.cues_conversation.impl.ActivityDiscountImpl;
import com.meldelix.engine.model.cues_conversation.interactor.ActivityDiscountInteractor;
import com.mivanix.partner.bean.imbean.ActivityDiscount;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.cues_conversation.contract.ActivityDiscountContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ActivityDiscountPresenter extends BasePresenter2<ActivityDiscountContract.View>
        implements ActivityDiscountInteractor.GetActivityListCallBack, ActivityDiscountContract.Presenter {

    /**
     * Both requests report to the same onGetActivityListSuccess, so the view cannot tell from that
     * call whether the list came from the IM query or the per-type query.
     */
    private ActivityDiscountInteractor interactor;

    public void getActivityListForIm() {
        view.onLoading();
        Disposable d = interactor.getActivityListForIM(this);
        disposables.add(d);
    }

    public void getActivityListForType(int spotType) {
        view.onLoading();
        Disposable d = interactor.getActivityListForType(spotType, this);
        disposables.add(d);
    }

    @Override
    public void initialize() {

    }

    public ActivityDiscountPresenter() {
        interactor = new ActivityDiscountImpl();
    }

    @Override
    public void onGetActivityListSuccess(List<ActivityDiscount> activityDiscountList) {
        view.hideLoading();
        view.onGetActivityListSuccess(activityDiscountList);
    }
}
