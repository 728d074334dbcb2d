/*
 * Uploads two certification photos, a shop image and a date image, through
 * CarSourceCertifyInteractor and hands the returned URL to the view. Both methods follow the same
 * pattern: show loading, start the upload, hide loading in whichever callback fires, and keep the
 * Disposable in the inherited disposables collection. initialize must run before either upload
 * because it creates the interactor.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.carsource.contract.CarSourceCertifyContract;
import com.mivanix.partner.usedcar.carsource.impl.CarSourceCertifyImpl;
import com.mivanix.partner.usedcar.carsource.interactor.CarSourceCertifyInteractor;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

public class CarSourceCertifyPresenter extends BasePresenter2<CarSourceCertifyContract.View> implements CarSourceCertifyContract.Presenter {

    private CarSourceCertifyInteractor interactor;

    @Override
    public void initialize() {
        interactor = new CarSourceCertifyImpl();
    }

    @Override
    public void upLoadShopImage(String file) {
        view.onLoading();
        Disposable disposable = interactor.upLoadShopImage(file, new CarSourceCertifyInteractor.UpLoadShopImageCallBack() {
            @Override
            public void upLoadShopImageSuccess(BaseBean<LocalMedia> bean) {
                view.hideLoading();
                // Success is reported only when the response holds a non-empty URL; otherwise
                // loading is hidden and the view receives neither the success nor the fail
                // callback.
                if (bean.getRetValue() != null && !CommonUtils.isEmpty(bean.getRetValue().getUrl())) {
                    view.onUpLoadShopImageSuccess(bean.getRetValue().getUrl());
                }


            }

            @Override
            public void onError(int code, String message) {
                view.hideLoading();
                // Only the message text reaches the view; the numeric code is not passed on.
                view.onUpLoadShopImageFail(message);
            }
        });
        // Keeping the Disposable lets the base presenter's disposables collection end the upload
        // together with the presenter.
        disposables.add(disposable);
    }

    @Override
    public void upLoadDateImage(String file) {
        view.onLoading();
        Disposable disposable = interactor.upLoadDateImage(file, new CarSourceCertifyInteractor.UpLoadDateImageCallBack() {
            @Override
            public void upLoadDateImageSuccess(BaseBean<LocalMedia> bean) {
                view.hideLoading();
                // The same URL rule as the shop upload applies: no URL means no view callback
                // beyond hideLoading.
                if (bean.getRetValue() != null && !CommonUtils.isEmpty(bean.getRetValue().getUrl())) {
                    view.onUpLoadDateImageSuccess(bean.getRetValue().getUrl());
                }
            }

            @Override
            public void onError(int code, String message) {
                view.hideLoading();
                view.onUpLoadDateImageFail(message);
            }
        });
        disposables.add(disposable);
    }
}
