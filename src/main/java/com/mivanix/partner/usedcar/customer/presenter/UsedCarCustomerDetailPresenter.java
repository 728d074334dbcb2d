/*
 * Loads one customer's detail and edits its status for a detail screen, keyed by the customerId
 * held in the presenter. Requests go through the interactor with this presenter as callback.
 * setCustomerCardDetailInfo and onEditCustomerStatusSuccess hide loading and hand the results to
 * the view. onGetRecordList belongs to the shared callback interface and does nothing here.
 */
package com.mivanix.partner.usedcar.customer.presenter;

import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetail;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerLead;
import com.mivanix.partner.bean.usedcar.UsedCarEditCustomerStatusParam;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCustomerDetailContract;
import com.mivanix.partner.usedcar.customer.remote.UsedCarCustomerDetailInteractorImpl;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarCustomerDetailInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Description: 二手车客户详情presenter
 */
public class UsedCarCustomerDetailPresenter extends BasePresenter2<UsedCarCustomerDetailContract.View>
        implements UsedCarCustomerDetailInteractor.CallBack,UsedCarCustomerDetailInteractor.EditCustomerStatusCallBack {

    private UsedCarCustomerDetailInteractor interactor;
    /**
     * Id used by every detail load; setCustomerId replaces it, and it is read only when
     * loadCustomerDetail runs.
     */
    private String customerId;

    public UsedCarCustomerDetailPresenter(String customerId) {
        this.customerId = customerId;
        this.interactor = new UsedCarCustomerDetailInteractorImpl();
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void refresh() {
        loadCustomerDetail(true);
    }

    /**
     * pullRefresh decides only whether the loading indicator is shown: refresh passes true, while
     * a caller passing false fetches quietly. An empty id stops here, before any request is made
     * or loading is shown.
     */
    public void loadCustomerDetail(boolean pullRefresh) {
        if (CommonUtils.isEmpty(customerId))
            return;
        if (pullRefresh) {
            view.onLoading();
        }
        Disposable disposable = interactor.getCustomerDetailInfo(UsedCarCustomerDetailPresenter.this, customerId);
        disposables.add(disposable);
    }


    /**
     * Record lists are not used by this presenter, so this callback is left empty.
     */
    @Override
    public void onGetRecordList(List<UsedCarCustomerLead.CustomerLeadRelationListBean> list) {

    }

    @Override
    public void setCustomerCardDetailInfo(UsedCarCustomerDetail info) {
        view.hideLoading();
        view.showCustomerDetail(info);
    }

    @Override
    public void initialize() {

    }

    public void editCustomerStatus(UsedCarEditCustomerStatusParam param) {
        view.onLoading();
        Disposable disposable = interactor.editCustomerStatus(param,this);
        disposables.add(disposable);
    }

    @Override
    public void onEditCustomerStatusSuccess(String baseBean) {
        view.hideLoading();
        view.onEditCustomerStatusSuccess(baseBean);
    }
}
