/*
 * Declares the View and Presenter interfaces for identity verification, with the Presenter bound
 * to this View through BasePresenter<View>. Front and reverse uploads each have their own success
 * and error callbacks, so a view can tell which side a returned URL belongs to.
 */
package com.mivanix.partner.live.contract;

import com.mivanix.partner.bean.live.LiveUserIdentityBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

/**
 * 认证 Contract
 */

public interface LiveAuthenticationContract {
    interface View extends BaseView {
        //初始化用户信息成功
        void onInitUserIdentitySuccess(LiveUserIdentityBean liveUserIdentityBean);

        //上传身份证正面成功
        void upLoadIdentityPositiveSuccess(String url);

        //上传身份证正面失败
        void upLoadIdentityPositiveError();

        //上传身份证反面成功
        void upLoadIdentityReverseSuccess(String url);

        //上传身份证反面失败
        void upLoadIdentityReverseError();

        //提交认证结果成功
        void onPushUserIdentitySuccess();
    }

    /**
     * The ID number and both photo URLs for pushUserIdentity are passed in by the caller, since
     * these interfaces hold no state of their own.
     */
    interface Presenter extends BasePresenter<View> {
        //初始化用户信息
        void initUserIdentity();

        //上传身份证正面
        void upLoadIdentityPositive(String filePath);

        //上传身份证反面
        void upLoadIdentityReverse(String filePath);

        //提交认证结果
        void pushUserIdentity(String idNo, String photourl1, String photourl2);
    }
}
