/*
 * Retrofit calls for photo upload, QR-code validation and single-car appeal. validateQrcode and
 * initAppeal both return InitAppealBean, while upLoadImagesPath and appeal return a String. Each
 * call posts a caller-built body to a URL passed per call.
 */
package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.InitAppealBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 二手车扫描相关服务
 */

public interface PhotoManagerApiService {
    /**
     * Posts a photo body to the given upload URL and reads the reply into the picture library's
     * LocalMedia; the caller supplies the body and its content type.
     */
    @POST
    Observable<BaseBean<LocalMedia>> upLoadPhoto(@Url String uploadPhotoPicUrl, @Body RequestBody body);

    /**
     * 扫码初始化
     *
     * @param validateQrcodeUrl
     * @param body
     */
    @POST
    Observable<BaseBean<InitAppealBean>> validateQrcode(@Url String validateQrcodeUrl, @Body RequestBody body);

    /**
     * 上传图片临连接
     *
     * @param uploadImagesPathUrl
     * @param body
     */
    @POST
    Observable<BaseBean<String>> upLoadImagesPath(@Url String uploadImagesPathUrl, @Body RequestBody body);

    /**
     * 单车申诉提交
     *
     * @param appealUrl
     * @param body
     */
    @POST
    Observable<BaseBean<String>> appeal(@Url String appealUrl, @Body RequestBody body);

    /**
     * 单车申诉初始化页数据
     *
     * @param initAppealUrl
     * @param body
     */
    @POST
    Observable<BaseBean<InitAppealBean>> initAppeal(@Url String initAppealUrl, @Body RequestBody body);
}
