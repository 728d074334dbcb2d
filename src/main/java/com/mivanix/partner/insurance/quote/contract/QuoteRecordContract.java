/*
 * Declares the view and presenter roles for the quote record screens: listing quotes for a
 * request, showing one company's quote detail, listing companies, inviting companies to quote and
 * re-quoting.
 */
package com.mivanix.partner.insurance.quote.contract;

import com.mivanix.partner.bean.insurance.QuoteCompanyListBean;
import com.mivanix.partner.bean.insurance.QuoteDetailBean;
import com.mivanix.partner.bean.insurance.QuoteRecord;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface QuoteRecordContract {

    interface View extends BaseView {

        void onGetPriceListSuccess(QuoteRecord data);

        /**
         * Carries the same data as onGetPriceListSuccess; QuoteRecordPresenter picks this method
         * only for lists requested through getPriceListForMsg.
         */
        void onGetPriceListSuccessForMsg(QuoteRecord data);

        void onGetPriceDetailSuccess(QuoteDetailBean data);

        void onGetQuoteCompanySuccess(QuoteCompanyListBean data);

        void onGotoOfferPriceSuccess(String data);

        /**
         * Gets the new request ID, which the presenter parses from the re-quote response as an
         * int.
         */
        void onReQuote(int requestId);
    }

    interface Presenter extends BasePresenter<View> {

        void getPriceList(String requestId, String requestSource);

        void getPriceDetail(String requestId, String companyCode);

        void getQuoteCompany(String requestId);

        void gotoOfferPrice(String requestId, List<String> companyCode, String cityId, String pageSource);

        void reQuote(String requestId, String cityId, String pageSource);
    }
}
