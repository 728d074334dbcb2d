/*
 * Callback with one method, which is handed a BuildCardBean.
 */
package com.mivanix.partner.common.http.newnet.base.observer;

import com.mivanix.partner.common.bean.net.BuildCardBean;

public interface NoticeObserver {
    void notifyData(BuildCardBean buildCardBean);
}
