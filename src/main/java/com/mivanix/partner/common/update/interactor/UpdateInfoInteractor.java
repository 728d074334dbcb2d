/*
 * Contract for loading update configuration: getUpdateConfig takes app version, device id and
 * version, returns a Disposable, and answers via onUpdateInfo or the inherited error callback.
 */
package com.mivanix.partner.common.update.interactor;

import com.mivanix.partner.common.bean.net.UpdateBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface UpdateInfoInteractor {

    Disposable getUpdateConfig(UpdateInfoCallBack callBack,
                               String appversion, String deviceid, String version);

    interface UpdateInfoCallBack extends OnErrorCallBack {
        void onUpdateInfo(UpdateBean updateBean);
    }
}
