/*
 * Presenter for live identity verification. It loads the user's identity, uploads the front and
 * back ID images, and submits the name, ID number and phone. Each request shows loading and passes
 * this presenter as the callback to the interactor, and each callback hides loading before it
 * updates the view. The interactor is only created in initialize, so initialize must run before
 * any request method.
 */
package com.mivanix.partner.live.presenter;

import com.mivanix.partner.bean.live.LiveUserIdentityBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.live.contract.LiveAuthenticationContract;
import com.mivanix.partner.live.impl.LiveAuthenticationImpl;
import com.mivanix.partner.live.interactor.LiveAuthenticationInteractor;
import com.luck.picture.lib.entity.LocalMedia;

public class LiveAuthenticationPresenter extends BasePresenter2<LiveAuthenticationContract.View>
        implements LiveAuthenticationContract.Presenter, LiveAuthenticationInteractor.CallBack {

    private LiveAuthenticationInteractor authInteractor;

    @Override
    public void initialize() {
        authInteractor = new LiveAuthenticationImpl();
    }

    @Override
    public void initUserIdentity() {
        view.onLoading();
        authInteractor.initUserIdentity(this);
    }

    @Override
    public void upLoadIdentityPositive(String imgPath) {
        view.onLoading();
        authInteractor.upLoadIdentityPositive(imgPath, this);
    }

    @Override
    public void upLoadIdentityReverse(String imgPath) {
        view.onLoading();
        authInteractor.upLoadIdentityReverse(imgPath, this);
    }

    @Override
    public void pushUserIdentity(String userName, String userCard, String userPhone) {
        view.onLoading();
        authInteractor.pushUserIdentity(userName, userCard, userPhone, this);
    }

    @Override
    public void onInitUserIdentitySuccess(BaseBean<LiveUserIdentityBean> liveUserIdentityBean) {
        view.hideLoading();
        // A null RetValue only hides loading; the view is not told about it.
        if (liveUserIdentityBean.getRetValue() != null) {
            view.onInitUserIdentitySuccess(liveUserIdentityBean.getRetValue());
        }
    }

    @Override
    public void upLoadIdentityPositiveSuccess(BaseBean<LocalMedia> localMedia) {
        view.hideLoading();
        // ERROR_CODE and SUCCESS_CODE are checked separately; a result matching neither only hides
        // the loading indicator.
        if (localMedia.getResult() == BaseBean.ERROR_CODE) {
            view.upLoadIdentityPositiveError();
        }
        if (localMedia.getResult() == BaseBean.SUCCESS_CODE){
            // Success is reported only when RetValue is non-null and holds a non-empty URL.
            if (null != localMedia.getRetValue() && !CommonUtils.isEmpty(localMedia.getRetValue().getUrl())) {
                view.upLoadIdentityPositiveSuccess(localMedia.getRetValue().getUrl());
            }
        }
    }

    @Override
    public void upLoadIdentityReverseSuccess(BaseBean<LocalMedia> localMedia) {
        view.hideLoading();
        // Same handling as the front image, sent to the reverse-side view methods.
        if (localMedia.getResult() == BaseBean.ERROR_CODE) {
            view.upLoadIdentityReverseError();
        }
        if (localMedia.getResult() == BaseBean.SUCCESS_CODE){
            if (null != localMedia.getRetValue() && !CommonUtils.isEmpty(localMedia.getRetValue().getUrl())) {
                view.upLoadIdentityReverseSuccess(localMedia.getRetValue().getUrl());
            }
        }
    }

    @Override
    public void onPushUserIdentitySuccess(BaseBean<String> response) {
        view.hideLoading();
        // The server's description is shown as a toast and success is reported, with no check of
        // the result code or RetValue.
        ToastUtils.showToast(response.getDescription());
        view.onPushUserIdentitySuccess();
    }
}
