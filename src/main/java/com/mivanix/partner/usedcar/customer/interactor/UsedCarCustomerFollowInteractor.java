/*
 * Declares three asynchronous requests for a customer card's follow-up: changing status, fetching
 * follow detail by cardId, and sending a quick follow edit. Each returns a Disposable and reports
 * through its own callback extending OnErrorCallBack.
 */
package com.mivanix.partner.usedcar.customer.interactor;

import com.mivanix.partner.bean.usedcar.UsedCarCustomerFollow;
import com.mivanix.partner.bean.usedcar.UsedCarEditCustomerStatusParam;
import com.mivanix.partner.bean.usedcar.UsedCarEditQuickFollowParam;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface UsedCarCustomerFollowInteractor {
    Disposable editCustomerStatus(UsedCarEditCustomerStatusParam param, EditCustomerStatusCallBack callBack);
    Disposable getCardFollowDetail(String cardId, GetCardFollowDetailRequestCallBack callBack);
    Disposable editQuickCardFollowInfo(UsedCarEditQuickFollowParam param, EditQuickCardFollowInfoCallBack callBack);
    /**
     * This is a separate type from the same-named callback in UsedCarCustomerDetailInteractor,
     * though both deliver a status string.
     */
    interface EditCustomerStatusCallBack extends OnErrorCallBack{
        void onEditCustomerStatusSuccess(String status);
    }

    interface GetCardFollowDetailRequestCallBack extends OnErrorCallBack{
        void onGetCardFollowDetailSuccess(UsedCarCustomerFollow carFollow);
    }

    interface EditQuickCardFollowInfoCallBack extends OnErrorCallBack{
        void onEditQuickCardFollowInfoSuccess(String result);
    }
}
