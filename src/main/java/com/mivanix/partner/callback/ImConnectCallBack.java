package com.mivanix.partner.callback;

/**
 * Callback reporting the outcome of a connection attempt: a name on success, a reason on error.
 */
public interface ImConnectCallBack {
    void onSuccess(String name);

    void onError(String reason);
}
