/*
 * Generic result callback carrying BaseCustomerData and a typed value on success, or an error
 * string.
 */
package com.mivanix.partner.callback;

import com.mivanix.partner.bean.BaseCustomerData;

public interface ClueBllCallBack<T> {
    public void onSuccess(BaseCustomerData customerData, T t);

    public void onFailure(String error);
}
