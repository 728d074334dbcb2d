/*
 * Declares two list requests that take no arguments: brands grouped as BrandGroup, and provinces
 * with their cities grouped as ProvinceCityGroup. Each request has its own callback and returns a
 * Disposable.
 */
package com.mivanix.partner.usedcar.carsource.interactor;

import com.mivanix.partner.bean.usedcar.BrandGroup;
import com.mivanix.partner.bean.usedcar.ProvinceCityGroup;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface SelectBrandCityGroupInteractor {

    Disposable getBrandList(GetBrandListCallBack callBack);

    Disposable getProvinceCityList(GetProvinceListCallBack callBack);

    interface GetBrandListCallBack extends OnErrorCallBack {
        void onGetBrandListSuccess(List<BrandGroup> result);
    }

    /**
     * Although the name mentions provinces, the result is a list of ProvinceCityGroup entries.
     */
    interface GetProvinceListCallBack extends OnErrorCallBack {
        void onGetProvinceCityListSuccess(List<ProvinceCityGroup> result);
    }
}
