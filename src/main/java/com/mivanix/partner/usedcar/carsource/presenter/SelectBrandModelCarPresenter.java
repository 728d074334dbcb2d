/*
 * Forwards brand, series, style, province and city lookups to SelectBrandModelCarImpl, showing
 * loading before each one. All five requests report through the single dataSucess callback, which
 * hides loading and passes the list of BrandProvinceBean to the view. The interactor is only
 * created in initialize, so that call must come before any request.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import com.mivanix.partner.bean.usedcar.BrandProvinceBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.usedcar.carsource.contract.SelectBrandModelCarContract;
import com.mivanix.partner.usedcar.carsource.impl.SelectBrandModelCarImpl;
import com.mivanix.partner.usedcar.carsource.interactor.SelectBrandModelCarInteractor;

import java.util.List;

public class SelectBrandModelCarPresenter extends BasePresenter2<SelectBrandModelCarContract.View> implements SelectBrandModelCarContract.Presneter, SelectBrandModelCarInteractor.CallBack {
    private SelectBrandModelCarInteractor interactor;

    @Override
    public void initialize() {
        // Until initialize runs, interactor is null and any get call below fails.
        this.interactor = new SelectBrandModelCarImpl();
    }

    @Override
    public void getBrandData() {
        view.onLoading();
        // No Disposable is returned or kept here, unlike the other presenters, so these requests
        // are not added to the shared disposables.
        interactor.getBrandData(this);
    }

    @Override
    public void getStyleListData(String modelId) {
        view.onLoading();
        interactor.getStyleData(modelId, this);
    }

    @Override
    public void getCityList(String provinceId) {
        view.onLoading();
        interactor.getCityList(provinceId, this);
    }

    @Override
    public void getProvinceList() {
        view.onLoading();
        interactor.getProvinceList(this);
    }


    @Override
    public void getModleListData(String brandId) {
        view.onLoading();
        interactor.getModleData(brandId, this);
    }

    /**
     * One callback serves all five lookups, so the view must know which request it last made to
     * read the list correctly.
     */
    @Override
    public void dataSucess(List<BrandProvinceBean> data) {
        view.hideLoading();
        view.dataSucess(data);
    }
}
