/*
 * Pairs what the calling screen asks for with what it gets back: each of the three presenter
 * requests has one matching view callback for success. The list position given to the query and
 * update requests is carried through and returned in their callbacks.
 */
package com.mivanix.partner.assistantxiaoyi.contract;

import com.mivanix.partner.bean.assistantxiaoyi.QueryPhoneRetBean;
import com.mivanix.partner.bean.assistantxiaoyi.SendCallRetBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface CallBusinessContract {
    interface View extends BaseView {
        // 查询号码回调
        void onQueryCallerPhoneSuccess(int position, QueryPhoneRetBean queryPhoneRetBean);

        // 发起呼叫回调
        void onSendCallSuccess(SendCallRetBean sendCallRetBean);

        // 修改手机号回调
        void onUpdateMianPhoneNumSuccess(String phone, int position);
    }

    interface Presenter extends BasePresenter<View> {
        void queryCallerPhone(int position, String calleePhone, String csId, String carId);

        void sendCall(String calleePhone, String csId, String carId);

        void updateMianPhoneNum(String phone, int position);
    }
}
