/*
 * Activity base that sends HTTP requests and uploads through the shared OkHttpRequest, passing
 * itself as the first argument of every call. netStart and netFinish keep a count of requests in
 * flight and keep the loading UI up until that count drops to zero. onTokenInvalid logs the user
 * out and opens LoginActivity.
 */
package com.mivanix.partner.common.base.activity;

import android.content.Intent;

import com.mivanix.login.ui.LoginActivity;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;
import com.mivanix.partner.common.http.request.OkHttpRequest;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.Logger;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 通用网络请求接口
 */
public class BaseNetActivity extends BaseActivity implements BaseNet {

    private OkHttpRequest client = OkHttpRequest.getInstance();
    /**
     * Number of requests started and not yet finished; fragments of this activity share it through
     * BaseNetFragment.
     */
    private int postCount = 0;


    @Override
    public void doRequest(HttpRequest.HttpMethod method, String url, Map<String, String> clientParams, NetCallBack callBack) {
        client.requestForm(this, method, url, clientParams, callBack);
    }

    public void doRequest(HttpRequest.HttpMethod method, String url, String jsonString, NetCallBack callBack) {
        client.requestJson(this, method, url, jsonString, callBack);
    }

    public void upload(String url, Map<String, String> clientParams, List<File> files, NetCallBack callBack) {
        client.uploadFiles(this, url, clientParams, files, callBack);
    }

    public void upload(String url, Map<String, String> clientParams, List<File> files, NetCallBack callBack, boolean isShowLoadingView) {
        client.uploadFilesWithLoading(this, url, clientParams, files, callBack, isShowLoadingView);
    }

    public void doRequest(HttpRequest.HttpMethod method, String url, Map<String, String> clientParams, NetCallBack callBack, boolean isShowLoadingView) {
        client.requestFormWithLoading(this, method, url, clientParams, callBack, isShowLoadingView);
    }

    public void doRequest(HttpRequest.HttpMethod method, String url, String jsonString, NetCallBack callBack, boolean isShowLoadingView) {
        client.requestJsonWithLoading(this, method, url, jsonString, callBack, isShowLoadingView);
    }


    @Override
    public void netStart() {
        // Every start calls showLoadingUI(true), even while loading is already showing.
        postCount++;
        showLoadingUI(true);
    }

    @Override
    public void netFinish() {
        postCount--;
        // Loading hides only when the last request finishes. Example: two starts bring the count
        // to 2; the first finish leaves 1 and only logs; the second reaches 0 and hides. An extra
        // finish gives -1 and still hides.
        if (postCount <= 0) {
            showLoadingUI(false);
            return;
        }
        Logger.d("net finished but postCount is " + postCount);
    }

    @Override
    public boolean isCurrentPageFinish() {
        // Callers can use this to skip delivering results to an activity that is closing.
        return isFinishing();
    }

    @Override
    public void onNetFailureReload() {

    }

    @Override
    public void onTokenInvalid() {
        UserManager.logout();
        Intent i = new Intent(this, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
