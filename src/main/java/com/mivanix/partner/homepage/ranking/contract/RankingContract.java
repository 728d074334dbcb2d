/*
 * Declares the ranking screen's MVP contract: the presenter loads one page of ranking data and
 * reports to the view through a success or a failure callback.
 */
package com.mivanix.partner.homepage.ranking.contract;

import com.mivanix.partner.bean.RankingListBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface RankingContract {

    interface View extends BaseView {

        void onGetRankingDataSuccess(RankingListBean bean);

        void onGetRankingDataFail(String msg);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * rowNumber is the paging cursor and isFirstPage decides whether the presenter shows the
         * loading indicator.
         */
        void getRankingData(String date, String userId, String rowNumber, String type, boolean isFirstPage);

    }
}
