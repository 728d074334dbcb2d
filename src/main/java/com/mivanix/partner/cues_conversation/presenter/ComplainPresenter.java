/*
 * Drives the complaint screen by fetching the list of complaint reasons and by submitting a
 * complaint with its images, both through one interactor. The reason list reports back through
 * this presenter's own callback method. Submission uses an inline callback that handles failure as
 * well.
 */
package com.mivanix.partner.cues_conversation.presenter;

import com.meldelix.engine.model.cues_conversation.impl.ComplainImpl;
import com.meldelix.engine.model.cues_conversation.interactor.ComplainInteractor;
import com.mivanix.partner.bean.ComplainBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.cues_conversation.contract.ComplainContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ComplainPresenter extends BasePresenter2<ComplainContract.View>
        implements ComplainInteractor.GetReasonListCallBack, ComplainContract.Presenter {

    private ComplainInteractor interactor;

    public ComplainPresenter() {
        interactor = new ComplainImpl();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void onGetReasonListSuccess(List<ComplainBean> complainBeans) {
        view.hideLoading();
        view.onGetReasonListSuccess(complainBeans);
    }

    /**
     * Results arrive in onGetReasonListSuccess, which hides the loading state started here.
     */
    public void getReasonList() {
        view.onLoading();
        Disposable d = interactor.getReasonList(this);
        disposables.add(d);
    }

    /**
     * Loading is shown first and hidden on either outcome. On failure the server message is shown
     * as a toast and the view is not called.
     */
    @Override
    public void submitComplain(String salesGroupId, String distanceCompanyId, final String customerId,
                               final String reasonId, String description, int type, List<String> images) {
        view.onLoading();
        Disposable d = interactor.submitComplain(salesGroupId, distanceCompanyId, customerId,
                reasonId, description, type, images, new ComplainInteractor.SubmitComplainCallBack() {
                    @Override
                    public void onSubmitComplainSuccess(String accuseCode, String accuseMsg) {
                        view.hideLoading();
                        view.onSubmitComplainSuccess(accuseMsg);
                    }

                    @Override
                    public void onError(int errorCode, String errMsg) {
                        view.hideLoading();
                        CommonUtils.showToast(errMsg);
                    }
                });
        disposables.add(d);
    }
}
