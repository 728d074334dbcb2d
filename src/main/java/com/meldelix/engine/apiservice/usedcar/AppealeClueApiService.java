/*
 * Retrofit declarations for the clue-appeal flow: loading appeal form data, initialising a clue
 * report, saving it and uploading a photo. Every method posts a caller-built RequestBody to a URL
 * passed in per call, so the interface fixes no endpoint path and the caller decides the order of
 * calls.
 */
package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.ApplealDataBean;
import com.mivanix.partner.bean.usedcar.CluesApplealDetailBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 描述：线索申诉Api
 */
public interface AppealeClueApiService {

    /**
     * 获取申诉填写界面数据
     *
     * @param appealInfo
     */
    @POST
    Observable<BaseBean<ApplealDataBean>> getAppealData(@Url String url, @Body RequestBody appealInfo);

    /**
     * 线索回收页面-举报线索初始化
     */
    @POST
    Observable<BaseBean<CluesApplealDetailBean>> initCluesAppealData(@Url String url, @Body RequestBody appealInfo);

    /**
     * 举报线索保存数据
     */
    @POST
    Observable<BaseBean<Boolean>> saveData(@Url String url, @Body RequestBody body);


    /**
     * The body is sent as given, so the caller sets its content type. The reply is parsed into the
     * picture library's LocalMedia type, not a project bean.
     */
    @POST
    Observable<BaseBean<LocalMedia>> upLoadPhoto(@Url String uploadPicUrl, @Body RequestBody body);

}
