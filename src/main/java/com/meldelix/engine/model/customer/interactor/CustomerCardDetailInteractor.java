/*
 * Declares the requests for a customer card's detail: loading trial drives, record history and
 * card details, and changing single fields such as name, loan, exchange, car, location, remark,
 * validity and deal state. Eleven of the thirteen methods share CustomerCardRequestCallBack, whose
 * setters each carry one kind of result. Renaming and remark edits use their own callbacks. Each
 * method returns a Disposable, and every callback extends OnErrorCallBack.
 */
package com.meldelix.engine.model.customer.interactor;

import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.CustomerTrialDrive;
import com.mivanix.partner.bean.customer_bean.CustomerCardDetail48;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public interface CustomerCardDetailInteractor {
    /**
     * Takes cardId before the callback, the reverse of every other method in this interface.
     */
    Disposable gettTrialDrive(String cardId, CustomerCardRequestCallBack callBack);

    Disposable getCustomerRecordInfo(CustomerCardRequestCallBack callBack, String cardId);

    Disposable getCustomerCardDetailInfo(CustomerCardRequestCallBack callBack, String customerID, String cardID, String customerType);

    /**
     * Same arguments as getCustomerCardDetailInfo; its callback counterpart is
     * setCustomerCardDetailInfo48, which takes a CustomerCardDetail48.
     */
    Disposable getCustomerCardDetailInfo48(CustomerCardRequestCallBack callBack, String customerID, String cardID, String customerType);

    Disposable editCustomerName(EditCustomerNameRequestCallBack callBack, String cardId, String customerName);

    Disposable modifyLoan(CustomerCardRequestCallBack callBack, String cardId, String loanId);

    Disposable modifyExchange(CustomerCardRequestCallBack callBack, String cardId, String oldCarId);

    Disposable modifyCarID(CustomerCardRequestCallBack callBack, String cardId, String carId, String brandId, String seriesId);

    /**
     * The intended car arrives as one IdNameBean rather than the separate id strings modifyCarID
     * takes.
     */
    Disposable modifyIntentionBuyCar(CustomerCardRequestCallBack callBack, String cardId, IdNameBean carType);

    Disposable modifyLocationCard(CustomerCardRequestCallBack callBack, String cardId, String locationName);

    Disposable modifyRemark(ModifyRemarkRequestCallBack callBack, HashMap<String, String> param);

    Disposable modifyValidState(CustomerCardRequestCallBack callBack, String cardId, String validState, String invalidReason);

    Disposable modifyDealState(CustomerCardRequestCallBack callBack, String cardId, String dealState);

    /**
     * Implementers must supply every setter, even for requests they never start, since this one
     * interface serves most methods above.
     */
    interface CustomerCardRequestCallBack extends OnErrorCallBack {

        void setCustomerCardDetailInfo(CustomerCardDetail customerCardDetail);

        void setCustomerCardDetailInfo48(CustomerCardDetail48 customerCardDetail48);

        void setTrialDrive(CustomerTrialDrive s);

        void onGetRecordList(List<CustomerLead.CustomerLeadRelationListBean> s);

        void setLoanType(String s);

        void setReplacementType(String s);

        void setLicenseType(String s);// 号码类型

        /**
         * Carries both a state and a reason, matching the two values modifyValidState sends.
         */
        void setValid(String s, String reason);

        void setIntentionBuyCar(String brand, String series, String type);

        void setCarId(String brand, String series, String type);

        void setDealState(String s);

    }

    interface EditCustomerNameRequestCallBack extends OnErrorCallBack {

        void setCustomerName(String customerId);
    }

    interface ModifyRemarkRequestCallBack extends OnErrorCallBack {

        void modifyRemarkSuccess();
    }
}
