/*
 * Declares chained lookups for brand, model, style, province and city: model takes a brand id,
 * style a model id, and city a province id. All five share one CallBack whose single dataSucess
 * method receives a list of BrandProvinceBean, so the caller must track which request it sent.
 */
package com.mivanix.partner.usedcar.carsource.interactor;

import com.mivanix.partner.bean.usedcar.BrandProvinceBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface SelectBrandModelCarInteractor {

    //获取品牌列表数据
    Disposable getBrandData(CallBack callBack);

    //根据品牌id，请求车型列表数据
    Disposable getModleData(String brand_id, CallBack callBack);

    //根据车型id,请求车款列表数据
    Disposable getStyleData(String model_id, CallBack callBack);

    Disposable getProvinceList( CallBack callBack);

    Disposable getCityList(String provi_id, CallBack callBack);
    interface CallBack extends OnErrorCallBack{
        void dataSucess(List<BrandProvinceBean> result);
    }
}
