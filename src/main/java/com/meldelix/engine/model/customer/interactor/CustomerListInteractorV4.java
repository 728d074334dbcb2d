/*
 * Declares the V4 customer list requests: a filtered, ordered list, a refresh of one card by id,
 * the account list, and the screening conditions.
 */
package com.meldelix.engine.model.customer.interactor;

import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface CustomerListInteractorV4 {

    /**
     * Filters, search key and order all travel as strings; tempIndex is the only int.
     */
    Disposable getCustomerList(String presetStartTime, String presetEndTime, String customerId, String propertyIds, String levelIds, String searchKey, String order, String integer, int tempIndex, GetDasAccountListRequestCallBack callBack);

    /**
     * Takes both detailCardId and cardId plus most of the list filters; its result is a single
     * CardInfo.
     */
    Disposable getRefreshCardInfo(String detailCardId, String cardId, String presetStartTime, String presetEndTime, String customerId, String propertyIds, String searchKey, String order, String integer, GetRefreshCardInfoRequestCallBack callBack);

    Disposable getDasAccountList(GetDasAccountListRequestCallBack callBack);

    /**
     * Fetches the screening conditions and caches them where ScreenConditionLoader reads them.
     */
    Disposable getScreenCondition();

    /**
     * ****************************回调接口定义**************************************
     */
    interface GetDasAccountListRequestCallBack extends OnErrorCallBack {
        /**
         * This callback type serves both getCustomerList and getDasAccountList, so implementers
         * must answer both success methods.
         */
        void onGetCustomerListSuccess(List<CustomerBean.CardInfo> obj);

        void onGetDasAccountListSuccess(List<DasAccountInfo> obj);
    }

    interface GetRefreshCardInfoRequestCallBack extends OnErrorCallBack {
        void onGetRefreshCardInfoSuccess(CustomerBean.CardInfo cardInfo);
    }
}
