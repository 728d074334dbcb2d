/*
 * Declares a single request for the DAS account list. It takes only a callback, returns a
 * Disposable, and delivers a list of UsedCarDasAccount.
 */
package com.mivanix.partner.usedcar.carsource.interactor;

import com.mivanix.partner.bean.usedcar.UsedCarDasAccount;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * introduce:DAS账号受理契约
 */
public interface DasAccountInteractor {

    Disposable getDasAccountList(GetDasAccountListCallBack callBack);

    interface GetDasAccountListCallBack extends OnErrorCallBack {
        void onGetDasAccountListSuccess(List<UsedCarDasAccount> result);
    }
}
