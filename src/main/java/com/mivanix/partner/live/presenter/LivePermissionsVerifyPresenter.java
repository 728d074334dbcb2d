/*
 * Asks the server whether the user may go live and passes the resulting bean to the view, showing
 * the loading indicator while the request runs.
 */
package com.mivanix.partner.live.presenter;

import com.mivanix.partner.bean.live.LivePermiissionsVerifyBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.live.contract.LivePermissionsVerifyContract;
import com.mivanix.partner.live.impl.LivePermissionsVerifyImpl;
import com.mivanix.partner.live.interactor.LivePermissionsVerifyInteractor;

import io.reactivex.disposables.Disposable;

/**
 * Presenter that checks live permission; the subscription joins disposables so it can be
 * disposed with the presenter.
 */
public class LivePermissionsVerifyPresenter extends BasePresenter2<LivePermissionsVerifyContract.View>
        implements LivePermissionsVerifyContract.Presenter, LivePermissionsVerifyInteractor.LivePermissionsVerifyCallBack {

    /**
     * Created when the field is initialized, so livePermissionsVerify works even though initialize
     * is empty.
     */
    private LivePermissionsVerifyInteractor permissionsVerifyInteractor = new LivePermissionsVerifyImpl();

    @Override
    public void initialize() {

    }

    @Override
    public void livePermissionsVerify() {
        view.onLoading();
        Disposable verify = permissionsVerifyInteractor.livePermissionsVerify(this);
        disposables.add(verify);
    }

    @Override
    public void livePermissionsVerifySuccess(LivePermiissionsVerifyBean livePermiissionsVerifyBean) {
        view.hideLoading();
        // The bean is forwarded exactly as received; no null or status check happens here.
        view.onGetLivePermissionsVerifySuccess(livePermiissionsVerifyBean);
    }
}
