/*
 * Issues two insurance gateway requests, the dealer province list and the user permission check,
 * and reports each result through its own callback. Each query wraps a fixed endpoint in
 * EncryptedData, asks the inherited netHelper for an AutoInsuranceService, and subscribes the
 * resulting Observable with a CallbackObserver. That observer also receives the callback as its
 * OnErrorCallBack. Callers keep the returned Disposable to cancel the request.
 */
package com.mivanix.partner.insurance.common.contract;

import com.meldelix.engine.apiservice.insurance.AutoInsuranceService;
import com.mivanix.partner.bean.insurance.InsuAreaBean;
import com.mivanix.partner.bean.insurance.InsuAuthBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class CommonInteractor extends CachedNetBase {

    /**
     * Success callback for the province query; error reporting comes from the OnErrorCallBack it
     * extends.
     */
    public interface InsuAreaCallBack extends OnErrorCallBack {
        void onGetInsuArea(BaseBean<InsuAreaBean> baseBean);
    }

    public interface InsuAuthCallBack extends OnErrorCallBack {
        void onGetInsuAuth(BaseBean<InsuAuthBean> baseBean);
    }

    public Disposable queryInsuArea(final InsuAreaCallBack callback) {
        //加密URL相关信息
        EncryptedData encryptedData = new EncryptedData("https://api.insurance.example/gateway/msapiplat/common/getDealerProvince/");

        // The area request sends both the encrypted URL and the request body built by
        // EncryptedData.
        Observable observable = netHelper.createService(AutoInsuranceService.class).getInsuArea(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        // The returned Disposable belongs to the caller, who disposes it to stop the request, for
        // example when its screen closes.
        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<InsuAreaBean>>(callback) {
            @Override
            public void onSuccess(BaseBean<InsuAreaBean> baseBean) {
                handleResult(baseBean);
            }

            public void handleResult(BaseBean<InsuAreaBean> baseBean) {
                callback.onGetInsuArea(baseBean);
            }
        });
    }

    public Disposable queryInsuAuth(final InsuAuthCallBack callback) {
        //加密URL相关信息
        EncryptedData encryptedData = new EncryptedData("https://api.insurance.example/gateway/mapi/auth/checkUserPermission/");

        // Unlike the area query, the permission check passes only the encrypted URL, with no
        // request body.
        Observable observable = netHelper.createService(AutoInsuranceService.class).getAutoInsuAuth(encryptedData.getEncrptedUrl());

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<InsuAuthBean>>(callback) {
            @Override
            public void onSuccess(BaseBean<InsuAuthBean> baseBean) {
                handleResult(baseBean);
            }

            public void handleResult(BaseBean<InsuAuthBean> baseBean) {
                callback.onGetInsuAuth(baseBean);
            }
        });
    }
}
