/*
 * A single Retrofit POST that fetches the configured holiday activity offers as a list of
 * ActivityDiscount entries, with the URL and body passed in by the caller.
 */
package com.meldelix.engine.apiservice.cues_conversation;

import com.mivanix.partner.bean.imbean.ActivityDiscount;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ActivityDiscountApiService {

    /*
    * 获取配置中节日活动形式信息
    * */
    @POST
    Observable<BaseBean<List<ActivityDiscount>>> getActivityList(@Url String url, @Body RequestBody body);
}
