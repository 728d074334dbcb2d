/*
 * MVP contract: the presenter's getInsuAuth request is answered through the view, either by
 * onGetInsuAuth with an InsuAuthBean or by onGetAuthFailed with an error code and message.
 */
package com.mivanix.partner.insurance.main.contract;

import com.mivanix.partner.bean.insurance.InsuAuthBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface AutoInsuListContract {

    interface Presenter extends BasePresenter<View> {

        void getInsuAuth();
    }

    interface View extends BaseView {

        void onGetInsuAuth(InsuAuthBean insuAuthBean);

        void onGetAuthFailed(int errorCode,String errorMsg);
    }

}
