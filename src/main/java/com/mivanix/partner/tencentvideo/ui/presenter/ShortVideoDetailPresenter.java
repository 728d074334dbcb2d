/*
 * Requests one video's detail from ShortVideoDetailInteractor and hands the bean to the view.
 * isAutoPlay goes through the interactor and comes back in the callback, so the view receives it
 * together with the result.
 */
package com.mivanix.partner.tencentvideo.ui.presenter;

import com.meldelix.engine.model.video.impl.ShortVideoDetailInteractorImpl;
import com.meldelix.engine.model.video.interactor.ShortVideoDetailInteractor;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.tencentvideo.ui.contract.ShortVideoDetailContract;

import io.reactivex.disposables.Disposable;

public class ShortVideoDetailPresenter extends BasePresenter2<ShortVideoDetailContract.View> implements ShortVideoDetailInteractor.GetVideoDetailCallBack, ShortVideoDetailContract.Prsenter {

    private ShortVideoDetailInteractor interactor = new ShortVideoDetailInteractorImpl();


    @Override
    public void getVideoDetail(String videoId, final boolean isAutoPlay, boolean showDialog) {

        // showDialog only controls whether loading is shown; the success callback hides loading
        // either way.
        if (showDialog) {

            view.onLoading();
        }
        Disposable disposable = interactor.getVideoDetail(this, videoId, isAutoPlay);
        disposables.add(disposable);
    }

    /**
     * Nothing to set up here, because the interactor is created in its field declaration.
     */
    @Override
    public void initialize() {


    }

    @Override
    public void onGetVideoDetailSuccess(MarkerVideoBean bean, boolean isAutoPlay) {
        view.hideLoading();
        view.onGetVideoDetailSuccess(bean, isAutoPlay);
    }
}
