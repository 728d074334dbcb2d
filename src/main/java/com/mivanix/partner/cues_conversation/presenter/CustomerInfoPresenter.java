/*
 * Fetches big-data details for one customer and hands them to the view. initialize only delegates
 * to the view's getCustomerInfo, and loadCustomerInfo runs the request with this presenter as its
 * callback.
 */
package com.mivanix.partner.cues_conversation.presenter;

import android.content.Context;

import com.meldelix.engine.model.cues_conversation.impl.CustomerInfoImpl;
import com.mivanix.partner.bean.BigDataBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.cues_conversation.contract.CustomerInfoContract;

import io.reactivex.disposables.Disposable;
import com.meldelix.engine.model.cues_conversation.interactor.CustomerInfoInteractor;

public class CustomerInfoPresenter extends BasePresenter2<CustomerInfoContract.View>
        implements CustomerInfoContract.Presenter, CustomerInfoInteractor.GetCustomerInfoRequestCallBack {
    private CustomerInfoImpl model;
    public CustomerInfoPresenter(Context context) {
        super(context);
        model=new CustomerInfoImpl();
    }

    @Override
    public void initialize() {
        view.getCustomerInfo();
    }

    @Override
    public void getCustomerInfoSuccess(BigDataBean bigData) {
        view.hideLoading();
        view.showData(bigData);
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        // After the base handling, the view receives null data, so showData must accept a null
        // bean.
        super.onError(errorCode, errMsg);
        view.hideLoading();
        view.showData(null);
    }

    public void loadCustomerInfo(String customerId) {
        view.onLoading();
        // The success and error overrides in this class both hide the loading state started on the
        // line above.
        Disposable d=model.getCustomerInfo(customerId,this);
        disposables.add(d);
    }
}
