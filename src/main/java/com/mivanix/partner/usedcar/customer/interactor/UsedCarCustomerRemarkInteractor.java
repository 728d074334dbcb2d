/*
 * Declares requests for a customer's remark tags: fetching them, adding or deleting one, and
 * saving remark text. All four report through one CallBack, which gets the tags in onGetDetail and
 * a Boolean result in onSave.
 */
package com.mivanix.partner.usedcar.customer.interactor;

import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetail;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

/**
 * 二手车 客户详情页面的销售说明页面的请求接口
 */
public interface UsedCarCustomerRemarkInteractor {
    Disposable getDetail(int customerId, CallBack callBack);
    /**
     * @param remark 新标签名称
     */
    Disposable addMark(int customerId, String remark, CallBack callBack) throws UnsupportedEncodingException;
    /**
     * addMark and save declare UnsupportedEncodingException, so callers must catch or rethrow it;
     * getDetail and deleteMark do not.
     */
    Disposable save(final int type, String remark, CallBack callBack)  throws UnsupportedEncodingException;
    /**
     * @param oldRemark 选中的标签名称
     */
    Disposable deleteMark(int dasId, String oldRemark, CallBack callBack);
    interface CallBack extends OnErrorCallBack {
        void onGetDetail(UsedCarCustomerDetail.RemarkTags userDetailBean);
        void onSave(BaseBean<Boolean> result);
    }
}
