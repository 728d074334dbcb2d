/*
 * Retrofit declarations for the login calls, all POST. Each call takes its full endpoint through
 * @Url and a ready-built RequestBody. Each returns an RxJava Observable of a BaseBean envelope
 * holding the typed payload: a config map, a code-sent flag, a login result, a dealer account
 * list, or user data after a switch or a login by user id.
 */
package com.mivanix.login.apiservice;

import com.mivanix.login.bean.LoginDealerBean;
import com.mivanix.login.bean.LoginRetBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.UserBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LanucherApiService {
    @POST
    Observable<BaseBean<Map<String, String>>> getConfigData(@Url String url, @Body RequestBody body);

    // 登录相关
    @POST
    Observable<BaseBean<Boolean>> obtainCode(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<LoginRetBean>> doLogin(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<List<LoginDealerBean>>> getAccountList(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<UserBean>> switchByUserId(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<UserBean>> doLoginByUsedId(@Url String url, @Body RequestBody body);
}
