/*
 * Retrofit POST calls that read a list of MyTodoBean items and save one, with URL and body from
 * the caller.
 */
package com.meldelix.engine.apiservice.mine;

import com.mivanix.partner.bean.MyTodoBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Saving returns only a string, so the list must be fetched again to see the stored state.
 */
public interface MyTodoApiService {
    /**
     * 获取待办事项列表）
     */
    @POST
    Observable<BaseBean<List<MyTodoBean>>> getMyTodoList(@Url String url, @Body RequestBody RequestBody);

    /**
     * 保存待办事项
     */
    @POST
    Observable<BaseBean<String>> saveMyTodo(@Url String url, @Body RequestBody RequestBody);
}
