/*
 * Pairs a view and a presenter for picking a dealer account. The presenter's getAccountList
 * answers through onGetAccountListSuccess, and switchByUserId answers through
 * onSwitchByUserIdSuccess with the new user and app token.
 */
package com.mivanix.login.contract;

import com.mivanix.login.bean.LoginDealerBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.net.UserBean;

import java.util.List;

public interface ChooseDealerForSettingContract {

    interface View extends BaseView {

        void onGetAccountListSuccess(List<LoginDealerBean> list);

        void onSwitchByUserIdSuccess(UserBean bean, String appToken);

    }

    interface Presenter extends BasePresenter<View> {

        void getAccountList();

        void switchByUserId(String dasAccountId, String appToken);

    }

}
