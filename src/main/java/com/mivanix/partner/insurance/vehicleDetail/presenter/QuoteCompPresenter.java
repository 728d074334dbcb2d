/*
 * Requests a price comparison for one price record across a list of companies and passes the
 * result to the view. getPriceCompare builds the request map and starts the call through
 * PriceCompareImpl. The returned Disposable is added to the base presenter's disposables so the
 * request can be cancelled with the presenter. It shows loading; getPriceCompareSuccess hides it
 * and hands the list to the view.
 */
package com.mivanix.partner.insurance.vehicleDetail.presenter;

import com.meldelix.engine.model.insurance.interactor.QuoteCompInteractor;
import com.meldelix.engine.model.insurance.repository.PriceCompareImpl;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.insurance.vehicleDetail.bean.QuoteDetailBean;
import com.mivanix.partner.insurance.vehicleDetail.contract.QuoteCompContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详情对比页的p层
 **/

public class QuoteCompPresenter extends BasePresenter2<QuoteCompContract.View> implements QuoteCompInteractor
        .GetPriceCompareCallBack, QuoteCompContract.Presenter {

    private QuoteCompInteractor interactor = new PriceCompareImpl();

    @Override
    public void initialize() {

    }

    @Override
    public void getPriceCompare(String id, ArrayList companyIds) {
        HashMap<String, Object> params = new HashMap<>();
        // The company id list is put into the map as given, with no conversion.
        params.put("companyIdList", companyIds);
        // Concatenating with "" turns the id into a string, so a null id is sent as the text
        // "null".
        params.put("priceRecordId", "" + id);
        Disposable disposable = interactor.getPriceCompare(params, this);
        disposables.add(disposable);
        view.onLoading();
    }

    @Override
    public void getPriceCompareSuccess(List<QuoteDetailBean> list) {
        // Hides the loading indicator before delivering the list, matching the onLoading call in
        // getPriceCompare.
        view.hideLoading();
        view.onGetPriceCompareSuccess(list);
    }
}
