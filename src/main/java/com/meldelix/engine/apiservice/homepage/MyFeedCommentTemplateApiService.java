/*
 * Declares Retrofit calls to list, delete and submit feed comment templates. Each posts a
 * caller-built RequestBody to the URL passed in and emits a BaseNewNetBean reply.
 */
package com.meldelix.engine.apiservice.homepage;

import com.mivanix.partner.bean.homepage.MyFeedTemplateCategory;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The list arrives grouped as MyFeedTemplateCategory entries, while delete and submit return only
 * a String payload.
 */
public interface MyFeedCommentTemplateApiService {
    /**
     * 获取评论模板列表
     */
    @POST
    Observable<BaseNewNetBean<List<MyFeedTemplateCategory>>> getTemplateList(@Url String url, @Body RequestBody body);

    /**
     * 删除评论模板
     */
    @POST
    Observable<BaseNewNetBean<String>> deleteTemplate(@Url String url, @Body RequestBody body);

    /**
     * 提交评论模板
     */
    @POST
    Observable<BaseNewNetBean<String>> submitTemplate(@Url String url, @Body RequestBody body);
}
