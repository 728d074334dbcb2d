/*
 * Declares one Retrofit call that posts a caller-built body to the URL passed in and emits the
 * playback result as TrialDriveBean inside BaseBean.
 */
package com.meldelix.engine.apiservice.customer;

import com.mivanix.partner.bean.TrialDriveBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TrialDriveApiService {

    /**
     * 被推送听贝回放结果
     */
    @POST
    Observable<BaseBean<TrialDriveBean>> getTrialDriveData(@Url String url, @Body RequestBody body);
}
