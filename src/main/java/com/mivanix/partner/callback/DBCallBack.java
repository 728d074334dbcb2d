/*
 * Single-method callback that receives a typed result; it declares no failure path.
 */
package com.mivanix.partner.callback;

public interface DBCallBack<T> {
    public void onSuccess(T t);
}
