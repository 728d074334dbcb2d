/*
 * Declares one asynchronous request for the VR car brand list, returning a Disposable for
 * cancellation and handing the List of MarketVRCarBrand to a callback that also extends
 * OnErrorCallBack.
 */
package com.mivanix.partner.market.interactor;

import com.mivanix.partner.bean.homepage.MarketVRCarBrand;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface MarketVRCarInteractor {

    Disposable getVRCarList(GetVRCarListCallBack getVRCarListCallBack);

    interface GetVRCarListCallBack extends OnErrorCallBack {

        void getVRCarListSuccess(List<MarketVRCarBrand> marketVRCarBrandList);

    }

}
