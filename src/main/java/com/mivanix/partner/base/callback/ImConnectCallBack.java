/*
 * Reports an IM connection attempt as a success code or an error message.
 */
package com.mivanix.partner.base.callback;

public interface ImConnectCallBack {

    void onSuccess(String code);

    void onError(String message);

}
