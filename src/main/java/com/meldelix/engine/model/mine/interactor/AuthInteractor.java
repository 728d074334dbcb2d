/*
 * Fetches the authority-control settings in one encrypted call. EncryptedData wraps
 * ApiUrls.authorityControlUrl, PersionalApiService.getAuthControl receives the encrypted URL, and
 * the unwrapped AuthControlBean reaches AuthCallBack.onGetAuths.
 */
package com.meldelix.engine.model.mine.interactor;

import com.meldelix.engine.apiservice.market.PersionalApiService;
import com.mivanix.partner.bean.AuthControlBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class AuthInteractor extends CachedNetBase {
    public interface AuthCallBack extends OnErrorCallBack {
        void onGetAuths(AuthControlBean beans);
    }

    public Disposable fetchAuthControl(AuthCallBack callBack) {

        EncryptedData encryptedData = new EncryptedData(ApiUrls.authorityControlUrl);

        // Unlike the calls that post parameters, only the encrypted URL is sent here. The request
        // body from EncryptedData is not passed.
        Observable<BaseBean<AuthControlBean>> biz = netHelper.createService(PersionalApiService.class).getAuthControl(encryptedData.getEncrptedUrl());

        // The same callback is given to CallbackObserver as its OnErrorCallBack, so one listener
        // serves both the success call and the error side.
        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<AuthControlBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<AuthControlBean> bean) {
                onAuthControlResponse(bean);
            }

            public void onAuthControlResponse(BaseBean<AuthControlBean> bean) {
                callBack.onGetAuths(bean.getRetValue());
            }
        });
    }
}
