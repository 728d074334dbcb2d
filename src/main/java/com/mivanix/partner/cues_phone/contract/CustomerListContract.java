/*
 * Pairs the view and presenter of the phone customer list in the MVP layout. Presenter methods
 * take paging, keyword and filter input, and View methods receive the list, filter options,
 * expanded rows and failures. getExpanlData and showExpanlView share the item, adapter, layout and
 * position parameters, which lets a result be matched to the row that asked for it.
 */
package com.mivanix.partner.cues_phone.contract;

import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.PhoneCustomerBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.tools.widget.ExpandableLayoutItem;
import com.mivanix.partner.cues_phone.adapter.CustomerAdapter;

import java.util.List;

/**
 * Description：手机客户的Contract
 */

public interface CustomerListContract {
    interface View extends BaseView {
        // 客户列表
        void showPhoneCustomerList(PhoneCustomerBean bean, String keyword, List<ScreenCondition.ScreenConditionInfo
                .ItemListBean> screenList);

        //展示默认的筛选选项
        void showDefaultFilterRv(List<ScreenCondition.ScreenConditionInfo.ItemListBean> list);

        // 展开
        void showExpanlView(CustomerLead bean, PhoneCustomerBean.CustomerInfoListBean item, CustomerAdapter adapter,
                            ExpandableLayoutItem layout, int position);

        /**
         * Receives the full set of filter options, while showDefaultFilterRv gets only the default
         * items.
         */
        void showFilterView(ScreenCondition.ScreenConditionInfo bean);

        /**
         * Called with a message string when loading the list fails.
         */
        void showListFailed(String bean);

        /**
         * Receives a time string ready for display.
         */
        void showBigDataNotifyTime(String time);
    }

    interface Presenter extends BasePresenter<View> {

        // 获取客户列表数据
        void getPhoneCustomerList(String customerId, String direction, int pageSize, String keyword, String filter,
                                  List<ScreenCondition.ScreenConditionInfo.ItemListBean> checkList);

        // 获取展开数据
        void getExpanlData(PhoneCustomerBean.CustomerInfoListBean item, CustomerAdapter adapter, ExpandableLayoutItem
                expanlContent, int position);

        /**
         * Takes the customer id together with the adapter that holds that customer's row.
         */
        void resetBrowsingState(String customerId, CustomerAdapter adapter);

        /**
         * Receives the clicked Android view, named in full because this interface declares its own
         * View.
         */
        void toMarketPictureMixUI(android.view.View v);

        /**
         * Declares the request for the account list, with no matching callback in this View.
         */
        void getDasAccountList();
    }
}
