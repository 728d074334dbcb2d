/*
 * Presenter for choosing among a user's dealer accounts. It asks the interactor for the account
 * list, or for a switch to a chosen user id, and passes itself as the callback. Each request first
 * shows loading and adds its Disposable to the shared disposables. On a successful switch, the
 * user data goes through LoginPresenter.handleUserLogin, and the view is told only when that
 * returns true.
 */
package com.mivanix.login.presenter;

import android.content.Context;

import com.mivanix.login.account.AccountInteractorImpl;
import com.mivanix.login.bean.LoginDealerBean;
import com.mivanix.login.contract.ChooseDealerForSettingContract;
import com.mivanix.login.interactor.LoginInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.UserBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChooseDealerPresenter extends BasePresenter2<ChooseDealerForSettingContract.View> implements ChooseDealerForSettingContract.Presenter, LoginInteractor.GetAccountListCallBack, LoginInteractor.SwitchByUserIdCallBack {

    private final LoginInteractor loginInteractor = new AccountInteractorImpl();

    public ChooseDealerPresenter(Context context) {
        super(context);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getAccountList() {
        view.onLoading();
        // Stored in disposables so the request can be disposed together with the
        // presenter.
        Disposable disposable = loginInteractor.getAccountList(this);
        disposables.add(disposable);
    }

    @Override
    public void getAccountListSuccess(List<LoginDealerBean> dealerList) {
        view.hideLoading();
        view.onGetAccountListSuccess(dealerList);
    }

    @Override
    public void switchByUserId(String appyToken, String userId) {
        view.onLoading();
        Disposable disposable = loginInteractor.switchByUserId(appyToken, userId, this);
        disposables.add(disposable);
    }

    @Override
    public void switchByUserIdSuccess(UserBean userBean, String userId) {
        // Loading is hidden before the check, so a rejected login still clears the spinner. In
        // that case handleUserLogin has already marked the user logged out and shown its own
        // toast.
        view.hideLoading();
        if (LoginPresenter.handleUserLogin(userBean)) {
            view.onSwitchByUserIdSuccess(userBean, userId);
        }
    }
}
