/*
 * Shared failure callback carrying an error code and message; the callback interfaces in
 * LoginInteractor extend it.
 */
package com.meldelix.engine.base.callback;

public interface OnErrorCallBack {

    public void onError(int errorCode, String errorMessage);    //请求失败

}
