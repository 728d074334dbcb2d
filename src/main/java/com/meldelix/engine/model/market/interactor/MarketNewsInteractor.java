/*
 * Declares how promotion news is loaded: the tab list, a general news list, and a first-page
 * variant that takes a second map for token parameters. Results arrive through the two nested
 * callback interfaces, and each call returns a Disposable for cancellation.
 */
package com.meldelix.engine.model.market.interactor;

import com.mivanix.partner.bean.MarketNewsBean;
import com.mivanix.partner.bean.MarketNewsTabBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public interface MarketNewsInteractor {
    Disposable getMarketNewsList(GetMarketNewsListCallBack news, HashMap<String, String> paramMap);

    /**
     * 获取促销资讯的tab列表
     */
    Disposable getMarketTabList(GetMarketTabListCallBack newsCallBack, HashMap<String, String> paramMap);

    /**
     * 获取 第一页促销资讯列表
     */
    Disposable getPromotionNewsListFirstPage(GetMarketNewsListCallBack newsCallBack, HashMap<String, String> paramMap, HashMap<String, String> tokenParamMap);

    /**
     * Shared by getMarketNewsList and getPromotionNewsListFirstPage, so a single implementation
     * cannot tell from the callback alone which of the two requests produced the list.
     */
    interface GetMarketNewsListCallBack extends OnErrorCallBack {
        void GetMarketNewsSuccess(List<MarketNewsBean> newsBeanList);
    }

    interface GetMarketTabListCallBack extends OnErrorCallBack {
        void GetMarketTabSuccess(List<MarketNewsTabBean> tabBeans);
    }
}
