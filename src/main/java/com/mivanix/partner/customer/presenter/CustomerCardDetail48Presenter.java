/*
 * Loads a customer card detail for a GetView48 view and passes each result on to the view.
 * loadDetail48 starts a request on CustomerCardDetailInteractorImpl, passing this presenter as the
 * callback. The result comes back through setCustomerCardDetailInfo48, which hides the loading
 * state and hands the data to the view. Trial drive reads and customer status edits follow the
 * same request-then-callback path; status edits go through a second interactor. The customer,
 * seller and vehicle ids are fields read when a request starts, so the setters only affect later
 * loads.
 */
package com.mivanix.partner.customer.presenter;

import android.content.Context;

import com.meldelix.engine.model.customer.impl.CustomerCardDetailInteractorImpl;
import com.meldelix.engine.model.customer.impl.CustomerFollowInteractorImpl;
import com.meldelix.engine.model.customer.interactor.CustomerCardDetailInteractor;
import com.meldelix.engine.model.customer.interactor.CustomerFollowInteractorV4;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.CustomerTrialDrive;
import com.mivanix.partner.bean.customer_bean.CustomerCardDetail48;
import com.mivanix.partner.bean.customer_bean.EditCustomerStatusParam;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.customer.contract.CustomerCardDetailContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CustomerCardDetail48Presenter extends BasePresenter2<CustomerCardDetailContract.GetView48> implements CustomerCardDetailInteractor.CustomerCardRequestCallBack, CustomerFollowInteractorV4.EditCustomerStatusCallBack {
    private CustomerCardDetailInteractorImpl customerModel;

    private CustomerFollowInteractorV4 followInteractor;

    /**
     * These ids are read each time loadDetail48 runs. sellerId has no setter, so it keeps the
     * value given to the constructor.
     */
    private String customerId;
    private String sellerId;
    private String vehicleId;

    public CustomerCardDetail48Presenter(Context context, String customerId, String seller, String vehicleId) {
        super(context);
        this.customerId = customerId;
        this.sellerId = seller;
        this.vehicleId = vehicleId;
        // Each presenter gets its own interactor instances, and their requests report back to this
        // object through the callback interfaces it implements.
        customerModel = new CustomerCardDetailInteractorImpl();
        followInteractor = new CustomerFollowInteractorImpl();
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

    public void refreshDetail48() {
        loadDetail48(true);
    }

    /**
     * When isShowLoading is false no loading state is shown, but setCustomerCardDetailInfo48 still
     * calls hideLoading when the result arrives.
     */
    public void loadDetail48(boolean isShowLoading) {
        if (isShowLoading) {
            view.onLoading();
        }
        Disposable disposable = customerModel.getCustomerCardDetailInfo48(this, customerId, sellerId, vehicleId);
        // Adding the subscription to disposables ties it to the presenter's lifetime.
        disposables.add(disposable);
    }

    @Override
    public void setCustomerCardDetailInfo48(CustomerCardDetail48 customerCardDetailInfo) {
        view.hideLoading();
        view.showCustomerDetail48(customerCardDetailInfo);
    }

    /**
     * This callback has an empty body, so only the 48 form of the detail reaches the view from
     * this presenter.
     */
    @Override
        public void setCustomerCardDetailInfo(CustomerCardDetail customerCardDetailInfo) {

    }

    /*获取试驾信息*/
    public void loadTrialDrive(String driveId) {
        // The returned value is not kept, so this request is not added to disposables,
        // unlike the other loads.
        customerModel.gettTrialDrive(driveId, this);
    }

    /**
     * This is the callback for gettTrialDrive. loadTrialDrive shows no loading state, so nothing
     * is hidden here.
     */
    @Override
    public void setTrialDrive(CustomerTrialDrive value) {
        view.setTrialDrive(value);
    }

    /**
     * Loading is always shown for an edit. onEditCustomerStatusSuccess hides it and passes the
     * returned string on to the view.
     */
    public void editCustomerStatus(EditCustomerStatusParam editCustomerStatuParam) {
        view.onLoading();
        Disposable disposable = followInteractor.editCustomerStatus(editCustomerStatuParam, this);
        disposables.add(disposable);
    }

    @Override
    public void onEditCustomerStatusSuccess(String value) {
        view.hideLoading();
        view.onEditCustomerStatusSuccess(value);
    }

    /**
     * The remaining CustomerCardRequestCallBack methods have empty bodies, so any result delivered
     * to them does not reach the view.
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

    @Override
    public void onGetRecordList(List<CustomerLead.CustomerLeadRelationListBean> retValue) {

    }
}
