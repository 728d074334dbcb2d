/*
 * Two Retrofit calls for follow-up messages: fetching the list and marking messages as read. Each
 * posts a caller-built body to a URL given per call.
 */
package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.bean.usedcar.UsedCarTodoBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 功能描述：二手车跟进相关接口
 */
public interface UsedCarTodoApiService {

    /**
     * Returns the follow-up messages as a list of UsedCarTodoBean inside BaseBean.
     */
    @POST
    Observable<BaseBean<List<UsedCarTodoBean>>> getUsedCarTodoList(@Url String followMsgList, @Body RequestBody requestCommonInfo);

    /**
     * 将跟进消息的读取状态设为已读
     *
     * @param followMsgEdit     跟进消息已读api
     * @param requestCommonInfo 请求入参
     */
    @POST
    Observable<BaseBean<String>> editUsedCarTodo(@Url String followMsgEdit, @Body RequestBody requestCommonInfo);

}
