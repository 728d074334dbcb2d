/*
 * Drives a screen that fetches a number to call and a customer's and seller's names. Each request
 * method shows loading, hands its arguments to the interactor with this presenter as callback, and
 * keeps the returned Disposable. The matching success callback hides loading and passes the result
 * to the view.
 */
package com.mivanix.partner.usedcar.customer.presenter;

import android.content.Context;

import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCallOrMsgContract;
import com.mivanix.partner.usedcar.customer.remote.UsedCarCallOrMsgInteractorImpl;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarCallOrMsgInteractor;

import io.reactivex.disposables.Disposable;

public class UsedCarCallOrMsgPresenter extends BasePresenter2<UsedCarCallOrMsgContract.View>
        implements UsedCarCallOrMsgContract.Presenter,
        UsedCarCallOrMsgInteractor.CallRequestCallBack,UsedCarCallOrMsgInteractor.GetCustomerMsgCallBack {

   private UsedCarCallOrMsgInteractor interactor;


    public UsedCarCallOrMsgPresenter(Context context) {
        super(context);
     // The interactor is created here rather than passed in, so each presenter instance talks to
     // its own UsedCarCallOrMsgInteractorImpl.
     interactor=new UsedCarCallOrMsgInteractorImpl();
    }


    @Override
    public void initialize() {


    }

    @Override
    public void getCardCallNum(String cardID, String cardType, String carTel) {
        view.onLoading();
        Disposable disposable = interactor.getCardCallNum(cardID, cardType, carTel,this);
        // Adding the subscription to disposables ties its lifetime to the presenter, so it
        // can be disposed along with the others.
        disposables.add(disposable);
    }

    /**
     * Success callback for getCardCallNum; the result string from the interactor goes unchanged to
     * view.toCall.
     */
    @Override
    public void setCall(String result) {
        view.hideLoading();
        view.toCall(result);
    }

    @Override
    public void getCustomerMsg(String cardID, String cardType,String customerId) {
        view.onLoading();
        Disposable disposable = interactor.getCustomerMsg(cardID,cardType,customerId,this);
        disposables.add(disposable);
    }

    /**
     * Success callback for getCustomerMsg; both names are passed to the view in the order
     * received.
     */
    @Override
    public void getCustomerMsgSuccess(String customerName, String sellerName) {
        view.hideLoading();
        view.onGetCustomerMsg(customerName, sellerName);
    }
}
