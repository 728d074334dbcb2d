package com.meldelix.engine.apiservice.customer;

import com.mivanix.partner.bean.TrialDriveBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TrialDriveApiService {

    /**
     * 被推送听贝回放结果
     */
    @POST
    g<BaseBean<TrialDriveBean>> getTrialDriveData(@Url String url, @Body v body);
}
