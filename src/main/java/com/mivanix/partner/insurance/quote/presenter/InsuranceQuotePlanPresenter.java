/*
 * Drives the quote plan screen: initialize loads plan config for the view's vehicle, and
 * saveQuotePlan posts the plan the view holds. Both calls show loading first and hide it in each
 * of their callbacks. Each Disposable is added to the inherited disposables collection.
 */
package com.mivanix.partner.insurance.quote.presenter;

import com.meldelix.engine.model.insurance.interactor.InsuranceQuotePlanInteractor;
import com.meldelix.engine.model.insurance.repository.InsuranceQuotePlanRepository;
import com.mivanix.partner.bean.insurance.InsuranceQuotePlanWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceRequestWrapBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.insurance.quote.contract.InsuranceQuotePlanContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class InsuranceQuotePlanPresenter extends BasePresenter2<InsuranceQuotePlanContract.View> implements InsuranceQuotePlanContract.Presenter {
    private InsuranceQuotePlanInteractor quotePlanInteractor;

    public InsuranceQuotePlanPresenter() {
        quotePlanInteractor = new InsuranceQuotePlanRepository();
    }

    @Override
    public void initialize() {
        // Loading starts as soon as the presenter is initialized, so the view must already answer
        // getmVehicleID by then.
        getQuoteConfigData();
    }

    @Override
    public void getQuoteConfigData() {
        view.onLoading();
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("vehicleId", view.getmVehicleID());
        Disposable disposable = quotePlanInteractor.getQuotePlanConfigData(queryMap, new InsuranceQuotePlanInteractor.GetQuotePlanConfigDataCallBack() {
            @Override
            public void getQuotePlanConfigSuccess(InsuranceQuotePlanWrapBean data) {
                view.hideLoading();
                view.loadQuoteConfigDataSuccess(data);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.hideLoading();
                view.loadQuoteConfigDataFailer();
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void saveQuotePlan() {
        view.onLoading();
        HashMap<String, Object> quoteMap = new HashMap<>();
        // The plan list goes into the map as is, not JSON-serialized and Base64-encoded as in
        // InsuranceQuotePresenter.quoteInsurance.
        quoteMap.put("data", view.getQuotePlanData());
        quoteMap.put("vehicleId", view.getmVehicleID());
        quoteMap.put("requestId", view.getRequestID());
        Disposable disposable = quotePlanInteractor.saveQuotePlanConfigData(quoteMap, new InsuranceQuotePlanInteractor.SaveQuotePlanConfigDataCallBack() {
            @Override
            public void saveConfigDataSuccess(InsuranceRequestWrapBean data) {
                view.hideLoading();
                // Only the request ID from the response reaches the view.
                view.saveQuotePlanSuccess(data.getRequestId());
            }

            @Override
            public void onError(int errorCode, String message) {
                view.hideLoading();
                view.saveQuotePlanFailer();
                // Runs after the view is updated, so the base error handling starts with loading
                // already hidden.
                InsuranceQuotePlanPresenter.super.onError(errorCode, message);
            }
        });
        disposables.add(disposable);
    }
}
