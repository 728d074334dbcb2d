/*
 * Request outcome: the parsed BaseBean plus its raw JSON, or a failure message.
 */
package com.mivanix.partner.base.callback;

import com.mivanix.partner.common.bean.net.BaseBean;

/**
 * 网络请求的结果返回
 */

public interface NetCallBack {

    void onSuccess(BaseBean baseBean, String json);

    void onFailure(String msg);
}
