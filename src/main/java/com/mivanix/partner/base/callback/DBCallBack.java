/*
 * Single-method callback that delivers a database query's result value.
 */
package com.mivanix.partner.base.callback;

public interface DBCallBack<T> {
    void onSuccess(T list);
}
