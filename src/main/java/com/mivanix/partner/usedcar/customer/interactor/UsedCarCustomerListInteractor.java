/*
 * Declares requests for a customer list screen: a filtered list fetch, a refresh of a single card
 * under the same filters plus its cardId, and a fetch of assignable accounts. Each returns a
 * Disposable for cancelling.
 */
package com.mivanix.partner.usedcar.customer.interactor;

import com.mivanix.partner.bean.usedcar.UsedCarAssignAccount;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerInfo;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 客户列表页面的请求接口
 */
public interface UsedCarCustomerListInteractor {
    /**
     * Reports through GetDasAccountListRequestCallBack, the same type getDasAccountList uses, so
     * one implementer must accept both the customer list and the account list.
     */
    Disposable getCustomerList(String searchType, String searchString, String dasId,
                               String actionId, String souceIds, String customerIntention,
                               String isCustomerAgain, int lastId, GetDasAccountListRequestCallBack callBack);
    /**
     * Takes the same filter arguments as getCustomerList except lastId, with cardId added in
     * front.
     */
    Disposable getRefreshCardInfo(String cardId, String searchType, String searchString, String dasId,
                                  String actionId, String sourceId, String customerIntention,
                                  String isCustomerAgain, GetRefreshCardInfoRequestCallBack callBack);
    Disposable getDasAccountList(final GetDasAccountListRequestCallBack getDasAccountListRequestCallBack);

    //返回刷新后的单个客户卡片信息
    interface GetRefreshCardInfoRequestCallBack extends OnErrorCallBack {
        void onGetRefreshCardInfoSuccess(UsedCarCustomerInfo carInfo);
    }

    //返回搜索条件下的客户列表和分配账号
    interface GetDasAccountListRequestCallBack extends OnErrorCallBack {
        void onGetCustomerListSuccess(List<UsedCarCustomerInfo> response);
        void onGetDasAccountListSuccess(List<UsedCarAssignAccount> res);
    }
}
