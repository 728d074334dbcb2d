/*
 * Contract for paged ranking requests: searchLastIds is sent as the searchLastId field next to a
 * fixed page size, rankingtype chooses the ranking, and the callback receives either the page or a
 * failure message.
 */
package com.meldelix.engine.model.datastatistics.ranking.interactor;

import com.mivanix.partner.bean.RankingListBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface RankingInteractor {

    Disposable getRankingData(String querydate, String userId, String searchLastIds, String rankingtype,  GetRankingDataCallBack callBack);

    interface GetRankingDataCallBack extends OnErrorCallBack {
        void onGetRankingDataSuccess(RankingListBean listBean);
        void onGetRankingDataFail(String msg);

    }

}
