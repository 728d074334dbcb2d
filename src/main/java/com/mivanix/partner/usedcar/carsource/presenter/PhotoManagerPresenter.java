/*
 * Backs the photo upload and appeal screen: each request shows the loading indicator and hands
 * work to the interactor, which reports back through the CallBack methods this class implements.
 * The interactor is created in initialize, so that method must run before any request. Callbacks
 * hide loading, forward results to the view, post bus events after a successful appeal, or close
 * the screen. Photo size is checked here first, so an oversized file reaches the view through the
 * same failure path as an upload error.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import android.os.Handler;

import com.mivanix.partner.bean.usedcar.InitAppealBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.tools.utils.DownloadedVideoSaver;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.carsource.contract.PhotoManagerContract;
import com.mivanix.partner.usedcar.carsource.impl.PhotoManagerInteractorImpl;
import com.mivanix.partner.usedcar.carsource.interactor.PhotoManagerInteractor;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;

public class PhotoManagerPresenter extends BasePresenter2<PhotoManagerContract.View> implements PhotoManagerContract.Presenter, PhotoManagerInteractor.CallBack {

    /**
     * Created in initialize; every request method dereferences it.
     */
    private PhotoManagerInteractor interactor;

    @Override
    public void initialize() {
        interactor = new PhotoManagerInteractorImpl();
    }

    @Override
    public void upLoadPhoto(LocalMedia lm) {
        File f;
        // The compressed path is used when the item reports itself compressed, so both the size
        // check and the upload work on the file that is actually sent.
        if (lm.isCompressed()) {
            f = new File(lm.getCompressPath());
        } else {
            f = new File(lm.getPath());
        }
        // An oversized file never reaches the interactor; it is marked with state 2 and reported
        // through upLoadImageFail, so the view treats it like any other failed upload.
        if (DownloadedVideoSaver.isLargeFile(f)) {
            ToastUtils.showToast("已对超过10M的图片进行了过滤");
            lm.setUoLoadState(2);
            upLoadImageFail(lm);
            return;
        }
        // An IOException from the interactor is logged and the item is routed through the
        // normal failure callback with upload state 2.
        try {
            interactor.upLoadPhoto(lm, f, this);
        } catch (IOException e) {
            e.printStackTrace();
            lm.setUoLoadState(2);
            upLoadImageFail(lm);
        }
    }

    @Override
    public void appeal(String orderNumber, String useType, String licenseNumber) {
        view.onLoading();
        // Image paths are read from the view at call time rather than kept here.
        interactor.appeal(orderNumber, useType, licenseNumber, view.getApllealImagesPath(), this);
    }

    @Override
    public void savePhotoPath(String imgUrlPath) {
        view.onLoading();
        // The reply arrives at onUploadImagesPathSuccess, which closes the screen.
        interactor.savePhotoPaths(imgUrlPath, view.getApllealImagesPath(), this);
    }

    @Override
    public void validateQrcode(String sid) {
        view.onLoading();
        interactor.validateQrcode(sid, this);
    }

    @Override
    public void initAppeal(String sid) {
        view.onLoading();
        interactor.initAppeal(sid, this);
    }

    @Override
    public void upLoadImageSuccess(LocalMedia lm) {
        view.upLoadPhotoSuccess(lm);
    }

    @Override
    public void upLoadImageFail(LocalMedia lm) {
        view.upLoadImageFail(lm);
    }

    @Override
    public void upAppealSuccess() {
        // Both bus events are posted before the activity finishes.
        EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USEDCAR_LIST_REFRESH"));
        EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USED_CARSOURCE_DETAI_REFRESH"));
        view.hideLoading();
        view.finishActivity();
    }

    @Override
    public void onUploadImagesPathSuccess() {
        view.hideLoading();
        view.finishActivity();
    }

    @Override
    public void onValidateQrcodeSucess(BaseBean<InitAppealBean> datas) {
        view.hideLoading();
        // A null response only clears the loading indicator.
        if (datas == null) {
            return;
        }
        // A result of -1 shows the server description; the screen closes only when the returned
        // value is missing or reports itself invalid, otherwise the data still reaches the view.
        if (datas.getResult() == BaseBean.ERROR_CODE) {
            ToastUtils.showToast(datas.getDescription());
            if (datas.getRetValue() == null || !datas.getRetValue().isValid()) {
                view.finishActivity();
            }
        }
        // Every non-null response reaches the view, whether or not it carried the error code.
        view.onValidateQrcodeSucess(datas);
    }

    @Override
    public void onNetFail() {
        view.hideLoading();
    }

    @Override
    public void onNetFailFinishActivity() {
        // The no-argument Handler binds to the calling thread's Looper, so this callback must
        // arrive on a thread that has one; the loading indicator is hidden and the screen closed
        // 900 ms later.
        new Handler().postDelayed(() -> {
            view.hideLoading();
            view.finishActivity();
        }, 900);
    }

    @Override
    public void onInitAppealSucess(BaseBean<InitAppealBean> initAppealBeanBaseBean) {
        view.hideLoading();
        // Without a return value only the indicator is hidden and the view is not told.
        if (initAppealBeanBaseBean.getRetValue() == null) {
            return;
        }
        view.onInitAppealSucess(initAppealBeanBaseBean.getRetValue());
    }


}
