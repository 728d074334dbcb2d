/*
 * Declares only the view side for phone leads, a single callback that receives the lead list to
 * show.
 */
package com.mivanix.partner.cues_phone.contract;

import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

/**
 * Description：电话线索的Contract
 */

public interface PhoneCluesContract {
    interface View extends BaseView {

        void showCluesList(List<CustomerLead.CustomerLeadRelationListBean> cluesList);
    }

}
