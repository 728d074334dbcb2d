/*
 * Declares the View and Presenter interfaces for the live permission check: the parameterless
 * livePermissionsVerify request pairs with a single View callback that receives a
 * LivePermiissionsVerifyBean.
 */
package com.mivanix.partner.live.contract;

import com.mivanix.partner.bean.live.LivePermiissionsVerifyBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface LivePermissionsVerifyContract {
    interface View extends BaseView {
        //获取权限认证信息 成功
        void onGetLivePermissionsVerifySuccess(LivePermiissionsVerifyBean livePermiissionsVerifyBean);

    }

    interface Presenter extends BasePresenter<View> {
        //获取权限信息认证信息
        void livePermissionsVerify();
    }
}
