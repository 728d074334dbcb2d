/*
 * Loads a user's dynamic list for the monitor message id supplied by the view and hands the
 * wrapped result back to the view, keeping the request's Disposable in disposables.
 */
package com.mivanix.partner.customer.presenter;

import com.meldelix.engine.model.customer.impl.CustomerDynamicInteractorImpl;
import com.meldelix.engine.model.customer.interactor.CustomerDynamicInteractor;
import com.mivanix.partner.bean.customer_bean.UserDynamicWrapBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.customer.contract.CustomerDynamicContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class CustomerDynamicPresenter extends BasePresenter2<CustomerDynamicContract.View> implements CustomerDynamicContract.Presenter{


    private CustomerDynamicInteractor customerDynamicInteractor;

    public CustomerDynamicPresenter() {
        customerDynamicInteractor = new CustomerDynamicInteractorImpl();
    }

    @Override
    public void initialize() {

        // The list is requested as soon as the presenter is initialized, so the view must already
        // answer getMonitorMsgID at that point.
        loadUserDynamicList();
    }

    @Override
    public void loadUserDynamicList() {
        view.onLoading();
        HashMap<String,Object> map = new HashMap<>();
        map.put("MonitorMsgID",view.getMonitorMsgID());
        // The request map carries exactly these two keys and is built anew on each call.
        map.put("APPID","2");

        Disposable disposable = customerDynamicInteractor.LoadUserDynamicList(map, new CustomerDynamicInteractor.LoadUserDynamicListCallBack() {
            @Override
            public void LoadUserDynamicListCallBackSuccess(UserDynamicWrapBean userDynamicWrapBean) {
                view.hideLoading();
                view.loadUserDynamicListSuccess(userDynamicWrapBean);
            }

            @Override
            public void onError(int i, String errMessage) {
                // Failures are handed entirely to the base onError.
                CustomerDynamicPresenter.super.onError(i, errMessage);
            }
        });

        disposables.add(disposable);
    }
}
