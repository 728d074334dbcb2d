package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 功能描述：编辑描述的POST网络请求
 */
public interface CarSourceDescriptionApiService {

    /**
     * 获取敏感字库
     *
     * @param sensitiveWords 敏感字库Url
     * @param body
     */
    @POST
    Observable<BaseBean<List<String>>> getSensitiveWords(@Url String sensitiveWords, @Body RequestBody body);

}
