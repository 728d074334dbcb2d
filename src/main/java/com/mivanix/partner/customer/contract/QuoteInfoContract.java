/*
 * Declares the contract for the quote screen. The Presenter loads quote info and loan vendors,
 * saves a quote, and reads or updates the customer price config. Most Presenter calls take no
 * arguments, so the View doubles as the input source: its getters supply the type, the other-info
 * use type, the price single, the quote info, the serial and car ids, and the quote to save. Its
 * other methods receive results.
 */
package com.mivanix.partner.customer.contract;

import com.mivanix.partner.bean.CustomerPriceConfig;
import com.mivanix.partner.bean.QuoteInfoBean;
import com.mivanix.partner.bean.QuotePriceSingleBean;
import com.mivanix.partner.bean.QuoteVendorBean;
import com.mivanix.partner.bean.QuoteWXMinBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface QuoteInfoContract {
    interface Presenter extends BasePresenter<View> {

        public void getQuoteInfo();

        public void getQuoteLoan();

        public void saveQuto();

        public void getCustomerPriceConfig();

        public void updateCustomerPriceConfig(CustomerPriceConfig customerPriceConfig);

    }

    interface View extends BaseView {
        void loadQuoteInfoSuccess(QuoteInfoBean info);

        /**
         * This getter and the others that return values are read by the presenter when it builds a
         * request, not when results arrive.
         */
        QuotePriceSingleBean getQuotePriceSingle();


        QuoteInfoBean getQuoteInfoSave();

        String geOtherInfoUseType();

        String getSerialID();

        String getCarID();

        void loadQuoteLoanSuccess(List<QuoteVendorBean> listBeanArray);

        /**
         * Only the quote info and loan requests have failure callbacks here. Save and price config
         * have no matching failure method on this View.
         */
        void loadQuoteInfoFailer();

        void loadQuoteLoanFailer();

        QuoteInfoBean getQuoteInfo();

        String getQuoteType();

        void saveQutoSuccess(QuoteWXMinBean quoteWXMinBean);

        void updateCustomerPriceConfigSuccess(String message, CustomerPriceConfig customerPriceConfig);

        void getCustomerPriceConfigSuccess(CustomerPriceConfig customerPriceConfig);


    }
}
