/*
 * Requests a template video's detail and passes the bean to the view. Loading is shown before the
 * request and hidden when the success callback arrives.
 */
package com.mivanix.partner.tencentvideo.ui.presenter;

import com.meldelix.engine.model.video.impl.ShortVideoDetailInteractorImpl;
import com.meldelix.engine.model.video.interactor.ShortVideoDetailInteractor;
import com.mivanix.partner.bean.video.TemplateVideoDetaiBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.tencentvideo.ui.contract.TemplatePlayVideoContract;

public class TemplatePlayVideoPresenter extends BasePresenter2<TemplatePlayVideoContract.View> implements
        ShortVideoDetailInteractor.GetTemplateDetailCallBack, TemplatePlayVideoContract.Presenter {

    private ShortVideoDetailInteractor interactor;

    @Override
    public void initialize() {
        // Creates the interactor, so this must run before getTemplateVideoDetail.
        interactor = new ShortVideoDetailInteractorImpl();
    }

    @Override
    public void getTemplateVideoDetail(String templateId) {
        view.onLoading();
        // The presenter itself is passed as the callback that receives onGetTemplateDetailSuccess.
        interactor.getTemplateVideoDetail(this,templateId);
    }

    @Override
    public void onGetTemplateDetailSuccess(TemplateVideoDetaiBean bean) {
        view.hideLoading();
        view.getTemplateVideoDetails(bean);
    }
}
