/*
 * Declares the contract for a customer card's detail screen in an MVP split. The Presenter's calls
 * either request trial-drive data or change a single attribute of a customer. View is the callback
 * set the Presenter is bound to, through BasePresenter<View>, and it redraws the attribute that
 * changed. GetView and GetView48 are two further callback sets that receive full detail payloads:
 * CustomerCardDetail with a relation record list, and CustomerCardDetail48 with trial-drive data
 * and a status-edit result.
 */
package com.mivanix.partner.customer.contract;

import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.CustomerTrialDrive;
import com.mivanix.partner.bean.TrialDriveBean;
import com.mivanix.partner.bean.customer_bean.CustomerCardDetail48;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.IdNameBean;

import java.util.List;

public interface CustomerCardDetailContract {
    interface Presenter extends BasePresenter<View> {

        void getTrialDrive(String cardId);

        //修改有效状态
        void modifyValidStatus(String customerId, String targetvalue, String invalidLevel, String invalidReason);

        //修改成交状态
        void modifyDealStatus(String dealStatus);

        //修改购车意向
        void modifyLoan(String customerId, boolean targetvalue);

        //修改购车意向
        void modifyLoan(String customerId, String desc);

        /**
         * Location card has two overloads, one taking a boolean and one taking a status string.
         * Loan and exchange also each take either a boolean or a string, so the argument type
         * picks the variant.
         */
        void modifyLocationCard(String customerId, boolean targetvalue);

        void modifyLocationCard(String customerId, String customerStatus);

        //修改换车意向
        void modifyExchange(String customerId, boolean targetvalue);

        /**
         * The chosen intention arrives as an IdNameBean rather than a plain string, so both its id
         * and its name travel together.
         */
        void modifyIntentionBuyCar(String customerId, IdNameBean customerId1);

        /**
         * The car id, serial id and brand id are passed in a single call rather than through
         * separate setters.
         */
        void modifyCarId(String customerId, String carId, String carSerialId, String carBrandId);

        //修改换车意向
        void modifyExchange(String customerId, String desc);

    }

    interface View extends BaseView {

        //刷新潜客级别
        void refreshValidView(String validLevel, String validDesc);

        //刷新加工状态
        void refreshDealStateView();

        void onGetTestDrive(TrialDriveBean trialDrive);

        //刷新看车状态
        void refreshLoanView();

        //刷新意向强弱状态
        void refreshPotentionLevel(String potentialLevel, String potentLevel);

        //刷新是否有驾照
        void refreshLicenseView();

        //刷新换车状态
        void refreshReplacementView();

        //刷新预算状态
        void refreshBuyCarLevel(String customerBudgetAlias, String budgetUnitAlias);
    }

    interface GetView extends BaseView {
        void showCustomerDetail(CustomerCardDetail customerCardDetail);
        void onGetRecordList(List<CustomerLead.CustomerLeadRelationListBean> recordList);
    }

    /**
     * GetView and GetView48 are not the type parameter of Presenter, so a Presenter from this
     * contract is not bound to either of them.
     */
    interface GetView48 extends BaseView {
        void showCustomerDetail48(CustomerCardDetail48 customerCardDetail);
        void setTrialDrive(CustomerTrialDrive trialDrive);
        void onEditCustomerStatusSuccess(String msg);
    }
}
