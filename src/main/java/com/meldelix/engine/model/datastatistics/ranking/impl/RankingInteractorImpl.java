/*
 * Loads one page of a ranking list. The query date, user id, last-seen id and the fixed page size
 * from AppConstants go into a raw map, and the ranking type picks which endpoint receives it. The
 * request is encrypted, sent through RankingApi and subscribed on the shared HttpClient. Success
 * passes RetValue to the callback. A failure first runs the base observer's error handling and
 * then reports the exception message through onGetRankingDataFail.
 */
package com.meldelix.engine.model.datastatistics.ranking.impl;

import com.meldelix.engine.apiservice.datastatistics.RankingApi;
import com.meldelix.engine.model.datastatistics.ranking.interactor.RankingInteractor;
import com.mivanix.partner.bean.RankingListBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.AppConstants;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RankingInteractorImpl implements RankingInteractor {

    private HttpClient netClient = HttpClient.getInstance();
    private RankingApi rankingApi = netClient.create(RankingApi.class);

    @Override
    public Disposable getRankingData(String querydate, String userId, String lastIds, String rankingtype, GetRankingDataCallBack callBack) {

        // A raw Map lets the EncryptedData<Map<String, Object>> below accept it. Every value put
        // here is a String, and pageSize becomes one through string concatenation.
        Map raw = new HashMap();
        raw.put("querydate", querydate);
        raw.put("userId", userId);
        raw.put("searchLastId", lastIds);
        raw.put("pageSize", AppConstants.PAGE_SIZE + "");
        String url;

        // Only the exact string "0" selects the exposure ranking; anything else, for example "1",
        // selects the activity ranking. rankingtype must not be null, since equals is called on
        // it.
        if (rankingtype.equals("0")) {
            url = ApiUrls.rankExposureUrl;
        } else {
            url = ApiUrls.rankActivityUrl;
        }
        EncryptedData<Map<String, Object>> data = new EncryptedData<>(url, raw);

        Observable<BaseBean<RankingListBean>> observable = rankingApi.getRankingData(data.getEncrptedUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<RankingListBean>>(callBack) {

            @Override
            public void onSuccess(BaseBean<RankingListBean> baseBean) {
                handleRankingBean(baseBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callBack.onGetRankingDataFail(e.getMessage());
            }

            public void handleRankingBean(BaseBean<RankingListBean> rankingBean) {
                callBack.onGetRankingDataSuccess(rankingBean.getRetValue());
            }
        });
    }
}
