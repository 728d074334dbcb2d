/*
 * Loads brand groups or province-city groups and flattens each grouped reply into one list of
 * QuickPickerBean rows plus a matching list of section headers for a quick picker. Both requests
 * show loading, keep their Disposable in disposables, and return through callbacks that this
 * presenter implements. The interactor is built in the constructor. A null or empty reply still
 * reaches the view as two empty lists.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import com.mivanix.partner.bean.QuickPickerBean;
import com.mivanix.partner.bean.usedcar.BrandGroup;
import com.mivanix.partner.bean.usedcar.ProvinceCityGroup;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.carsource.contract.SelectBrandCityGroupContract;
import com.mivanix.partner.usedcar.carsource.impl.SelectBrandCityGroupImpl;
import com.mivanix.partner.usedcar.carsource.interactor.SelectBrandCityGroupInteractor;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SelectBrandCityPresenter extends BasePresenter2<SelectBrandCityGroupContract.View> implements SelectBrandCityGroupContract.Presenter, SelectBrandCityGroupInteractor.GetBrandListCallBack, SelectBrandCityGroupInteractor.GetProvinceListCallBack {

    private SelectBrandCityGroupInteractor interactor;

    public SelectBrandCityPresenter() {
        // Built in the constructor; initialize does nothing.
        interactor = new SelectBrandCityGroupImpl();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getBrandList() {
        view.onLoading();
        Disposable disposable = interactor.getBrandList(this);
        disposables.add(disposable);
    }

    @Override
    public void onGetBrandListSuccess(List<BrandGroup> brandGroupList) {
        view.hideLoading();
        ArrayList<QuickPickerBean> datas = new ArrayList<>();
        ArrayList<String> sections = new ArrayList<>();
        // Every group adds its word to sections even when it has no items, so sections can hold
        // headers without rows; for example groups A with [x, y] and B with [] give sections [A,
        // B] and two rows, both in section A.
        if (!CommonUtils.isListEmpty(brandGroupList)){
            for (BrandGroup b : brandGroupList){
                sections.add(b.getWord());
                if (!CommonUtils.isListEmpty(b.getBrandList())){
                    for (BrandGroup.BrandItem item : b.getBrandList()){
                        QuickPickerBean bean = new QuickPickerBean();
                        bean.setId(item.getId());
                        bean.setName(item.getName());
                        bean.setIconUrl(item.getLogoUrl());
                        // Each row carries its group's word, so rows and headers line up by text
                        // rather than by position.
                        bean.setSection(b.getWord());
                        // Brand rows show an icon from the logo URL; city rows below turn it off.
                        bean.setShowIcon(true);
                        datas.add(bean);
                    }
                }
            }
        }
        view.onGetBrandList(datas, sections);
    }

    @Override
    public void getProvinceCityList() {
        view.onLoading();
        Disposable disposable = interactor.getProvinceCityList(this);
        disposables.add(disposable);
    }

    @Override
    public void onGetProvinceCityListSuccess(List<ProvinceCityGroup> provinceCityGroupList) {
        view.hideLoading();
        ArrayList<QuickPickerBean> datas = new ArrayList<>();
        ArrayList<String> sections = new ArrayList<>();
        // Same flattening as the brand list, with empty groups still producing a header.
        if (!CommonUtils.isListEmpty(provinceCityGroupList)){
            for (ProvinceCityGroup p : provinceCityGroupList){
                sections.add(p.getWord());
                if (!CommonUtils.isListEmpty(p.getCityList())){
                    for (ProvinceCityGroup.ProvinceCityItem item : p.getCityList()){
                        QuickPickerBean bean = new QuickPickerBean();
                        bean.setSection(p.getWord());
                        // City id and name fill the main fields, while the province id and name go
                        // in the second fields, so a selection carries both levels.
                        bean.setId(item.getCityId());
                        bean.setName(item.getCityName());
                        bean.setSecondId(item.getProvinceId());
                        bean.setSecondName(item.getProvinceName());
                        bean.setShowIcon(false);
                        datas.add(bean);
                    }
                }
            }
        }
        // The view receives the flattened rows and headers after loading has already been hidden.
        view.onGetProvinceCityList(datas, sections);
    }

}
