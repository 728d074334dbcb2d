/*
 * Declares two Retrofit POST calls that fetch a course list and a filtered course list; both take
 * a caller-supplied URL and body and return the same BaseBean<CollegeCorseListBean> shape.
 */
package com.meldelix.engine.apiservice.yichecollege;

import com.mivanix.partner.bean.homepage.CollegeCorseListBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface YiCheCollegeApiService {

    //获取课程列表
    @POST
    Observable<BaseBean<CollegeCorseListBean>> getLessonList(@Url String url, @Body RequestBody body);

    //获取课程筛选列表
    @POST
    Observable<BaseBean<CollegeCorseListBean>> getLessonSelectList(@Url String url, @Body RequestBody body);

}
