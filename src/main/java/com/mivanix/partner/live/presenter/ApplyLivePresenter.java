/*
 * Presenter for the live-application screen. Each request method shows loading on the view and
 * passes this presenter as the callback to an ApplyLiveImpl. Each success callback hides loading
 * first, then unwraps RetValue for the view, and most of them return early when it is null. After
 * a submission, two refresh events go out on EventBus and the returned status code picks how the
 * view reacts.
 */
package com.mivanix.partner.live.presenter;

import android.content.Context;

import com.mivanix.partner.bean.live.ApplyLiveDataBean;
import com.mivanix.partner.bean.live.LivePermiissionsVerifyBean;
import com.mivanix.partner.bean.live.LiveUserIdentityBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.live.contract.ApplyLiveContract;
import com.mivanix.partner.live.impl.ApplyLiveImpl;
import com.mivanix.partner.live.interactor.ApplyLiveInteractor;
import com.mivanix.partner.mine.activity.EditPersonalDataActivity;
import com.luck.picture.lib.entity.LocalMedia;

import io.rong.eventbus.EventBus;

public class ApplyLivePresenter extends BasePresenter2<ApplyLiveContract.View>
        implements ApplyLiveContract.Presenter, ApplyLiveInteractor.CallBack {

    /**
     * Created along with the presenter, so requests work even though initialize does nothing.
     */
    private ApplyLiveImpl applyLiveInteractor = new ApplyLiveImpl();

    public ApplyLivePresenter(Context context) {
        super(context);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getLiveUserinfo() {
        view.onLoading();
        applyLiveInteractor.getLiveUserinfo(this);
    }

    @Override
    public void upLoadLiveCover(String imgPath) {
        view.onLoading();
        applyLiveInteractor.upLoadLiveCover(imgPath, this);
    }

    @Override
    public void submitApplyLive() {
        view.onLoading();
        // The data to submit is read from the view at the moment of the call.
        applyLiveInteractor.submitApplyLive(view.getLiveDataBean(), this);
    }

    @Override
    public void initLiveData(String liveID) {
        view.onLoading();
        applyLiveInteractor.initLiveData(liveID, this);
    }

    @Override
    public void onLiveUserinfoSuccess(BaseBean<LiveUserIdentityBean> userInfoOfLive) {
        view.hideLoading();

        // A null RetValue hides the loading indicator but leaves the view's content unchanged.
        if (userInfoOfLive.getRetValue() == null) {
            return;
        }
        view.onLiveUserinfoSuccess(userInfoOfLive.getRetValue());
    }

    @Override
    public void onUpLoadLiveCoverSuccess(BaseBean<LocalMedia> upLoadLiveCover) {
        view.hideLoading();
        //异常处理
        if (upLoadLiveCover.getRetValue() != null && upLoadLiveCover.getRetValue().isInvalid()) {
            // An invalid upload is reported with its reason before the result codes are checked,
            // and the early return skips both the error and the success branch.
            view.onUpLoadLiveCoverInvalid(upLoadLiveCover.getRetValue().getInvalidReason());
            //刷新提交按钮的可用性
            view.refreshSubmitBtnStatus();
            return;
        }
        //错误处理
        if (upLoadLiveCover.getResult() == BaseBean.ERROR_CODE) {
            // ERROR_CODE and SUCCESS_CODE are checked separately; a result matching neither only
            // refreshes the submit button.
            view.onUpLoadLiveCoverError();
        }
        //成功处理
        if (upLoadLiveCover.getResult() == BaseBean.SUCCESS_CODE){
            // Only a non-empty URL is passed to the view; in every case the submit button state is
            // refreshed afterwards.
            if (!CommonUtils.isEmpty(upLoadLiveCover.getRetValue().getUrl()) && null != upLoadLiveCover.getRetValue()) {
                view.onUpLoadLiveCoverSuccess(upLoadLiveCover.getRetValue().getUrl());
            }
        }
        //刷新提交按钮的可用性
        view.refreshSubmitBtnStatus();
    }

    @Override
    public void onSubmitApplyLiveSuccess(BaseBean<LivePermiissionsVerifyBean> livePermiissionsVerifyBeanBaseBean) {
        view.hideLoading();
        // Both refresh events are posted before the null check, so the list and details screens
        // refresh even when RetValue is missing.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REFRESH_MY_LIVE_LIST", livePermiissionsVerifyBeanBaseBean));
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REFRESH_LIVE_DETAILS", livePermiissionsVerifyBeanBaseBean));
        if (livePermiissionsVerifyBeanBaseBean.getRetValue() == null) {
            return;
        }
        final LivePermiissionsVerifyBean livePermiissionsVerifyBean = livePermiissionsVerifyBeanBaseBean.getRetValue();
        int statusEnum = livePermiissionsVerifyBean.getStatusEnum();
        String tipTitle = livePermiissionsVerifyBean.getTitle();
        String tipContent = livePermiissionsVerifyBean.getSubTtitle();
        //跳转个人第一次编辑页
        if (statusEnum == 2) {
            // Status 2 opens the first-time personal data editor instead of showing any dialog.
            EditPersonalDataActivity.startFirstFrom(context);
            return;
        }
        //直接预约成功
        if (statusEnum == 4) {
            view.onSubmitApplyLiveSuccess();
            return;
        }
        // Statuses -1 and -2 share the same error dialog.
        if (statusEnum == -1 || statusEnum == -2) {
            view.showActivityErrorDialog();
            return;
        }
        // Any other status, e.g. 0 or 3, shows the server's title and subtitle in a dialog whose
        // first argument is empty.
        view.showDialog("", tipTitle, tipContent);
    }

    @Override
    public void onInitLiveDataSuccess(BaseBean<ApplyLiveDataBean> initLiveDataSuccess) {
        view.hideLoading();

        if (initLiveDataSuccess.getRetValue() == null) {
            return;
        }
        view.onInitLiveDataSuccess(initLiveDataSuccess.getRetValue());
    }
}
