/*
 * MVP contract for loading the news tab list. The presenter takes no arguments, and the view
 * receives the list of tab beans.
 */
package com.mivanix.partner.market.contract;

import com.mivanix.partner.bean.MarketNewsTabBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface MarketTabContract {

    interface View extends BaseView {
        void getTabListSuccess(List<MarketNewsTabBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        //获取营销咨询tab列表
        void getTablist();
    }
}
