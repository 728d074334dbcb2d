/*
 * Loads update configuration for an MVP view. loadUpdateInfo shows loading, then asks
 * UpdateInfoInteractorImpl with the current version, device id and NO_VERSION, passing itself as
 * the callback and keeping the returned Disposable in the base class's disposables. Both callbacks
 * hide the loading state again.
 */
package com.mivanix.partner.common.update.presenter;

import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.UpdateBean;
import com.mivanix.partner.common.update.impl.UpdateInfoInteractorImpl;
import com.mivanix.partner.common.update.interactor.UpdateInfoInteractor;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;

import io.reactivex.disposables.Disposable;

public class UpdatePresenter extends BasePresenter2<BaseView> implements UpdateInfoInteractor.UpdateInfoCallBack {

    private UpdateInfoInteractorImpl updateModel = new UpdateInfoInteractorImpl();

    @Override
    public void initialize() {
    }

    public void loadUpdateInfo() {
        view.onLoading();
        String versionName = CommonUtils.getVersionName();
        Disposable disposable = updateModel.getUpdateConfig(this, versionName, CommonUtils.getDeviceId2(), AppConstants.NO_VERSION);
        disposables.add(disposable);
    }

    @Override
    public void onUpdateInfo(UpdateBean updateBean) {
        view.hideLoading();
        // The bean reaches the view as received; no version or no-remind check is made here.
        view.onUpdataApp(updateBean);
    }

    @Override
    public void onError(int type, String error) {
        // The error type and message are dropped; the view only stops loading.
        view.hideLoading();
    }

    /**
     * Same check as UpdateBllForMain.isNoRemindVersion, reading the same preference key.
     */
    public static boolean isNoRemindVersion(String updateVersion) {
        boolean isNoRemind = false;
        String versionStr = SpHelper.getInstance().getString("sp_update_no_remind_version", "");
        if (versionStr.equals(updateVersion)) {
            isNoRemind = true;
        }
        return isNoRemind;
    }
}
