package com.mivanix.login.apiservice;

import com.mivanix.login.bean.LoginDealerBean;
import com.mivanix.login.bean.LoginRetBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.UserBean;

import io.reactivex.g;

import java.util.List;
import java.util.Map;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Every call posts to a caller-supplied URL, so the endpoint paths live with the callers and not
 * in these annotations.
 */
public interface LanucherApiService {
    @POST
    g<BaseBean<Map<String, String>>> getConfigData(@Url String url, @Body v body);

    // 登录相关
    @POST
    g<BaseBean<Boolean>> obtainCode(@Url String url, @Body v body);

    @POST
    g<BaseBean<LoginRetBean>> doLogin(@Url String url, @Body v body);

    /**
     * Returns the dealer accounts a user can switch between.
     */
    @POST
    g<BaseBean<List<LoginDealerBean>>> getAccountList(@Url String url, @Body v body);

    @POST
    g<BaseBean<UserBean>> switchByUserId(@Url String url, @Body v body);

    /**
     * Logs in directly as a chosen user id, after a dealer has been picked.
     */
    @POST
    g<BaseBean<UserBean>> doLoginByUsedId(@Url String url, @Body v body);
}
