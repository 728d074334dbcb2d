/*
 * Declares the MVP pairing for the used-car pay-order page. The Presenter loads the order list and
 * submits switch changes, and the View receives the list and a tip string when a change succeeds.
 */
package com.mivanix.partner.mine.contract;

import com.mivanix.partner.bean.usedcar.UsedCarPayOrderListBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface UsedCarPayOrderContract {

    interface View extends BaseView {

        //获取订单管理列表成功
        void getPayOrderSuccess(UsedCarPayOrderListBean payOrderBeanList);

        //设置开关成功
        void setPayOrderSuccess(String tips);
    }

    interface Presenter extends BasePresenter<View> {
        //请求数据
        void getPayOrder();

        //设置订单是否开启
        void setPayOrder(List<UsedCarPayOrderListBean.PayOrderBean> payOrderList);
    }

}
