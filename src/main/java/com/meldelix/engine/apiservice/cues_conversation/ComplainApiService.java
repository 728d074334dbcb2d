/*
 * Retrofit POST endpoints for complaints: loading the list of reasons and submitting a complaint,
 * each with a URL and request body from the caller.
 */
package com.meldelix.engine.apiservice.cues_conversation;

import com.mivanix.partner.bean.ComplainBean;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Results are wrapped in BaseNewNetBean, not in the BaseBean the other services here use, so
 * handlers typed for BaseBean do not accept them.
 */
public interface ComplainApiService {

    /**
     * 投诉原因列表接口
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseNewNetBean<List<ComplainBean>>> getReasonList(@Url String url, @Body RequestBody body);

    /**
     * 客户投诉接口
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseNewNetBean<String>> submitComplain(@Url String url, @Body RequestBody body);

}
