package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 功能描述：认证的POST网络请求
 */
public interface CarSourceCertifyService {

    /**
     * 识别图片数据
     *
     * @param uploadCertifyPicUrl
     * @param body
     */
    @POST
    Observable<BaseBean<LocalMedia>> upLoadCertify(@Url String uploadCertifyPicUrl, @Body RequestBody body);
}
