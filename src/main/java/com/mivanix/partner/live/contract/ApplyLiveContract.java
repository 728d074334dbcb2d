/*
 * Declares the interfaces for the live-application screen: a View, and a Presenter tied to that
 * View through BasePresenter<View>. Presenter calls take an activity code, a cover file path or
 * nothing. View methods are one getter plus void callbacks that carry a bean, an image URL, an
 * error text or dialog strings.
 */
package com.mivanix.partner.live.contract;

import com.mivanix.partner.bean.live.ApplyLiveDataBean;
import com.mivanix.partner.bean.live.LiveUserIdentityBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface ApplyLiveContract {
    interface View extends BaseView {
        //获取LiveActivityDataBean
        ApplyLiveDataBean getLiveDataBean();

        //初始化LiveActivityDataBean
        void onInitLiveDataSuccess(ApplyLiveDataBean liveDataBean);

        //上传直播封面成功
        void onUpLoadLiveCoverSuccess(String imageServerUrl);

        //上传直播封面失败
        void onUpLoadLiveCoverError();

        //上传接口返回规格错误
        void onUpLoadLiveCoverInvalid(String strError);

        //刷新按钮状态
        void refreshSubmitBtnStatus();

        //显示弹层 审核规则
        void showDialog(String title, String strContent, String strConfirm);

        //获取予约直播用户信息成功
        void onLiveUserinfoSuccess(LiveUserIdentityBean liveUserIdentityBean);

        //提交申请成功
        void onSubmitApplyLiveSuccess();

        //活动数量超限
        void showActivityErrorDialog();
    }

    /**
     * submitApplyLive takes no arguments, so within this contract the data to send can only come
     * from the View's getLiveDataBean.
     */
    interface Presenter extends BasePresenter<View> {
        //初始化LiveActivityDataBean
        void initLiveData(String actCode);

        //上传直播封面
        void upLoadLiveCover(String filePath);

        //获取用户信息
        void getLiveUserinfo();

        //提交申请
        void submitApplyLive();
    }
}
