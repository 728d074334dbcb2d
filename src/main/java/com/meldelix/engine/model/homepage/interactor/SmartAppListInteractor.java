/*
 * Declares one request for the smart app list, whose result arrives as a list of
 * MarketTreasureChest through a callback extending OnErrorCallBack.
 */
package com.meldelix.engine.model.homepage.interactor;

import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface SmartAppListInteractor {

    Disposable getSmartAppList(GetSmartAppListCallBack callBack);

    interface GetSmartAppListCallBack extends OnErrorCallBack{
        void onGetSmartAppListSuccess(List<MarketTreasureChest> smartAppList);
    }
}
