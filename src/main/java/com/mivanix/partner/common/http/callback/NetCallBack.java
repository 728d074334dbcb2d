package com.mivanix.partner.common.http.callback;

import com.mivanix.partner.common.bean.net.BaseBean;

/**
 * Result callback for one request; actionName tells the receiver which call succeeded.
 */
public interface NetCallBack {

    void onSuccess(BaseBean baseBean, String actionName);

    void onFailure(String error);

}
