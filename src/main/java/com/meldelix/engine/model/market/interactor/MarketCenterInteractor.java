/*
 * Declares the contract for fetching market-center data: spy list, personal diary, treasure-chest
 * list and a call named getNewMkM. Each method returns a Disposable for cancellation and delivers
 * its results to one MarketCenterRequestCallBack, whose errors come through OnErrorCallBack.
 */
package com.meldelix.engine.model.market.interactor;

import com.mivanix.partner.bean.MarketMaterialBean;
import com.mivanix.partner.bean.MarketMyDiary;
import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface MarketCenterInteractor {
    Disposable getSpyList(MarketCenterRequestCallBack requestCallBack);

    Disposable getMyDiary(MarketCenterRequestCallBack requestCallBack);



    Disposable getTreasureChestList(MarketCenterRequestCallBack requestCallBack);
    Disposable getNewMkM(MarketCenterRequestCallBack requestCallBack);

    /**
     * Receives unwrapped beans rather than BaseBean envelopes. This differs from the callbacks in
     * the class-based interactors, which get the full BaseBean.
     */
    interface MarketCenterRequestCallBack extends OnErrorCallBack {

        void onGetSpyListSuccess(List<MarketSpy> spies);

        void onGetMyDiary(MarketMyDiary myDiary);

        void onGetMaterialList(List<MarketMaterialBean> materialList);

        void onGetTreasureChestListSuccess(MarketTreasureChestAllData data);

    }
}
