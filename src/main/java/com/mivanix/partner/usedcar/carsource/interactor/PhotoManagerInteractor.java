/*
 * Declares the requests for managing a car source's photos and filing an appeal: load appeal data,
 * validate a QR code, save photo paths, submit an appeal and upload one photo. All share one
 * CallBack with separate success methods. Uploads report per photo by passing back the LocalMedia
 * that succeeded or failed.
 */
package com.mivanix.partner.usedcar.carsource.interactor;

import com.mivanix.partner.bean.usedcar.InitAppealBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 图片管理和申诉照片 接口
 */

public interface PhotoManagerInteractor {


    //根据车源id 和 申诉 id 获取 图片管理 和 申请申诉所需 图片
    Disposable initAppeal(String carSourceId, CallBack callBack);

    //根据申诉二位码以及动态码 获取 申诉id
    Disposable validateQrcode(String qrcode, CallBack callBack);

    //图片管理中 通知客户端要将图片的保存路径作为参数保存到车源中
    Disposable savePhotoPaths(String carSourceId, List<LocalMedia> photoList, CallBack callBack);

    //进行申诉
    Disposable appeal(String appealId, String carSourceId, String appealRemark, List<LocalMedia> certifyPhotos, CallBack callBack);

    /**
     * Uploads one photo from a File and may throw IOException, in which case no Disposable is
     * returned and the caller must handle the exception; the LocalMedia passed here is the one
     * later given to upLoadImageSuccess or upLoadImageFail.
     */
    Disposable upLoadPhoto(LocalMedia localMedia, File file, CallBack callBack) throws IOException;

    /**
     * Besides the success methods, it has two network failure methods, one of which also ends the
     * current activity.
     */
    interface CallBack extends OnErrorCallBack {

        /**
         * Initialisation and QR validation both deliver BaseBean<InitAppealBean>, each through its
         * own method.
         */
        void onInitAppealSucess(BaseBean<InitAppealBean> result);

        //根据申诉二位码以及动态码 获取 申诉id
        void onValidateQrcodeSucess(BaseBean<InitAppealBean> result);

        //图片管理中 通知客户端要将图片的保存路径作为参数保存到车源中
        void onUploadImagesPathSuccess();

        //进行申诉
        void upAppealSuccess();

        //上传至服务器成功
        void upLoadImageSuccess(LocalMedia localMedia);

        //上传失败
        void upLoadImageFail(LocalMedia localMedia);

        //网络连接失败
        void onNetFail();

        //网络连接失败并结束当前activity
        void onNetFailFinishActivity();
    }
}
