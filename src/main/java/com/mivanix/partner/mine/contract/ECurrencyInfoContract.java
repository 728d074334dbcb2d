/*
 * Declares the MVP pairing for the 车币清单 page. Each of the Presenter's three requests (coin
 * details, auto-login, signing) has a matching View callback that receives its result.
 */
package com.mivanix.partner.mine.contract;

import com.mivanix.partner.bean.ECurrencyTask;
import com.mivanix.partner.bean.SignRet;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

/**
 * 描述: 车币清单页面契约类
 */
public interface ECurrencyInfoContract {

    interface View extends BaseView {
        void onGetEcoinDetailsSuccess(ECurrencyTask task);

        void onAutoLogin(String url);

        /**
         * Receives both the sign result object and a separate prompt string for the page to show.
         */
        void onSign(SignRet signRet, String signPrompt);
    }

    interface Presenter extends BasePresenter<View> {
        void getEcoinDetails();

        void getAutoLogin();

        void doSign();
    }


}
