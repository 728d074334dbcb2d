package com.meldelix.engine.apiservice.market;

import com.mivanix.partner.bean.mine.SalerInfo;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AppLabelApiService {
    //设置年龄段
    @POST
    g<BaseBean<String>> editAgesSetting(@Url String url, @Body v requestBody);

    // 拉取用户资料
    @POST
    g<BaseBean<SalerInfo>> getSalerInfo(@Url String url, @Body v requestBody);
}
