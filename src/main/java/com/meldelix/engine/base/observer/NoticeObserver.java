/*
 * Receives a BuildCardBean when new card data is announced; BaseActivity implements it.
 */
package com.meldelix.engine.base.observer;

import com.mivanix.partner.bean.BuildCardBean;

/**
 * 用于接收新增名片信息的通知
 */
public interface NoticeObserver {
    void notifyData(BuildCardBean followCardInfo);
}
