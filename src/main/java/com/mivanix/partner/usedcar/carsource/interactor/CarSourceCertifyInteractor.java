/*
 * Declares two asynchronous uploads of inspection photos for one car source: vehicle photos and
 * shop photos. Each returns an RxJava Disposable the caller can dispose to drop the request, and
 * reports success through its own callback.
 */
package com.mivanix.partner.usedcar.carsource.interactor;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

/**
 * 车源认证页interactor逻辑接口
 */

public interface CarSourceCertifyInteractor {

    //上传验车时车辆照片
    Disposable upLoadDateImage(String carSourceId, UpLoadDateImageCallBack callBack);

    //上传验车时门店照片
    Disposable upLoadShopImage(String carSourceId, UpLoadShopImageCallBack callBack);

    /**
     * Success receives the uploaded item as a LocalMedia wrapped in BaseBean.
     */
    interface UpLoadDateImageCallBack extends OnErrorCallBack {
        void upLoadDateImageSuccess(BaseBean<LocalMedia> result);
    }

    interface UpLoadShopImageCallBack extends OnErrorCallBack {
        void upLoadShopImageSuccess(BaseBean<LocalMedia> result);
    }
}
