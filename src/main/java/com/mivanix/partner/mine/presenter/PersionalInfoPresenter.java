/*
 * Loads and updates the user's profile data through two interactors, with this presenter as the
 * callback for both. Each request shows loading and keeps its Disposable in the inherited
 * disposables. updatePersionalInfo ends in onUpdateHeadImgs and loadPersionalData ends in
 * onGetPersionalData. Each of those hides loading and passes the response's retValue to the View.
 */
package com.mivanix.partner.mine.presenter;

import com.meldelix.engine.model.mine.interactor.PersionalInteractor;
import com.meldelix.engine.model.mine.interactor.PersionalUpdateInteractor;
import com.mivanix.partner.bean.PersionalBean;
import com.mivanix.partner.bean.UpLoadResponse;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.disposables.Disposable;

public class PersionalInfoPresenter extends BasePresenter2<PersionalInfoPresenter.View> implements PersionalInteractor.PersionalRequestCallBack,PersionalUpdateInteractor.RequestCallBack {
    PersionalUpdateInteractor updateInteractor = new PersionalUpdateInteractor();
    PersionalInteractor persionalInteractor = new PersionalInteractor();

    @Override
    public void initialize() {

    }

    /**
     * All five arguments go straight to uploadHeadImgs, and nothing here depends on isNeedLoad.
     */
    public void updatePersionalInfo(String url,String userName,String sex,String uid,boolean isNeedLoad) {
        view.onLoading();
        Disposable subscription = updateInteractor.uploadHeadImgs(url,userName,sex,uid,isNeedLoad,this);
        disposables.add(subscription);
    }


    /**
     * 获取个人资料接口
     */
    public void loadPersionalData() {
        view.onLoading();
        Disposable subscription = persionalInteractor.getPersionalDataExtra(this);
        disposables.add(subscription);
    }

    /**
     * 回调接口
     */
    @Override
    public void onUpdateHeadImgs(BaseBean<UpLoadResponse> response) {
        view.hideLoading();
        // The response description is shown as a message with code 0 and is also passed to the
        // view with retValue, so the view receives it twice.
        view.showMessage(0, response.getDescription());
        view.onUpdateHeadImgs(response.getRetValue(), response.getDescription());
    }

    @Override
    public void onGetPersionalData(BaseBean<PersionalBean> response) {
        view.hideLoading();
        view.onGetPersionalData(response.getRetValue());
    }

    public interface View extends BaseView {
        void onUpdateHeadImgs(UpLoadResponse uploadResponse, String message);

        void onGetPersionalData(PersionalBean persionalBean);

    }
}
