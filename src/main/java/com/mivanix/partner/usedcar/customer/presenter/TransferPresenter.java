/*
 * Drives the used-car card transfer screen: initialize loads the candidate charge persons, and
 * transferCard hands a card to the chosen person. Both calls first show the view's loading state.
 * Each then starts a request on a UsedCarTransferRemoteInteractor, passing this presenter as the
 * callback, and keeps the returned Disposable in the inherited disposables collection. The
 * interactor answers through setChargePerson or setTransferdState, and both clear the loading
 * state before updating the view.
 */
package com.mivanix.partner.usedcar.customer.presenter;

import android.content.Context;

import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.customer.contract.UsedCarTransferContract;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarTransferInteractor;
import com.mivanix.partner.usedcar.customer.remote.UsedCarTransferRemoteInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TransferPresenter extends BasePresenter2<UsedCarTransferContract.View> implements
        UsedCarTransferContract.Presenter, UsedCarTransferInteractor.TransferRequestCallBack {

    private UsedCarTransferRemoteInteractor transferModel = new UsedCarTransferRemoteInteractor();

    public TransferPresenter(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        view.onLoading();
        Disposable disposable = transferModel.getChargePerson(this);
        disposables.add(disposable);
    }

    @Override
    public void setChargePerson(List<DasAccountInfo> dasaccounts) {
        view.hideLoading();
        view.showChargePerson(dasaccounts);
    }

    @Override
    public void setTransferdState(String str) {
        view.hideLoading();
        // The interactor's text is shown as-is in a toast before the view is told the transfer
        // succeeded.
        CommonUtils.showToast(str);
        view.showTransferCardSucess();
    }

    @Override
    public void transferCard(String cardInfoId, String chargePersonIDStr, String chargePersonIMIDStr, String chargePersonName) {
        view.onLoading();
        Disposable disposable = transferModel.transferCard(this, cardInfoId, chargePersonIDStr,
                chargePersonIMIDStr, chargePersonName);
        disposables.add(disposable);
    }
}
