/*
 * Declares the MVP pair for mark editing: the presenter loads a card's remark tags and saves a
 * customer's mark value strings, and the view receives either the tags or a toast text.
 */
package com.mivanix.partner.usedcar.customer.contract;

import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetail;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface UsedCarMarksContract {

    interface View extends BaseView {

        void onGetDetail(UsedCarCustomerDetail.RemarkTags detail);

        void onSave(String toastStr);
    }

    interface Presenter extends BasePresenter<View> {

        void getDetail(int customerCardId);

        void save(int customerId, List<String> markValues);
    }
}
