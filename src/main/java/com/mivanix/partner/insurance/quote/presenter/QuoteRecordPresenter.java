/*
 * Runs the quote record screens: fetching a request's quote list, one company's quote detail and
 * the company list, inviting companies to quote, and re-quoting. The presenter is itself the
 * callback for every QuoteRecordInteractor call. Each request method shows loading and adds its
 * Disposable to the inherited disposables, and the matching success method hides loading and
 * forwards the result to the view.
 */
package com.mivanix.partner.insurance.quote.presenter;

import com.alibaba.fastjson.JSON;
import com.meldelix.engine.model.insurance.interactor.QuoteRecordInteractor;
import com.meldelix.engine.model.insurance.repository.QuoteRecordImpl;
import com.mivanix.partner.bean.insurance.QuoteCompanyListBean;
import com.mivanix.partner.bean.insurance.QuoteDetailBean;
import com.mivanix.partner.bean.insurance.QuoteRecord;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.insurance.quote.contract.QuoteRecordContract;

import io.reactivex.disposables.Disposable;
import io.rong.eventbus.EventBus;

import java.util.List;

public class QuoteRecordPresenter extends BasePresenter2<QuoteRecordContract.View> implements QuoteRecordInteractor.GetPriceDetailCallBack
        , QuoteRecordInteractor.GetPriceListCallBack
        , QuoteRecordInteractor.GetQuoteCompanyCallBack
        , QuoteRecordInteractor.GotoOfferPriceCallBack
        , QuoteRecordInteractor.ReQuoteCallBack
        , QuoteRecordContract.Presenter {

    private QuoteRecordInteractor quoteRecordInteractor;
    /**
     * Chooses which view method receives the next price list. The two list methods set it, and it
     * is cleared once a list arrives for a message request.
     */
    private boolean forMsg = false;

    public QuoteRecordPresenter() {
        quoteRecordInteractor = new QuoteRecordImpl();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getPriceList(String requestId, String requestSource) {
        forMsg = false;
        view.onLoading();
        Disposable disposable = quoteRecordInteractor.getPriceList(requestId, requestSource, this);
        disposables.add(disposable);
    }

    /**
     * Sends the same request as getPriceList but flags the result for onGetPriceListSuccessForMsg.
     * Because one flag serves both methods, the view method is chosen by the flag's value when the
     * response arrives.
     */
    public void getPriceListForMsg(String requestId, String requestSource) {
        forMsg = true;
        view.onLoading();
        Disposable disposable = quoteRecordInteractor.getPriceList(requestId, requestSource, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetPriceListSuccess(QuoteRecord data) {
        view.hideLoading();
        if (forMsg) {
            forMsg = false;
            view.onGetPriceListSuccessForMsg(data);
        } else {
            view.onGetPriceListSuccess(data);
        }
    }

    @Override
    public void getPriceDetail(String requestId, String companyCode) {
        view.onLoading();
        Disposable disposable = quoteRecordInteractor.getPriceDetail(requestId, companyCode, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetPriceDetailSuccess(QuoteDetailBean data) {
        view.hideLoading();
        view.onGetPriceDetailSuccess(data);
    }

    @Override
    public void getQuoteCompany(String requestId) {
        view.onLoading();
        Disposable disposable = quoteRecordInteractor.getQuoteCompany(requestId, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetQuoteCompanySuccess(QuoteCompanyListBean data) {
        view.hideLoading();
        view.onGetQuoteCompanySuccess(data);
    }

    @Override
    public void gotoOfferPrice(String requestId, List<String> companyCode, String cityId, String pageSource) {
        view.onLoading();
        Disposable disposable = quoteRecordInteractor.gotoOfferPrice(requestId, companyCode, cityId, pageSource, this);
        disposables.add(disposable);
    }

    @Override
    public void reQuote(String requestId, String cityId, String pageSource) {
        view.onLoading();
        Disposable disposable = quoteRecordInteractor.reQuote(requestId, cityId, pageSource, this);
        disposables.add(disposable);
    }

    @Override
    public void onGotoOfferPriceSuccess(String requestId) {
        view.hideLoading();
        // 邀约报价,修改车辆详情数据
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REFRESH_VEHICLE_DEATIL"));
        view.onGotoOfferPriceSuccess(requestId);
    }


    /**
     * Returns true as soon as any record has status 1, and false when CommonUtils.isListEmpty
     * reports the list empty or no record matches; for example, statuses 2, 1 give true.
     */
    public boolean hasPendingRecord(List<QuoteRecord.RecordItem> records) {
        if (CommonUtils.isListEmpty(records)) {
            return false;
        }
        for (QuoteRecord.RecordItem record : records) {
            if (record.getStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReQuoteSuccess(String data) {
        view.hideLoading();
        // Parses the response string as JSON and reads requestId as an int; for example,
        // {"requestId":57} yields 57, and fastjson's getIntValue gives 0 when the key is missing.
        int requestId = JSON.parseObject(data).getIntValue("requestId");
        view.onReQuote(requestId);
    }
}
