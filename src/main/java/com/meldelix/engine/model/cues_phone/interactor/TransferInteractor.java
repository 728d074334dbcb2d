/*
 * Declares two requests: one loads a list of accounts, the other transfers a card to a depositer
 * with two reason strings. Both report through one TransferRequestCallBack and return a
 * cancellable RxJava Disposable.
 */
package com.meldelix.engine.model.cues_phone.interactor;

import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface TransferInteractor {
    Disposable getChargePerson(TransferRequestCallBack callBack);

    Disposable transferCard(TransferRequestCallBack callBack, String phoneCardId, String depositerId, String selectReasonText, String txtReason);


    interface TransferRequestCallBack  extends OnErrorCallBack{
        void setChargePerson(List<DasAccountInfo> body);

        void setTransferdState(String message, String depositerName);
    }

}
