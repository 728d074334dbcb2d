/*
 * Loads a person's sales data and market liveness data for its view. Both requests read the
 * account id and date range from the view at call time and show loading. On success they hide
 * loading and hand the bean to the matching load method; errors go to the base presenter's
 * onError. Each request's Disposable is added to the inherited disposables collection.
 */
package com.mivanix.partner.homepage.mydata.presenter;

import com.meldelix.engine.model.datastatistics.salesMarketing.impl.SalesMarketingInteractorImpl;
import com.meldelix.engine.model.datastatistics.salesMarketing.interactor.SalesMarkrtingInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.homepage.homepage.datastatistics.PersonLivenessDataBean;
import com.mivanix.partner.homepage.homepage.datastatistics.PersonSalesDataBean;
import com.mivanix.partner.homepage.mydata.contract.MineSalesDataContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 销售营销详情页面 presenter层
 */

public class MineSalesDataPresenter extends BasePresenter2<MineSalesDataContract.View> implements MineSalesDataContract.Presenter {
    private SalesMarkrtingInteractor salesMarketingInteractor =new SalesMarketingInteractorImpl();
    @Override
    public void initialize() {

    }

    @Override
    public void getSalesData() {
        view.onLoading();
        HashMap<String,Object> params=new HashMap<>();
        // The view's getters are read at call time, so the view must already hold the account id
        // and dates to be queried. The keys accountId, startdate and enddate are sent exactly as
        // written here.
        params.put("accountId",view.getDasAccountID());
        params.put("startdate",view.getStartDate());
        params.put("enddate",view.getEndDate());
        Disposable disposable=salesMarketingInteractor.getSalesData(params, new SalesMarkrtingInteractor.GetSalesDataCallBack() {
            @Override
            public void salesDataSuccess(PersonSalesDataBean personSalesDataBean) {
                view.hideLoading();
                view.loadSalesData(personSalesDataBean);
            }

            @Override
            public void onError(int errorCode, String errorDesc) {
                MineSalesDataPresenter.super.onError(errorCode, errorDesc);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void getLivenessData() {
        // Runs independently of getSalesData with the same three parameters. Both requests can be
        // in flight at once, and each calls onLoading and hideLoading on its own.
        view.onLoading();
        HashMap<String,Object> params=new HashMap<>();
        params.put("accountId",view.getDasAccountID());
        params.put("startdate",view.getStartDate());
        params.put("enddate",view.getEndDate());

        Disposable disposable=salesMarketingInteractor.getLivenessData(params, new SalesMarkrtingInteractor.GetLivenessDataCallBack() {
            @Override
            public void livenessDataSuccess(PersonLivenessDataBean personLivenessDataBean) {
                view.hideLoading();
                view.loadLivenessData(personLivenessDataBean);
            }

            @Override
            public void onError(int errorCode, String errorDesc) {
                MineSalesDataPresenter.super.onError(errorCode, errorDesc);
            }
        });
        disposables.add(disposable);
    }
}
