/*
 * Uploads a local image file as base64 to the shared image upload endpoint and returns the
 * server's LocalMedia response to a callback. The shop image method and the date image method
 * build identical requests. They differ only in which callback method receives the result. Each
 * one builds a file name from the current user's dealer id, user id and the current time, wraps
 * the parameters in EncryptedData and subscribes through the shared HttpClient. It returns the
 * Disposable so the caller can cancel the upload.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.meldelix.engine.apiservice.usedcar.CarSourceCertifyService;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.usedcar.carsource.interactor.CarSourceCertifyInteractor;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CarSourceCertifyImpl implements CarSourceCertifyInteractor {

    private final com.mivanix.partner.common.http.newnet.base.net.HttpClient netClient = com.mivanix.partner.common.http.newnet.base.net.HttpClient.getInstance();
    /**
     * Unlike netClient this field is not final, but it is assigned only here, and it relies on
     * netClient being initialized first.
     */
    private CarSourceCertifyService certifyService = netClient.create(CarSourceCertifyService.class);

    @Override
    public io.reactivex.disposables.Disposable upLoadShopImage(final String path, final UpLoadShopImageCallBack callBack) {

        Map<String, String> params = new HashMap<>();
        // Dealer id and user id are joined with no separator, e.g. dealer "12" and user "34" give
        // "1234".
        String userId = com.mivanix.partner.common.user.UserManager.getUserInfo().getDealerid() + com.mivanix.partner.common.user.UserManager.getUserInfo().getUserid();
        // Appending milliseconds keeps names distinct between one user's uploads, e.g. "1234" at
        // 5000 ms gives "12345000.jpg"; two uploads in the same millisecond would share a name.
        String photoPath = userId + System.currentTimeMillis() + ".jpg";

        params.put("type", "ucvcm");
        // The whole file is read and base64-encoded in memory on the calling thread before the
        // request is built, so a large file costs time and memory here.
        params.put("imageBase64", com.mivanix.partner.common.utils.CommonUtils.fileToBase64(new File(path)));
        params.put("name", photoPath);

        com.mivanix.partner.common.http.newnet.base.net.EncryptedData<Map<String, String>> data = new com.mivanix.partner.common.http.newnet.base.net.EncryptedData<>(ApiUrls.uploadImageUrl, params);

        io.reactivex.Observable<com.mivanix.partner.common.bean.net.BaseBean<LocalMedia>> observable = certifyService.upLoadCertify(data.getEncrptedUrl(), data.getRequestBody());

        return netClient.subscribe(observable, new
                com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver(callBack) {
                    @Override
                    public void onSuccess(Object retValue) {
                        com.mivanix.partner.common.bean.net.BaseBean<LocalMedia> beanBaseBean = (com.mivanix.partner.common.bean.net.BaseBean<LocalMedia>) retValue;
                        deliverShopImage(beanBaseBean);
                    }

                    public void deliverShopImage(com.mivanix.partner.common.bean.net.BaseBean<LocalMedia> beanBaseBean) {
                        // Passes the whole BaseBean rather than just retValue, so the callback can
                        // read the result code and description itself.
                        callBack.upLoadShopImageSuccess(beanBaseBean);

                    }
                });
    }

    @Override
    public io.reactivex.disposables.Disposable upLoadDateImage(final String path, final UpLoadDateImageCallBack callBack) {

        // Same request as upLoadShopImage; only the callback method called on success differs.
        Map<String, String> params = new HashMap<>();
        String userId = com.mivanix.partner.common.user.UserManager.getUserInfo().getDealerid() + com.mivanix.partner.common.user.UserManager.getUserInfo().getUserid();
        String photoPath = userId + System.currentTimeMillis() + ".jpg";

        params.put("type", "ucvcm");
        params.put("imageBase64", com.mivanix.partner.common.utils.CommonUtils.fileToBase64(new File(path)));
        params.put("name", photoPath);

        com.mivanix.partner.common.http.newnet.base.net.EncryptedData<Map<String, String>> data = new com.mivanix.partner.common.http.newnet.base.net.EncryptedData<>(ApiUrls.uploadImageUrl, params);

        io.reactivex.Observable<com.mivanix.partner.common.bean.net.BaseBean<LocalMedia>> observable = certifyService.upLoadCertify(data.getEncrptedUrl(), data.getRequestBody());

        return netClient.subscribe(observable, new
                com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver(callBack) {
                    @Override
                    public void onSuccess(Object retValue) {
                        com.mivanix.partner.common.bean.net.BaseBean<LocalMedia> beanBaseBean = (com.mivanix.partner.common.bean.net.BaseBean<LocalMedia>) retValue;
                        deliverDateImage(beanBaseBean);
                    }

                    public void deliverDateImage(com.mivanix.partner.common.bean.net.BaseBean<LocalMedia> beanBaseBean) {
                        // Like the shop upload, the callback gets the full envelope, not only the
                        // LocalMedia.
                        callBack.upLoadDateImageSuccess(beanBaseBean);

                    }
                });
    }
}
