/*
 * Declares pricing and submission of top placement for several car sources. The price request
 * takes ids, a set price, a calValue and a room image string; the batch request takes the same
 * first three plus an image url, auto refresh data and a road data id, and returns only a String.
 */
package com.mivanix.partner.usedcar.carsource.interactor;

import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * introduce:设置置顶契约
 */
public interface SetTopInteractor {
    //获取置顶价格
    Disposable getSetTopPrice(List<String> carSourceIds, String setPrice, String calValue, String roomImgStr, GetSetTopPriceCallBack callBack);

    //批量置顶
    Disposable setBatchTop(List<String> carSourceIds, String setPrice, String calValue, String roomImgUrl, String autoRefreshData, String roadDataId, SetBatchTopCallBack callBack);

    interface GetSetTopPriceCallBack extends OnErrorCallBack {
        void onGetSetTopPriceSuccess(PromotionPriceRetBean result);
    }

    interface SetBatchTopCallBack extends OnErrorCallBack {
        void onSetBatchTopSuccess(String result);
    }
}
