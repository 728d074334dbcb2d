/*
 * Declares the asynchronous steps of a go-live application: fetching the user's identity, loading
 * application data for a cooperateId, uploading a cover image and submitting the filled
 * ApplyLiveDataBean. Each returns an RxJava Disposable the caller can dispose.
 */
package com.mivanix.partner.live.interactor;

import com.mivanix.partner.bean.live.ApplyLiveDataBean;
import com.mivanix.partner.bean.live.LivePermiissionsVerifyBean;
import com.mivanix.partner.bean.live.LiveUserIdentityBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

public interface ApplyLiveInteractor {


    Disposable getLiveUserinfo(CallBack callBack);

    Disposable initLiveData(String cooperateId, CallBack callBack);

    Disposable upLoadLiveCover(String filePath, CallBack callBack);

    Disposable submitApplyLive(ApplyLiveDataBean applyLiveDataBean, CallBack callBack);

    /**
     * One listener serves all four requests, each with its own success method, alongside whatever
     * it inherits from OnErrorCallBack.
     */
    interface CallBack extends OnErrorCallBack {

        void onInitLiveDataSuccess(BaseBean<ApplyLiveDataBean> dataSource);

        void onUpLoadLiveCoverSuccess(BaseBean<LocalMedia> dataSource);

        void onLiveUserinfoSuccess(BaseBean<LiveUserIdentityBean> dataSource);

        void onSubmitApplyLiveSuccess(BaseBean<LivePermiissionsVerifyBean> dataSource);
    }




}
