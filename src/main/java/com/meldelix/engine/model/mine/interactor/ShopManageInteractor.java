/*
 * Declares the contract for loading shop management data: getShopMange returns a Disposable and
 * delivers a ShopManageBean, or an error, through GetShopMangeCallBack.
 */
package com.meldelix.engine.model.mine.interactor;

import com.mivanix.partner.bean.mine.ShopManageBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface ShopManageInteractor {
    interface GetShopMangeCallBack extends OnErrorCallBack{
        void onGetShopMange(ShopManageBean shopManageBeans);
    }

    Disposable getShopMange(GetShopMangeCallBack callBack);
}
