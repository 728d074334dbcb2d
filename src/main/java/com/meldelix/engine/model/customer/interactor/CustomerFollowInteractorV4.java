/*
 * Declares the card follow-up requests: reading follow details, editing full or quick follow
 * records, merging cards, IM card creation from a BuildCardInfo, cancelling creation and editing
 * customer status. Every request except doCancelCreateCard returns a Disposable and has its own
 * callback type extending OnErrorCallBack.
 */
package com.meldelix.engine.model.customer.interactor;

import com.mivanix.partner.bean.BuildCardInfo;
import com.mivanix.partner.bean.IMBuildCardResponseBean;
import com.mivanix.partner.bean.customer_bean.CustomerCardFollow;
import com.mivanix.partner.bean.customer_bean.EditCustomerStatusParam;
import com.mivanix.partner.bean.customer_bean.EditQuickCardFollowParam;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface CustomerFollowInteractorV4 {

    Disposable getCardFollowDetail(String cardId, String cardType, String type, GetCardFollowDetailRequestCallBack callBack);

    /**
     * Takes nine positional arguments before the callback, eight of them strings, so callers must
     * keep the order exactly; strArray is the only array.
     */
    Disposable editCardFollowInfo(String cardId, String LeadType, String followId, String followType, String remark, String[] strArray, String nextTime, String intentionLevel, EditCardFollowInfoRequestCallBack callBack);

    Disposable doMergeCard(String customerId, String leadId, String cardId, String sourceType, DoMergeCardRequestCallBack callBack);

    Disposable doIMCreateCard(BuildCardInfo param, DoIMCreateCardRequestCallBack callBack);

    /**
     * Returns void, so callers get neither a Disposable nor a callback for this request.
     */
    void doCancelCreateCard(String cardId);

    Disposable editQuickCardFollowInfo(EditQuickCardFollowParam param, EditQuickCardFollowInfoCallBack callBack);

    Disposable editCustomerStatus(EditCustomerStatusParam param, EditCustomerStatusCallBack callBack);

    interface GetCardFollowDetailRequestCallBack extends OnErrorCallBack {
        void onGetCardFollowDetailSuccess(CustomerCardFollow s);
    }

    interface DoMergeCardRequestCallBack extends OnErrorCallBack {
        void onDoMergeCardSuccess(String cardId, String followId);
    }


    interface EditCardFollowInfoRequestCallBack extends OnErrorCallBack {
        void onEditCardFollowInfoSuccess(String responseBean);
    }

    interface EditQuickCardFollowInfoCallBack extends OnErrorCallBack {
        void onEditQuickCardFollowInfoSuccess(String responseBean);
    }

    interface DoIMCreateCardRequestCallBack extends OnErrorCallBack {
        /**
         * Receives a guid string alongside the response bean.
         */
        void onDoIMCreateCardSuccess(IMBuildCardResponseBean resp, String guid);
    }

    interface EditCustomerStatusCallBack extends OnErrorCallBack {
        void onEditCustomerStatusSuccess(String responseBean);
    }
}
