/*
 * Declares the contract for reading and saving used-car pay orders. getPayOrder delivers a
 * UsedCarPayOrderListBean, and setPayOrder sends a list of PayOrderBean entries and reports a
 * string on success. Both return a Disposable and report errors through OnErrorCallBack.
 */
package com.meldelix.engine.model.mine.interactor;

import com.mivanix.partner.bean.usedcar.UsedCarPayOrderListBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface UsedCarPayOrderInteractor {


    interface GetPayOrderCallBack extends OnErrorCallBack{
        void getPayOrderSuccess(UsedCarPayOrderListBean usedCarPayOrderListBean);
    }


    interface SetPayOrderCallBack extends OnErrorCallBack{
        void setPayOrderSuccess(String dep);
    }

    Disposable getPayOrder(GetPayOrderCallBack callBack);

    Disposable setPayOrder(List<UsedCarPayOrderListBean.PayOrderBean> list, SetPayOrderCallBack callBack);

}
