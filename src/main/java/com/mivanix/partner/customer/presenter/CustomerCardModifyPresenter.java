/*
 * Sends edits to a customer card and fetches trial drive details, reporting each outcome to a
 * CustomerCardDetailContract.View. The edits cover car model, intention level, loan, exchange,
 * location card, deal state and validity. Each modify method shows the loading state and starts a
 * request on CustomerCardDetailInteractorImpl with this presenter as the callback. The matching
 * set callback hides loading and tells the view to refresh the edited part. Trial drive reads go
 * through TrialDriveInteractorImpl and return through onGetTrialDrive. No customer id is stored,
 * since each call carries its own; the only state kept between a request and its callback is
 * validState.
 */
package com.mivanix.partner.customer.presenter;

import android.content.Context;

import com.meldelix.engine.model.customer.impl.CustomerCardDetailInteractorImpl;
import com.meldelix.engine.model.customer.impl.TrialDriveInteractorImpl;
import com.meldelix.engine.model.customer.interactor.CustomerCardDetailInteractor;
import com.meldelix.engine.model.customer.interactor.TrialDriveInteractor;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.CustomerTrialDrive;
import com.mivanix.partner.bean.TrialDriveBean;
import com.mivanix.partner.bean.customer_bean.CustomerCardDetail48;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.customer.contract.CustomerCardDetailContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CustomerCardModifyPresenter extends BasePresenter2<CustomerCardDetailContract.View> implements CustomerCardDetailInteractor.CustomerCardRequestCallBack, TrialDriveInteractor.CallBack, CustomerCardDetailContract.Presenter {
    /**
     * Both interactors are created with the presenter. customerModel carries every modify request,
     * and trialDriveInteractor only the trial drive read.
     */
    private CustomerCardDetailInteractorImpl customerModel = new CustomerCardDetailInteractorImpl();

    private TrialDriveInteractorImpl trialDriveInteractor = new TrialDriveInteractorImpl();

    public CustomerCardModifyPresenter(Context mContext) {
        super(mContext);
    }


    /*修改购车车型*/
    @Override
    public void modifyCarId(String customerId, String carBrand, String carBrandId, String status) {
        view.onLoading();
        Disposable disposable = customerModel.modifyCarID(this, customerId, carBrand, carBrandId, status);
        disposables.add(disposable);
    }

    /*修改购车意向等级*/
    @Override
    public void modifyIntentionBuyCar(String customerId, IdNameBean idNameBean) {
        // The IdNameBean is passed through as is; its id and name come back as the last two
        // arguments of setIntentionBuyCar.
        view.onLoading();
        Disposable disposable = customerModel.modifyIntentionBuyCar(this, customerId, idNameBean);
        disposables.add(disposable);
    }

    /*修改贷款信息*/
    @Override
    public void modifyLoan(String customerId, boolean isChecked) {
        // The boolean overloads of modifyLoan, modifyExchange and modifyLocationCard encode the
        // flag as a string: true sends "1" and false sends "0". For example, modifyLoan(id, true)
        // calls customerModel.modifyLoan(this, id, "1"). The String overloads pass the caller's
        // value unchanged.
        view.onLoading();
        Disposable disposable = customerModel.modifyLoan(this, customerId, isChecked ? "1" : "0");
        disposables.add(disposable);
    }

    @Override
    public void modifyLoan(String customerId, String loanType) {
        view.onLoading();
        Disposable disposable = customerModel.modifyLoan(this, customerId, loanType);
        disposables.add(disposable);
    }

    /*购车置换*/
    @Override
    public void modifyExchange(String customerId, boolean isChecked) {
        view.onLoading();
        Disposable disposable = customerModel.modifyExchange(this, customerId, isChecked ? "1" : "0");
        disposables.add(disposable);
    }

    /*修改购车置换*/
    @Override
    public void modifyExchange(String customerId, String id) {
        view.onLoading();
        Disposable disposable = customerModel.modifyExchange(this, customerId, id);
        disposables.add(disposable);
    }

    /*修改落户信息*/
    @Override
    public void modifyLocationCard(String customerId, boolean isChecked) {
        view.onLoading();
        Disposable disposable = customerModel.modifyLocationCard(this, customerId, isChecked ? "1" : "0");
        disposables.add(disposable);
    }

    @Override
    public void modifyLocationCard(String customerId, String id) {
        view.onLoading();
        Disposable disposable = customerModel.modifyLocationCard(this, customerId, id);
        disposables.add(disposable);
    }

    /*修改成交状态*/
    @Override
    public void modifyDealStatus(String customerId) {
        // The deal state sent is always the fixed value "3"; the caller supplies only the customer
        // id.
        view.onLoading();
        Disposable disposable = customerModel.modifyDealState(this, customerId, "3");
        disposables.add(disposable);
    }

    /**
     * Holds the validState of the latest modifyValidStatus call, because modifyValidState is not
     * given it. setValid later reads it to tell the view which state was applied. A second call
     * made before the first result arrives overwrites it.
     */
    private String validState;

    /*修改有效性,validState:有效状态*/
    @Override
    public void modifyValidStatus(String customerId, String remark, String validState, String sellerId) {
        this.validState = validState;
        view.onLoading();
        Disposable disposable = customerModel.modifyValidState(this, customerId, remark, sellerId);
        disposables.add(disposable);
    }

    @Override
    public void getTrialDrive(String testDriverId) {
        // onGetTrialDrive hides the loading state shown here and unwraps the result for the view.
        view.onLoading();
        Disposable disposable = trialDriveInteractor.getTrialDrive(this, testDriverId);
        disposables.add(disposable);
    }

    @Override
    public void initialize() {

    }

    /**
     * The detail, 48 detail and trial drive callbacks of CustomerCardRequestCallBack have empty
     * bodies; this presenter issues none of the matching requests.
     */
    @Override
    public void setCustomerCardDetailInfo(CustomerCardDetail customerCardDetailInfo) {

    }

    @Override
    public void setCustomerCardDetailInfo48(CustomerCardDetail48 customerCardDetailInfo) {

    }

    @Override
    public void setTrialDrive(CustomerTrialDrive customerTrialDrive) {

    }

    /**
     * Shows message as a toast, then passes the second and third arguments to refreshBuyCarLevel;
     * in this class they are named carName and carId.
     */
    @Override
    public void setCarId(String message, String carName, String carId) {
        view.hideLoading();
        CommonUtils.showToast(message);
        view.refreshBuyCarLevel(carName, carId);
    }

    /**
     * Follows the same pattern as setCarId, but the values go to refreshPotentionLevel.
     */
    @Override
    public void setIntentionBuyCar(String message, String carName, String carId) {
        view.hideLoading();
        CommonUtils.showToast(message);
        view.refreshPotentionLevel(carName, carId);
    }

    /**
     * The loan, exchange, license and deal callbacks ignore message. They only hide loading and
     * refresh the matching view section; unlike setCarId, they show no toast.
     */
    @Override
    public void setLoanType(String message) {
        view.hideLoading();
        view.refreshLoanView();
    }

    @Override
    public void setReplacementType(String message) {
        view.hideLoading();
        view.refreshReplacementView();
    }

    @Override
    public void setLicenseType(String message) {
        view.hideLoading();
        view.refreshLicenseView();
    }

    @Override
    public void setDealState(String message) {
        view.hideLoading();
        view.refreshDealStateView();
    }

    /**
     * The id argument is not used; the view gets the validState saved by modifyValidStatus
     * instead. For example, modifyValidStatus(c, r, "0", s) leads to refreshValidView(message,
     * "0").
     */
    @Override
    public void setValid(String message, String id) {
        view.hideLoading();
        view.refreshValidView(message, validState); //传入有效状态
    }

    /**
     * The record list callback has an empty body because this presenter never requests records.
     */
    @Override
    public void onGetRecordList(List<CustomerLead.CustomerLeadRelationListBean> retValue) {

    }

    /**
     * retValue is unwrapped from the BaseBean envelope before it reaches the view.
     */
    @Override
    public void onGetTrialDrive(BaseBean<TrialDriveBean> trialDrive) {
        view.hideLoading();
        view.onGetTestDrive(trialDrive.getRetValue());
    }
}
