/*
 * Declares the contract for the customer list screen in its V4 form. The Presenter fetches a page
 * of cards using keyword, monitor message, type, sort, domain, DAS account and status criteria. It
 * can also fetch one refreshed card by clue code and serial id under the same criteria, and fetch
 * the DAS account list. The View receives the list, the single refreshed card, and the DAS account
 * filter data.
 */
package com.mivanix.partner.customer.contract;

import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface CustomerListContractV4 {
    interface Presenter extends BasePresenter<View> {
        /**
         * showProgress lets a caller ask for the page without a loading indicator. The page is the
         * only numeric criterion.
         */
        public void getCustomerList(String keyword, String monitorMessageId, String customerType,
                                    String sortType, String sortFlag, String domain, String dasId,
                                    String statusFlag, int page, boolean showProgress);

        public void getDasAccountList();

        /**
         * This takes the same criteria as getCustomerList except statusFlag and page, plus the
         * clue code and serial id that identify the card to fetch again.
         */
        public void getRefreshCardInfo(String clueCode, String serialId, String keyword,
                                       String monitorMessageId, String customerType, String sortType,
                                       String sortFlag, String domain, String dasId);
    }

    interface View extends BaseView {
        public void onGetCustomerListSuccess(List<CustomerBean.CardInfo> list);

        public void onGetRefreshCardInfoSuccess(CustomerBean.CardInfo beanInfo);

        public void onShowDasAccountFilter(ScreenCondition.ScreenConditionInfo info);
    }
}
