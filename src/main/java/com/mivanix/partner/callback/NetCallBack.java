/*
 * Request result callback: the parsed BaseBean and the raw JSON text on success, or an error
 * string.
 */
package com.mivanix.partner.callback;

import com.mivanix.partner.common.bean.net.BaseBean;

public interface NetCallBack {
    public void onSuccess(BaseBean baseBean, String json);

    public void onFailure(String error);
}
