/*
 * Loads the follow-up record list for one used-car customer and passes it to the record view. It
 * shares the detail interactor and its callback interface, leaving the detail-info callback empty.
 */
package com.mivanix.partner.usedcar.customer.presenter;

import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetail;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerLead;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCustomerDetailContract;
import com.mivanix.partner.usedcar.customer.remote.UsedCarCustomerDetailInteractorImpl;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarCustomerDetailInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Description: 二手车客户跟进记录
 */

public class UsedCarCustomerRecordPresenter extends BasePresenter2<UsedCarCustomerDetailContract.CustomerRecordView>
        implements UsedCarCustomerDetailInteractor.CallBack {

    private UsedCarCustomerDetailInteractor interactor;
    /**
     * Set only by setCustomerId, so that call must come before loadCustomerRecords.
     */
    private String customerId;

    public UsedCarCustomerRecordPresenter() {
        interactor = new UsedCarCustomerDetailInteractorImpl();
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Always shows loading; the list arrives in onGetRecordList, which hides loading and forwards
     * the list unchanged.
     */
    public void loadCustomerRecords() {
        view.onLoading();
        Disposable disposable = interactor.getCustomerRecordInfo(this, customerId);
        disposables.add(disposable);
    }

    @Override
    public void onGetRecordList(List<UsedCarCustomerLead.CustomerLeadRelationListBean> list) {
        view.hideLoading();
        view.onGetRecordList(list);
    }

    /**
     * Detail info is not used by this presenter, so this callback does nothing.
     */
    @Override
    public void setCustomerCardDetailInfo(UsedCarCustomerDetail info) {

    }

    @Override
    public void initialize() {

    }
}
