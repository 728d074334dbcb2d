/*
 * Loads the phone leads of one customer. The constructor stores the customer id and a position
 * string, initialize requests the page after that position, and setPhoneCluesList passes the lead
 * relations to the view.
 */
package com.mivanix.partner.cues_phone.presenter;

import android.content.Context;

import com.meldelix.engine.model.cues_phone.impl.PhoneCluesRepository;
import com.meldelix.engine.model.cues_phone.interactor.PhoneCluesInteractor;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.cues_phone.contract.PhoneCluesContract;

import io.reactivex.disposables.Disposable;

public class PhoneCluesPresenter extends BasePresenter2<PhoneCluesContract.View> implements PhoneCluesInteractor.PhoneCluesRequestCallBack {
    private String pageNumber;
    private String customerId;
    private PhoneCluesRepository interactor;

    public PhoneCluesPresenter(Context context, String id, String position) {
        super(context);
        this.customerId = id;
        this.pageNumber = position;
        interactor = new PhoneCluesRepository();
    }

    @Override
    public void initialize() {
        view.onLoading();
        try {
            // pageNumber is treated as zero-based, so "0" requests page "1". A null or non-numeric
            // value is only printed, and the loading state stays shown.
            int index = Integer.valueOf(pageNumber);
            index += 1;

            Disposable disposable = interactor.getPhoneCluesList(this, customerId, index + "");
            disposables.add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setPhoneCluesList(CustomerLead lead) {

        view.hideLoading();
        // Only the last relation gets the lead's isMoreType flag; with an empty list nothing is
        // set.
        for (int j = 0; j < lead.getCustomerLeadRelationList().size(); j++) {
            if (j == lead.getCustomerLeadRelationList().size() - 1) {
                lead.getCustomerLeadRelationList().get(j).setIsMoreType(lead.getIsMoreType());
            }
        }
        view.showCluesList(lead.getCustomerLeadRelationList());
    }
}
