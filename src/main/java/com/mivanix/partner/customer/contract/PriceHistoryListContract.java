/*
 * Declares a price history lookup keyed by clue code. The result comes back to the View as a
 * single PriceHistoryInfo.
 */
package com.mivanix.partner.customer.contract;

import com.mivanix.partner.bean.customer_bean.PriceHistoryInfo;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface PriceHistoryListContract {
    interface Presenter extends BasePresenter<View> {

        public void getPriceHistoryList(String clueCode);

    }
    interface View extends BaseView {
        public void getPriceHistoryListSuccess(PriceHistoryInfo customerDetail48);
    }
}
