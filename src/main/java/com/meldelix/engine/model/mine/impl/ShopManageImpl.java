/*
 * Fetches shop management data and hands the ShopManageBean to the callback. Unlike most of its
 * sibling requests, it builds the EncryptedData from the URL alone, with no parameter map. It then
 * subscribes through a service created once in the constructor and returns the Disposable.
 */
package com.meldelix.engine.model.mine.impl;

import com.meldelix.engine.apiservice.mine.ShopManageApiService;
import com.meldelix.engine.model.mine.interactor.ShopManageInteractor;
import com.mivanix.partner.bean.mine.ShopManageBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.Map;

public class ShopManageImpl extends CachedNetBase implements ShopManageInteractor {

    private ShopManageApiService shopManageApiService;

    public ShopManageImpl() {
        shopManageApiService = netHelper.createService(ShopManageApiService.class);
    }

    @Override
    public Disposable getShopMange(final GetShopMangeCallBack callback) {

        // The single-argument constructor is used, so no caller-supplied parameters are sent; the
        // request body is whatever EncryptedData produces for a URL alone.
        EncryptedData<Map<String,Object>> encryptedData = new EncryptedData<>(ApiUrls.shopManageUrl);

        Observable<BaseBean<ShopManageBean>> flowable = shopManageApiService.getShopMange(encryptedData.getEncrptedUrl(),encryptedData.getRequestBody());

        return netHelper.subscribe(flowable, new CallbackObserver<BaseBean<ShopManageBean>>(callback){
            @Override
            public void onSuccess(BaseBean<ShopManageBean> object) {
                handleShopManage(object);
            }

            public void handleShopManage(BaseBean<ShopManageBean> object) {
                // Only the payload from getRetValue() is forwarded to the callback.
                callback.onGetShopMange(object.getRetValue());
            }
        });
    }
}
