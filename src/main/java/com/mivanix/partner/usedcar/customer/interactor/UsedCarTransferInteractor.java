/*
 * Declares two requests that both report through one TransferRequestCallBack, so a single
 * implementer must accept both a DasAccountInfo list and a transfer message string. Each request
 * returns a Disposable.
 */
package com.mivanix.partner.usedcar.customer.interactor;

import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface UsedCarTransferInteractor {
    Disposable getChargePerson(TransferRequestCallBack callBack);
    Disposable transferCard(TransferRequestCallBack callBack, String dasId, String bizFuncType,
                            String bizIds, String newDasName);
    interface TransferRequestCallBack extends OnErrorCallBack {
        void setChargePerson(List<DasAccountInfo> list);
        void setTransferdState(String msg);
    }
}
