/*
 * Pairs the dealer brand statistics screen with its presenter: the presenter's getDealerBrandList
 * fetches the data, and the view receives the result through loadDealerBrandList.
 */
package com.mivanix.partner.homepage.mydata.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.homepage.homepage.datastatistics.DealerBrandWrapBean;

/**
 * 车商品牌统计Contract层
 */

public interface DealerBrandContract {
    interface View extends BaseView {
        void loadDealerBrandList(DealerBrandWrapBean dealerBrandWrapBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getDealerBrandList();
    }
}
