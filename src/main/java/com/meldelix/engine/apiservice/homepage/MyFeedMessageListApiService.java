/*
 * Declares one Retrofit call that posts a caller-built RequestBody to the URL passed in and emits
 * the feed message list as MyFeedMessage entries inside BaseNewNetBean.
 */
package com.meldelix.engine.apiservice.homepage;

import com.mivanix.partner.bean.homepage.MyFeedMessage;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MyFeedMessageListApiService {
    /**
     * 获取消息列表
     */
    @POST
    Observable<BaseNewNetBean<List<MyFeedMessage>>> getMessageList(@Url String url, @Body RequestBody body);

}
