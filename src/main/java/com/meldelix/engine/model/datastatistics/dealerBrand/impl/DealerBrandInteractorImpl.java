/*
 * Fetches the dealer brand statistics list. The caller's parameters are wrapped with the
 * dealer-brand list URL into EncryptedData, sent through DealerBrandApi, and subscribed on the
 * shared HttpClient, which returns a Disposable the caller can use to cancel. The decoded RetValue
 * always goes to the callback, even when the server result equals BaseBean.ERROR_CODE; in that
 * case the server description is also shown as a toast afterwards.
 */
package com.meldelix.engine.model.datastatistics.dealerBrand.impl;

import com.meldelix.engine.apiservice.datastatistics.DealerBrandApi;
import com.meldelix.engine.model.datastatistics.dealerBrand.interactor.DealerBrandInteractor;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.datastatistics.DealerBrandWrapBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 经销商品牌
 */
public class DealerBrandInteractorImpl implements DealerBrandInteractor {

    /**
     * Both fields are initialised per instance, and the API proxy comes from the same client that
     * later subscribes to its Observable.
     */
    private HttpClient netClient = HttpClient.getInstance();
    private DealerBrandApi dealerBrandApi = netClient.create(DealerBrandApi.class);


    @Override
    public Disposable getDealerBrandList(HashMap<String, String> params, GetDealerBrandListCallBack callBack) {

        EncryptedData<HashMap<String, String>> data = new EncryptedData<>(ApiUrls.dataCenterDealerBrandListUrl, params);
        Observable<BaseBean<DealerBrandWrapBean>> observable = dealerBrandApi.getDealerBrandList(data.getEncrptedUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<DealerBrandWrapBean>>(callBack) {

            @Override
            public void onSuccess(BaseBean<DealerBrandWrapBean> baseBean) {
                handleDealerBrandBean(baseBean);
            }

            // The callback runs before the error check, so on ERROR_CODE the caller still receives
            // whatever RetValue the response carries and only then sees the toast.
            public void handleDealerBrandBean(BaseBean<DealerBrandWrapBean> dealerBrandWrapBean) {
                callBack.getDealerBeandSuccess(dealerBrandWrapBean.getRetValue());
                if (dealerBrandWrapBean.getResult() == BaseBean.ERROR_CODE)
                    CommonUtils.showToast(dealerBrandWrapBean.getDescription());
            }
        });

    }
}
