/*
 * Asks the common interactor for the insurance authorization and hands the answer to the view. A
 * return code of 1 counts as success; any other return code, and most transport errors, end in
 * onGetAuthFailed. Errors 408, 1002 and 2 go to the inherited onError instead. initialize must run
 * before getInsuAuth because it creates the interactor.
 */
package com.mivanix.partner.insurance.main.presenter;

import com.mivanix.partner.bean.insurance.InsuAuthBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.insurance.common.contract.CommonInteractor;
import com.mivanix.partner.insurance.main.contract.AutoInsuListContract;

public class AutoInsuAuthPresenter extends BasePresenter2<AutoInsuListContract.View> implements AutoInsuListContract.Presenter {


    private CommonInteractor commonInteractor;


    @Override
    public void initialize() {
        commonInteractor = new CommonInteractor();
    }


    @Override
    public void getInsuAuth() {
        // Loading is hidden on every path below except the three delegated error codes, where
        // hiding it is left to the inherited onError.
        view.onLoading();
        commonInteractor.queryInsuAuth(new CommonInteractor.InsuAuthCallBack() {
            @Override
            public void onGetInsuAuth(BaseBean<InsuAuthBean> bean) {
                view.hideLoading();
                // Example: a return value with code 0 and a description reaches the view as
                // onGetAuthFailed(0, description).
                if (bean.getRetValue().getCode() == 1) {
                    view.onGetInsuAuth(bean.getRetValue());
                } else {
                    view.onGetAuthFailed(bean.getRetValue().getCode(), bean.getRetValue().getDesc());
                }
            }

            @Override
            public void onError(int code, String message) {
                // These three codes skip the auth-failure path and are left to the base
                // presenter's handling.
                if (code == 408 || code == 1002 || code == 2) {
                    AutoInsuAuthPresenter.this.onError(code, message);
                } else {
                    view.hideLoading();
                    // Only code -1 passes the message on; any other code, such as 500, is reported
                    // with a null description.
                    String error = null;
                    switch (code) { //特殊key做特殊处理
                        case -1:
                            error = message;
                            break;
                    }
                    view.onGetAuthFailed(code, error);
                }
            }
        });
    }

}
