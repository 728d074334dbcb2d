/*
 * Contract for loading DAS accounts. The presenter's getDasAccountList takes no arguments, and the
 * view receives the result as a list of UsedCarDasAccount.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.bean.usedcar.UsedCarDasAccount;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface DasAccountContract {

    interface View extends BaseView {
        /**
         * 加载 DAS 账号列表成功后响应
         */
        void onGetDasAccountListSuccess(List<UsedCarDasAccount> accountList);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 加载 DAS 账号列表
         */
        void getDasAccountList();
    }
}
