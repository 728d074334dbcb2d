/*
 * MVP contract for an account check. The presenter takes an int type, and the view is told either
 * the authentication result or a failure message string.
 */
package com.mivanix.partner.market.contract;

import com.mivanix.partner.bean.ContentMarketAuthentication;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface ContentMarketingContract {
    interface Presenter extends BasePresenter<View> {
        void checkAuthentication(int type);
    }
    interface View extends BaseView {
        void onCheckAuthenticationSuccess(ContentMarketAuthentication contentMarketAuthentication);

        void onCheckAuthenticationFail(String message);
    }
}
