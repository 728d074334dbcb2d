/*
 * Generic result callback: a BaseBean plus a typed value on success, or an error string.
 */
package com.mivanix.partner.callback;

import com.mivanix.partner.common.bean.net.BaseBean;

public interface BllCallBack<T> {
    public void onSuccess(BaseBean baseBean, T t);

    public void onFailure(String error);
}
