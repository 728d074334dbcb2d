/*
 * Declares the contract for two network calls: fetching e-coin task details and an auto-login
 * result. Each call returns a Disposable for cancelling and reports through its own callback,
 * which extends OnErrorCallBack.
 */
package com.meldelix.engine.model.mine.interactor;

import com.mivanix.partner.bean.ECurrencyTask;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface ECurrencyInfoInteractor {

    interface GetEcoinDetailsCallBack extends OnErrorCallBack {
        void onGetEcoinDetailsSuccess(ECurrencyTask eCurrencyTask);
    }

    Disposable getEcoinDetails(GetEcoinDetailsCallBack callBack);

    interface GetAutoLoginCallBack extends OnErrorCallBack{
        void onAutoLogin(BaseBean<List<String>> eCurrencyTask);
    }

    Disposable getAutoLogin(GetAutoLoginCallBack callBack);
}
