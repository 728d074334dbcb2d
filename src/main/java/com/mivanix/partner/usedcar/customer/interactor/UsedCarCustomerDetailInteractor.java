/*
 * Declares the asynchronous requests behind a used-car customer detail screen: loading detail and
 * record data, changing status and name, saving a remark, and changing the car or intended car.
 * Each returns an RxJava Disposable so the caller can cancel it, and reports through a callback
 * interface that extends OnErrorCallBack.
 */
package com.mivanix.partner.usedcar.customer.interactor;

import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetail;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetailsEditNoteBean;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerLead;
import com.mivanix.partner.bean.usedcar.UsedCarEditCustomerStatusParam;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 二手车：客户详情页面的请求接口
 */
public interface UsedCarCustomerDetailInteractor {
    /**
     * getCustomerDetailInfo and getCustomerRecordInfo share one CallBack type, so a single
     * implementer receives both setCustomerCardDetailInfo and onGetRecordList.
     */
    Disposable getCustomerDetailInfo(CallBack callBack, String customerId);
    Disposable getCustomerRecordInfo(CallBack callBack, String customerId);
    Disposable editCustomerStatus(UsedCarEditCustomerStatusParam param, EditCustomerStatusCallBack callBack);
    Disposable editCustomerName(EditCustomerNameRequestCallBack callBack, String customerId, String name);
    /**
     * save, modifyCarID and modifyIntentionBuyCar all take a CustomerInfoCallBack, so one
     * implementer handles all three kinds of result.
     */
    Disposable save(final int type, String remark, CustomerInfoCallBack callBack);
    Disposable modifyCarID(CustomerInfoCallBack callBack, String customerId, String carId, String carName, String serialId);
    Disposable modifyIntentionBuyCar(CustomerInfoCallBack callBack, String customerId, IdNameBean idNameBean);
    interface CallBack extends OnErrorCallBack {
        void setCustomerCardDetailInfo(UsedCarCustomerDetail infoBeans);

        void onGetRecordList(List<UsedCarCustomerLead.CustomerLeadRelationListBean> list);
    }

    //用于修改客户名字的接口函数
    interface EditCustomerNameRequestCallBack extends OnErrorCallBack {
        void setCustomerName(String msg);
    }

    //用于修改意向车型，销售说明的接口函数
    interface CustomerInfoCallBack extends OnErrorCallBack {
        void setCarId(String carId, String carName, String serialId);
        void setIntentionBuyCar(String carId, String carName, String serialId);
        void onSave(BaseBean<UsedCarCustomerDetailsEditNoteBean> baseBean);
    }

    interface EditCustomerStatusCallBack extends OnErrorCallBack {
        void onEditCustomerStatusSuccess(String status);
    }
}
