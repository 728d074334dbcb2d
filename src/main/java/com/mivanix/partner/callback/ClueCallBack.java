/*
 * Result callback delivering BaseCustomerData with the raw JSON string on success, or an error
 * string.
 */
package com.mivanix.partner.callback;

import com.mivanix.partner.bean.BaseCustomerData;

public interface ClueCallBack{
    public void onSuccess(BaseCustomerData baseBean, String json);

    public void onFailure(String error);
}
