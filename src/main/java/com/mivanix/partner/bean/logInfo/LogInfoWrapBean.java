/*
 * Wraps a list of LogInfoBean entries in a Serializable bean; the list is stored and returned as
 * given and is null until set.
 */
package com.mivanix.partner.bean.logInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 日志条目列表bean
 */
public class LogInfoWrapBean implements Serializable {
    private List<LogInfoBean> logInfoList;

    public List<LogInfoBean> getLogInfoList() {
        return logInfoList;
    }

    public void setLogInfoList(List<LogInfoBean> logInfoList) {
        this.logInfoList = logInfoList;
    }
}
