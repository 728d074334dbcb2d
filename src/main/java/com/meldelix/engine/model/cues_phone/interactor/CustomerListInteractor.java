/*
 * Declares the requests for a phone-customer list, the details behind one expandable row and an
 * account list. Each returns an RxJava Disposable the caller can dispose to cancel. Results come
 * back through two callback interfaces that both extend OnErrorCallBack.
 */
package com.meldelix.engine.model.cues_phone.interactor;

import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.bean.PhoneCustomerBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.tools.widget.ExpandableLayoutItem;
import com.mivanix.partner.cues_phone.presenter.CustomerListPresenter;
import com.mivanix.partner.cues_phone.adapter.CustomerAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface CustomerListInteractor {
    /**
     * The bean, adapter, expandable item and position are the same types that setExpanlData
     * receives alongside the loaded CustomerLead.
     */
    Disposable getExpanlData(PhoneCustomerRequestCallBack callback,
                             PhoneCustomerBean.CustomerInfoListBean bean,
                             CustomerAdapter adapter,
                             ExpandableLayoutItem item,
                             int position);

    Disposable getPhoneCustomerList(CustomerListCallBack callBack, CustomerListPresenter.CustomerQuery query);

    /**
     * Shares PhoneCustomerRequestCallBack with getExpanlData, so one implementer handles both the
     * row details and the account list.
     */
    Disposable getDasAccountList(PhoneCustomerRequestCallBack callBack);

    interface PhoneCustomerRequestCallBack extends OnErrorCallBack {
        void setExpanlData(CustomerLead item,
                           PhoneCustomerBean.CustomerInfoListBean parent,
                           CustomerAdapter adapter,
                           ExpandableLayoutItem expandableLayout,
                           int position);

        void setDasAccountList(List<DasAccountInfo> body);
    }

    interface CustomerListCallBack extends OnErrorCallBack {
        void setPhoneCusomterList(PhoneCustomerBean body);
    }
}
