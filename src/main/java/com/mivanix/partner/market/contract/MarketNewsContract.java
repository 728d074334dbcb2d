/*
 * MVP contract for a paged news list. Both presenter requests take a category ID and the last page
 * key. The view can also report its category, last page key and whether loading should be shown,
 * so callers can pass those values through.
 */
package com.mivanix.partner.market.contract;

import com.mivanix.partner.bean.MarketNewsBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface MarketNewsContract {

    interface View extends BaseView {
        void getNewsListSuccess(List<MarketNewsBean> list);

        String getCategoryID();

        boolean isShowLoading();

        String getLastPageKey();
    }

    interface Presenter extends BasePresenter<View> {
        //获取营销咨询
        void getNewslist(String categoryID, String lastPageKey);

        // 获取促销资讯首页
        void getPromotionNewsListFirstPage(String categoryID, String lastPageKey);
    }
}
