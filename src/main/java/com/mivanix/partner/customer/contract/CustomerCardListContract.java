/*
 * Declares the contract for the customer card list screen. The Presenter loads a filtered, sorted
 * and paged list of cards, the list of DAS accounts, and a count of activated cards for a date
 * range. The View receives the list together with its total and the filter items that were
 * applied, a filter panel, the default filter entries, an active-count result and a failure
 * message.
 */
package com.mivanix.partner.customer.contract;

import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface CustomerCardListContract {
    interface View extends BaseView {
        void showCustomerList(List<CustomerBean.CardInfo> list, String totalNum, List<ScreenCondition.ScreenConditionInfo.ItemListBean> customers);

        void showCardActiveCount(boolean b,String count);

        void showFilterView(ScreenCondition.ScreenConditionInfo info);
        void showDefaultFilterRv(List<ScreenCondition.ScreenConditionInfo.ItemListBean> list);
        void showListFailed(String errMsg);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The page is an int, while every other criterion is a String. The chosen filter items go
         * in domainList alongside the single domain string.
         */
        void getCustomerList(String keyword, String monitorMessageId, String customerType, String sortType, String sortFlag, int page, String domain, List<ScreenCondition.ScreenConditionInfo.ItemListBean> domainList );

        void getDasAccountList();

        void getCardActivateCount(String startDate, String endDate);
    }


    /**
     * BackActiveView extends View, so an implementer must provide every list callback as well as
     * showActiveNum.
     */
    interface BackActiveView extends CustomerCardListContract.View{
        void showActiveNum(int number);
    }
}
