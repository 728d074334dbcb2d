/*
 * Reports a business call's result: the response wrapper plus parsed value, or an error message.
 */
package com.mivanix.partner.base.callback;

import com.mivanix.partner.common.bean.net.BaseBean;

public interface BllCallBack<T> {
    void onSuccess(BaseBean result, T t);

    void onFailure(String msg);
}
