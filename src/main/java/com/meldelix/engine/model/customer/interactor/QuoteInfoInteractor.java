/*
 * Declares the quote requests: loading a quote from a wrapper bean, listing loan vendors, saving a
 * quote, and reading and updating the customer price configuration. Each takes its callback first,
 * returns a Disposable, and has a dedicated callback type extending OnErrorCallBack.
 */
package com.meldelix.engine.model.customer.interactor;

import com.mivanix.partner.bean.CustomerPriceConfig;
import com.mivanix.partner.bean.QuoteInfoBean;
import com.mivanix.partner.bean.QuoteInfoWrapBean;
import com.mivanix.partner.bean.QuoteVendorBean;
import com.mivanix.partner.bean.QuoteWXMinBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public interface QuoteInfoInteractor {
    Disposable getQuoteInfo(GetQuoteInfoRequestCallBack callBack, QuoteInfoWrapBean quoteInfoWrapBean);

    Disposable getQuoteLoanInfo(GetQuoteLoanInfoRequestCallBack callBack, HashMap<String, String> quoteLoanInfoParam);

    /**
     * Takes a QuoteInfoBean, the same type GetQuoteInfoSuccess delivers, so a fetched quote can be
     * passed back to be saved.
     */
    Disposable saveQutoInfo(SaveQutoInfoRequestCallBack callBack, QuoteInfoBean quoteInfoParam);

    Disposable getCustomerPriceConfig(GetCustomerPriceConfigCallBack callBack);

    Disposable updateCustomerPriceConfig(UpdateCustomerPriceConfigCallBack callBack, HashMap<String, String> customerPrcieConfigParam);

    interface GetQuoteInfoRequestCallBack extends OnErrorCallBack {

        void GetQuoteInfoSuccess(QuoteInfoBean response);
    }

    interface GetQuoteLoanInfoRequestCallBack extends OnErrorCallBack {

        void GetQuoteLoanInfoSuccess(List<QuoteVendorBean> response);
    }

    interface SaveQutoInfoRequestCallBack extends OnErrorCallBack {
        void SaveQutoInfoSuccess(QuoteWXMinBean response);
    }

    interface GetCustomerPriceConfigCallBack extends OnErrorCallBack {
        void GetCustomerPriceSuccess(CustomerPriceConfig response);
    }

    interface UpdateCustomerPriceConfigCallBack extends OnErrorCallBack {
        /**
         * Receives a plain string rather than a configuration object.
         */
        void UpdateCustomerPriceSuccess(String response);
    }


}
