/*
 * MVP contract for the smart app list: getSmartAppList takes no arguments, and its result comes
 * back to the view as a list of MarketTreasureChest items.
 */
package com.mivanix.partner.homepage.homepage.contract;

import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface SmartAppListContract {

    interface View extends BaseView {

        void onGetSmartAppListSuccess(List<MarketTreasureChest> list);
    }

    interface Presenter extends BasePresenter<View> {

       void getSmartAppList();
    }
}
