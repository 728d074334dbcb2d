package com.mivanix.partner.common.http.newnet.base.callback;

/**
 * 网络请求出错的回调，额外处理业务的回调
 */

public interface OnErrorCallBack {

    /**
     * 特殊出错情况的回调
     *
     * @param code               错误码
     * @param msg                错误信息
     */
    void onError(int code, String msg);
}
