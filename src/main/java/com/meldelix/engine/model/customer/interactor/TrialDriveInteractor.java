/*
 * Declares one request for trial-drive data by mobile number, delivering the full BaseBean
 * envelope of TrialDriveBean, or an error, to the callback.
 */
package com.meldelix.engine.model.customer.interactor;

import com.mivanix.partner.bean.TrialDriveBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface TrialDriveInteractor {
    Disposable getTrialDrive(CallBack callBack, String mobile);

    interface CallBack extends OnErrorCallBack {
        void onGetTrialDrive(BaseBean<TrialDriveBean> trialDriveBean);
    }
}
