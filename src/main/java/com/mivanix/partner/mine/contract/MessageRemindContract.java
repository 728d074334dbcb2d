/*
 * Declares an empty MVP View and Presenter pair for the 消息提醒 page, so it shares only the base
 * contract methods.
 */
package com.mivanix.partner.mine.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

/**
 * 类描述：消息提醒契约类
 */
public interface MessageRemindContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }

}
