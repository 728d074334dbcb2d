/*
 * Handles transferring a customer card to another charge person. initialize loads the people who
 * can take the card, and transferCard sends the chosen person with a description and remark. Each
 * request shows the loading state, and the callbacks setChargePerson and setTransferdState hide
 * it.
 */
package com.mivanix.partner.cues_phone.presenter;

import android.content.Context;

import com.meldelix.engine.model.cues_phone.impl.TransferRepository;
import com.meldelix.engine.model.cues_phone.interactor.TransferInteractor;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.cues_phone.contract.TransferContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TransferPresenter extends BasePresenter2<TransferContract.View> implements TransferInteractor.TransferRequestCallBack, TransferContract.Presenter {
    private TransferRepository transferInteractor;

    public TransferPresenter(Context context, String type) {
        super(context);
        // type is fixed for this presenter's lifetime, since it is given to the repository only
        // here.
        transferInteractor = new TransferRepository(type);
    }

    @Override
    public void initialize() {
        view.onLoading();
        Disposable disposable = transferInteractor.getChargePerson(this);
        disposables.add(disposable);
    }

    @Override
    public void setChargePerson(List<DasAccountInfo> list) {
        view.hideLoading();
        view.showChargePerson(list);
    }

    /**
     * The server message is shown as a toast before the view is told the transfer succeeded.
     */
    @Override
    public void setTransferdState(String msg, String messageid) {
        view.hideLoading();
        CommonUtils.showToast(msg);
        view.showTransferCardSucess();
    }

    @Override
    public void transferCard(String customerId, String reppersonId, String description, String remark) {
        view.onLoading();
        Disposable disposable = transferInteractor.transferCard(this, customerId, reppersonId, description, remark);
        disposables.add(disposable);
    }
}
