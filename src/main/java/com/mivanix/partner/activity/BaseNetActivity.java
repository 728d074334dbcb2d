/*
 * Adds network access to the base screen. Each request goes to the shared OkhttpClient together
 * with this activity, as the BaseNet host. netStart and netFinish keep a counter, so the loading
 * dialog stays up until every overlapping request has ended. A token failure logs the user out and
 * opens the login screen.
 */
package com.mivanix.partner.activity;

import android.content.Intent;

import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.callback.BaseNet;
import com.mivanix.partner.callback.NetCallBack;
import com.mivanix.partner.net.BaseClient;
import com.mivanix.partner.net.OkhttpClient;
import com.mivanix.partner.common.utils.Logger;

import java.io.File;
import java.util.List;
import java.util.Map;

public class BaseNetActivity extends BaseActivity implements BaseNet {

    private OkhttpClient client = OkhttpClient.getInstance();

    /**
     * Number of requests started but not yet finished.
     */
    private int postCount = 0;

    @Override
    public void doRequest(BaseClient.Method method, String url, Map<String, String> params, NetCallBack callBack) {
        client.doRequest(this, method, url, params, callBack);

    }

    public void doRequest(BaseClient.Method method, String url, String paramsJson, NetCallBack callBack) {
        client.doRequest(this, method, url, paramsJson, callBack);
    }

    public void upload(String url, Map<String, String> params, List<File> files, NetCallBack callBack) {
        client.upload(this, url, params, files, callBack);
    }

    /**
     * 提供一个可以控制是否自动显示loading框的方法
     * @param method
     * @param url
     * @param params
     * @param callBack
     * @param needLoading
     */
    public void doRequest(BaseClient.Method method, String url,  Map<String, String> params, NetCallBack callBack,boolean needLoading) {
        // The needLoading overloads pass the caller's choice to the client about whether to show
        // the loading dialog for this request.
        client.doRequest(this, method, url, params, callBack, needLoading);
    }

    public void doRequest(BaseClient.Method method, String url, String paramsJson, NetCallBack callBack,boolean needLoading) {
        client.doRequest(this, method, url, paramsJson, callBack, needLoading);
    }

    @Override
    public void netStart() {
        postCount++;
        showLoadingUI(true);
    }

    @Override
    public void netFinish() {
        // The dialog hides only when the counter drops to zero or below. Example: two requests
        // start and the count is 2. The first finish leaves 1 and keeps the dialog. The second
        // brings it to 0 and hides it.
        if (--postCount <= 0) {
            showLoadingUI(false);
        } else {
            Logger.d("net finished but postCount is " + postCount);
        }

    }

    @Override
    public void showNetFailureUI(boolean show) {
        super.showNetFailureUI(show);

    }

    @Override
    public void onNetFailureReload() {

    }

    @Override
    public void onTokenInvalid() {
        UserBll.logout();

        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
