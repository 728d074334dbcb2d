/*
 * Declares the MVP pairing for the 每日签到分享 page. The Presenter fetches sign-in info for an area
 * code, and the View receives it in onGetSignInfoSuccess.
 */
package com.mivanix.partner.mine.contract;

import com.mivanix.partner.bean.EveryDaySignBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

/**
 * @desc: 每日签到分享的契约类
 */
public interface EveryDaySignContract {
    interface View extends BaseView {
        void onGetSignInfoSuccess(EveryDaySignBean signInfo);
    }

    interface Presenter extends BasePresenter<View> {
        void getSignInfo(String areaCode);
    }
}
