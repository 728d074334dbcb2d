/*
 * Declares view callbacks for the customer detail screens. One view covers the whole detail and
 * status edits, one covers the info section and reports saved names and refreshed levels, and one
 * receives the lead record list. UsedCarCustomerDetailFragment1 implements CustomerInfoView.
 */
package com.mivanix.partner.usedcar.customer.contract;

import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetail;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerLead;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface UsedCarCustomerDetailContract {

    interface View extends BaseView {
        void showCustomerDetail(UsedCarCustomerDetail customerDetail);

        void onEditCustomerStatusSuccess(String text);
    }

    interface CustomerInfoView extends BaseView {

        void onSave(String name);

        void refreshBuyCarLevel(String first, String last);

        void refreshPotentionLevel(String first, String last);
    }

    interface CustomerRecordView extends BaseView {

        void onGetRecordList(
                List<UsedCarCustomerLead.CustomerLeadRelationListBean> customerLeadRelationList);
    }
}
