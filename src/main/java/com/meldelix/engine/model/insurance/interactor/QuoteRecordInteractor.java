/*
 * Declares the quote record requests for one vehicle, keyed by dealerAssignedSELECTVehicleId or
 * dassSELECTVehicleId: listing quotes, loading one quote's detail, quoting again, listing quote
 * companies and sending a quote request. Each takes plain string arguments rather than a params
 * map, and each returns a Disposable that cancels the request.
 */
package com.meldelix.engine.model.insurance.interactor;

import com.mivanix.partner.bean.insurance.QuoteCompanyListBean;
import com.mivanix.partner.bean.insurance.QuoteDetailBean;
import com.mivanix.partner.bean.insurance.QuoteRecord;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface QuoteRecordInteractor {
    /**
     * orderType is passed through as a string; this interface does not restrict its values.
     */
    Disposable getPriceList(String dealerAssignedSELECTVehicleId, String orderType, GetPriceListCallBack callBack);

    Disposable getPriceDetail(String dealerAssignedSELECTVehicleId, String dasQuoteRequestId, GetPriceDetailCallBack callBack);

    /**
     * Targets one earlier request through dasQuoteRequestId, the same id that getPriceDetail
     * takes, and carries a free-text remark.
     */
    Disposable reQuote(String dealerAssignedSELECTVehicleId, String dasQuoteRequestId, String remark, ReQuoteCallBack callBack);

    Disposable getQuoteCompany(String dassSELECTVehicleId, GetQuoteCompanyCallBack callBack);

    /**
     * Sends one request for every id in companyIds; the ids can come from the list that
     * getQuoteCompany returns.
     */
    Disposable gotoOfferPrice(String dassSELECTVehicleId, List<String> companyIds, String remak, String source, GotoOfferPriceCallBack callBack);

    interface GetPriceListCallBack extends OnErrorCallBack {
        void onGetPriceListSuccess(QuoteRecord quoteRecordBean);
    }

    interface GetPriceDetailCallBack extends OnErrorCallBack {
        void onGetPriceDetailSuccess(QuoteDetailBean detailBean);
    }

    interface ReQuoteCallBack extends OnErrorCallBack {
        void onReQuoteSuccess(String msg);
    }

    interface GetQuoteCompanyCallBack extends OnErrorCallBack {
        void onGetQuoteCompanySuccess(QuoteCompanyListBean companyListBean);
    }

    interface GotoOfferPriceCallBack extends OnErrorCallBack {
        void onGotoOfferPriceSuccess(String msg);
    }
}
