/*
 * Declares identity-verification requests: loading the user's identity record, uploading front and
 * reverse identity images from local file paths, and pushing front, back and zone URLs. All four
 * share one CallBack with a separate success method each, and each returns a Disposable for the
 * caller to dispose.
 */
package com.mivanix.partner.live.interactor;

import com.mivanix.partner.bean.live.LiveUserIdentityBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

public interface LiveAuthenticationInteractor {

    Disposable initUserIdentity(CallBack callBack);

    Disposable pushUserIdentity(String frontUrl,String backUrl,String zoneUrl,CallBack callBack);

    Disposable upLoadIdentityPositive(String filePath,CallBack callBack);

    Disposable upLoadIdentityReverse(String filePath,CallBack callBack);


    interface CallBack extends OnErrorCallBack {

        void onInitUserIdentitySuccess(BaseBean<LiveUserIdentityBean> dataSource);

        void onPushUserIdentitySuccess(BaseBean<String> dataSource);

        void upLoadIdentityPositiveSuccess(BaseBean<LocalMedia> dataSource);

        void upLoadIdentityReverseSuccess(BaseBean<LocalMedia> dataSource);
    }
}
