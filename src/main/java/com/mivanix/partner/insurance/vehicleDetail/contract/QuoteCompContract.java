/*
 * Defines the price-comparison contract: the presenter asks for a comparison of a vehicle's quotes
 * by their ids, and the view receives the compared quote details as a list.
 */
package com.mivanix.partner.insurance.vehicleDetail.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.insurance.vehicleDetail.bean.QuoteDetailBean;

import java.util.ArrayList;
import java.util.List;

public interface QuoteCompContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * innQuoteIds names the quotes to compare for the given vehicleId; the answer comes back
         * through onGetPriceCompareSuccess.
         */
        public void getPriceCompare(String vehicleId, ArrayList<String> innQuoteIds);
    }

    interface View extends BaseView {
        void onGetPriceCompareSuccess(List<QuoteDetailBean> body);
    }
}
