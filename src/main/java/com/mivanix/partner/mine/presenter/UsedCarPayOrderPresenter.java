/*
 * Reads and saves the used-car payment order through UsedCarPayOrderImpl. getPayOrder fetches the
 * current list, and setPayOrder submits a list of PayOrderBean entries. Each request shows loading
 * and tracks its Disposable. Each success callback hides loading and forwards the result to the
 * view.
 */
package com.mivanix.partner.mine.presenter;

import com.meldelix.engine.model.mine.impl.UsedCarPayOrderImpl;
import com.meldelix.engine.model.mine.interactor.UsedCarPayOrderInteractor;
import com.mivanix.partner.bean.usedcar.UsedCarPayOrderListBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.mine.contract.UsedCarPayOrderContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class UsedCarPayOrderPresenter extends BasePresenter2<UsedCarPayOrderContract.View> implements UsedCarPayOrderInteractor.GetPayOrderCallBack,
        UsedCarPayOrderInteractor.SetPayOrderCallBack,
        UsedCarPayOrderContract.Presenter{

    private UsedCarPayOrderInteractor payOrderInteractor;

    public UsedCarPayOrderPresenter(){
        payOrderInteractor = new UsedCarPayOrderImpl();
    }

    @Override
    public void getPayOrder() {
        view.onLoading();
        Disposable disposable =payOrderInteractor.getPayOrder(this);
        disposables.add(disposable);
    }

    @Override
    public void getPayOrderSuccess(UsedCarPayOrderListBean payOrderbean) {
        view.hideLoading();
        view.getPayOrderSuccess(payOrderbean);
    }

    @Override
    public void setPayOrder(List<UsedCarPayOrderListBean.PayOrderBean> payOrderbean) {
        view.onLoading();
        Disposable disposable =payOrderInteractor.setPayOrder(payOrderbean,this);
        disposables.add(disposable);
    }

    @Override
    public void setPayOrderSuccess(String msg) {
        view.hideLoading();
        view.setPayOrderSuccess(msg);
    }

    @Override
    public void initialize() {

    }
}
