/*
 * Declares the MVP pair for activity discounts: a Presenter bound to this View asks for lists
 * either by an int customer type or for IM, and the View takes a List of ActivityDiscount.
 */
package com.mivanix.partner.cues_conversation.contract;

import com.mivanix.partner.bean.imbean.ActivityDiscount;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface ActivityDiscountContract {

    interface View extends BaseView {
        void onGetActivityListSuccess(List<ActivityDiscount> activityDiscountBeans);
    }
    interface Presenter extends BasePresenter<View> {
        void getActivityListForType(int customerType);
        void getActivityListForIm();


    }
}
