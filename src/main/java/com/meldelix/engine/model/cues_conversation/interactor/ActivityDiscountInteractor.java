/*
 * Declares how discount activities are requested, either by an int type or for IM. Both calls
 * return an RxJava Disposable for cancelling and deliver the list through GetActivityListCallBack,
 * which also inherits OnErrorCallBack.
 */
package com.meldelix.engine.model.cues_conversation.interactor;

import com.mivanix.partner.bean.imbean.ActivityDiscount;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface ActivityDiscountInteractor {
    Disposable getActivityListForType(int type, GetActivityListCallBack callBack);

    Disposable getActivityListForIM(GetActivityListCallBack callBack);

    interface GetActivityListCallBack extends OnErrorCallBack {
        /**
         * 优惠活动查询
         *
         * @param result 查询结果数据
         */
        void onGetActivityListSuccess(List<ActivityDiscount> result);
    }
}
