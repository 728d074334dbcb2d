/*
 * Declares the requests behind a personal live-data list: loading the filter conditions on offer,
 * and fetching one page of data for a condition, start time and integer sort order, each with its
 * own callback type.
 */
package com.mivanix.partner.live.interactor;

import com.mivanix.partner.bean.live.LiveDataListBean;
import com.mivanix.partner.bean.live.LiveFilterCondition;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface MyLiveDataListInteractor {

    Disposable getFilterConditions(GetFilterConditionsCallBack callBack);


    Disposable getMyLiveData(String condition, String startTime, int sort,
                             String pageNum, GetMyLiveDataCallBack callBack);

    interface GetFilterConditionsCallBack extends OnErrorCallBack {

        void onGetFilterConditionsSuccess(LiveFilterCondition condition);

    }

    interface GetMyLiveDataCallBack extends OnErrorCallBack {
        /**
         * The pageNum that was requested comes back together with the data.
         */
        void onGetMyLiveDataSuccess(LiveDataListBean data, String pageNum);
    }

}
