/*
 * Loads the customer phone list when initialized and whenever asked again. The view shows loading
 * until the interactor's callback delivers the cards or an error. Only one request runs at a time,
 * because each new call disposes the previous one first. The Disposable is kept in its own field
 * for that and also in the inherited disposables.
 */
package com.mivanix.partner.customer.presenter;

import android.content.Context;

import com.meldelix.engine.model.customer.impl.CustomerCardListInteractorImpl;
import com.meldelix.engine.model.customer.interactor.CustomerCardListInteractor;
import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.customer.contract.CustomerPhoneListContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CustomerPhoneListPresenter extends BasePresenter2<CustomerPhoneListContract.View> implements
        CustomerPhoneListContract.Presenter {

    /**
     * Handle to the most recent phone list request, used to cancel it when a newer one starts.
     */
    private Disposable customerListDisposable;

    public CustomerPhoneListPresenter(Context context) {
        super(context);
    }

    private CustomerCardListInteractorImpl interactor = new CustomerCardListInteractorImpl();

    @Override
    public void initialize() {
        getCustomerPhoneList();
    }

    @Override
    public void getCustomerPhoneList() {
        // Cancels the previous request if it is still running, so only the latest request feeds
        // the view.
        if (customerListDisposable != null) {
            if (!customerListDisposable.isDisposed()) {
                customerListDisposable.dispose();
            }
        }
        view.onLoading();
        customerListDisposable = interactor.getCustomerPhoneList(new CustomerCardListInteractor.CustomerListRequestCallBack() {
            @Override
            public void setCustomerList(List<CustomerBean.CardInfo> cardInfos) {
                view.hideLoading();
                view.showCustomerPhoneList(cardInfos);
            }

            // The active count reported through this callback is not used here.
            @Override
            public void setBackActiveNum(String activeNum) {

            }

            @Override
            public void onError(int code, String msg) {
                // The qualified super call reaches BasePresenter2's onError from inside the
                // anonymous class, where a plain onError would call this callback's own method.
                // Loading is hidden afterwards.
                CustomerPhoneListPresenter.super.onError(code, msg);
                view.hideLoading();
            }
        });
        disposables.add(customerListDisposable);
    }
}
