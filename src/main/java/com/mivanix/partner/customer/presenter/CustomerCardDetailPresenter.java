/*
 * Loads a customer's card detail and record list for a GetView and forwards each result to the
 * view. loadDetail and loadRecords start requests on CustomerCardDetailInteractorImpl with this
 * presenter as the callback. setCustomerCardDetailInfo and onGetRecordList receive the results,
 * hide the loading state and pass the data on. The ids are fields set at construction, and
 * setCustomerId or setVehicleId change what the next request sends.
 */
package com.mivanix.partner.customer.presenter;

import android.content.Context;

import com.meldelix.engine.model.customer.impl.CustomerCardDetailInteractorImpl;
import com.meldelix.engine.model.customer.interactor.CustomerCardDetailInteractor;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.CustomerTrialDrive;
import com.mivanix.partner.bean.customer_bean.CustomerCardDetail48;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.customer.contract.CustomerCardDetailContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CustomerCardDetailPresenter extends BasePresenter2<CustomerCardDetailContract.GetView> implements CustomerCardDetailInteractor.CustomerCardRequestCallBack {
    private CustomerCardDetailInteractorImpl customerModel;

    /**
     * sellerId has no setter, so every loadDetail call sends the value given to the constructor.
     */
    private String customerId;
    private String sellerId;
    private String vehicleId;

    public CustomerCardDetailPresenter(Context context, String customerId, String seller, String vehicleId) {
        super(context);
        this.customerId = customerId;
        this.sellerId = seller;
        this.vehicleId = vehicleId;
        customerModel = new CustomerCardDetailInteractorImpl();
    }

    @Override
    public void initialize() {

    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }


    public void refreshDetail() {
        loadDetail(true);
    }

    /**
     * With isShowLoading false no loading state is shown, yet setCustomerCardDetailInfo still
     * calls hideLoading on the result.
     */
    public void loadDetail(boolean isShowLoading) {
        if (isShowLoading) {
            view.onLoading();
        }
        Disposable disposable = customerModel.getCustomerCardDetailInfo(this, customerId, sellerId, vehicleId);
        disposables.add(disposable);
    }


    /**
     * Only customerId is sent for the record request; the seller and vehicle ids play no part
     * here.
     */
    public void loadRecords() {
        view.onLoading();
        Disposable disposable = customerModel.getCustomerRecordInfo(this, customerId);
        disposables.add(disposable);
    }

    @Override
    public void setCustomerCardDetailInfo(CustomerCardDetail customerCardDetailInfo) {
        view.hideLoading();
        view.showCustomerDetail(customerCardDetailInfo);
    }

    /**
     * The trial drive and 48 detail callbacks have empty bodies. This presenter never issues the
     * matching requests.
     */
    @Override
    public void setTrialDrive(CustomerTrialDrive value) {

    }

    @Override
    public void setCustomerCardDetailInfo48(CustomerCardDetail48 customerCardDetailInfo) {

    }

    /**
     * 获取带看记录
     */
    @Override
    public void onGetRecordList(List<CustomerLead.CustomerLeadRelationListBean> retValue) {
        view.hideLoading();
        view.onGetRecordList(retValue);
    }

    /**
     * These status callbacks are also empty, so any result delivered to them is dropped without
     * touching the view or the loading state.
     */
    @Override
    public void setValid(String message, String isValid) {
    }

    @Override
    public void setCarId(String message, String level, String levelText) {
    }

    @Override
    public void setIntentionBuyCar(String message, String level, String levelText) {
    }

    @Override
    public void setLoanType(String message) {
    }

    @Override
    public void setReplacementType(String message) {
    }

    @Override
    public void setLicenseType(String message) {
    }

    @Override
    public void setDealState(String message) {
    }
}
