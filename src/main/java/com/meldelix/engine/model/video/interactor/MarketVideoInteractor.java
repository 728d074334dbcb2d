/*
 * Declares requests for market video data: recommended, market and same-shop video lists,
 * MarkerVideoCarBean lists, templates and labels, plus deletion by id. Each call returns a
 * Disposable and reports through a callback extending OnErrorCallBack, whose success method
 * receives the parsed beans.
 */
package com.meldelix.engine.model.video.interactor;

import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.bean.video.MarkerVideoCarBean;
import com.mivanix.partner.bean.video.ShortVideoLabelBean;
import com.mivanix.partner.bean.video.VideoTemplateBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public interface MarketVideoInteractor {

    /**
     * Unlike the other parameterised calls here, this one takes its paging inputs as plain strings
     * (callbackStr and pageSize) rather than a HashMap or a single body string.
     */
    Disposable getRecommendVideoList(OnGetRecommendVideoListRequestCallBack callBack, String callbackStr, String pageSize);

    Disposable getMarketVideoList(GetMarkVideoListRequestCallBack callBack, HashMap<String, String> params);

    Disposable getSameShopVideoList(OnSameShopRequestCallBack callBack, String body);

    /**
     * Shares OnSameShopRequestCallBack with getSameShopVideoList, and reports a deletion through
     * deleteVideoSuccess, so one listener object can serve both calls.
     */
    Disposable deleteVideoById(OnSameShopRequestCallBack callBack, String body);

    Disposable getMarketVideoCarList(OnGetMarketCarCarListRequestCallBack callBack, HashMap<String, String> params);

    Disposable getVideoTemplateList(OnGetVideoTemplateListCallBack callBack);

    Disposable getLabelList(OnGetLabelListCallBack callBack);


    interface GetMarkVideoListRequestCallBack extends OnErrorCallBack {
        void getMarketVideoListSuccess(List<MarkerVideoBean> videoBeans);
    }

    interface OnGetRecommendVideoListRequestCallBack extends OnErrorCallBack {
        void getRecommendVideoListSuccess(List<MarkerVideoBean> markerVideoBeanList);
    }

    /**
     * Holds two success methods, so an implementation must provide both even if it issues only one
     * of the two requests that use this type.
     */
    interface OnSameShopRequestCallBack extends OnErrorCallBack {
        void getSameShopVideoListSuccess(List<MarkerVideoBean> markerVideoBeanList);

        void deleteVideoSuccess();
    }

    interface OnGetMarketCarCarListRequestCallBack extends OnErrorCallBack {
        void getMarketVideoCarListSuccess(List<MarkerVideoCarBean> videoBeans);
    }

    interface OnGetVideoTemplateListCallBack extends OnErrorCallBack {
        void getVideoTemplateListSuccess(List<VideoTemplateBean> markerVideoBeanList);
    }
    interface OnGetLabelListCallBack extends OnErrorCallBack {
        void getLabelListSuccess(List<ShortVideoLabelBean> labelBeanList);
    }
}
