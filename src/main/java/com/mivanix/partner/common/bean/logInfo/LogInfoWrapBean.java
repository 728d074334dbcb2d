/*
 * Wraps a list of LogInfoBean entries in one Serializable object. The list is null until
 * setLogInfoList stores one, and it is kept as given.
 */
package com.mivanix.partner.common.bean.logInfo;

import java.io.Serializable;
import java.util.List;

public class LogInfoWrapBean implements Serializable {
    private List<LogInfoBean> logInfoList;

    public List<LogInfoBean> getLogInfoList() {
        return logInfoList;
    }

    public void setLogInfoList(List<LogInfoBean> logInfoList) {
        this.logInfoList = logInfoList;
    }
}
