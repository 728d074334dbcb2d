package com.mivanix.partner.community.message.contract;

import com.mivanix.partner.bean.community.CommunityCallUserTempBean;
import com.mivanix.partner.bean.community.CommunityCallUserWrapBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

/**
 * Pairs the mention-picker screen with its presenter: the view supplies the paging start key and
 * the search condition, and the presenter answers through one success callback per request, a flat
 * user list for getContacts and a sectioned list for getNewContacts.
 */
public interface CommunityCallUserContract {

    interface View extends BaseView {

        String getStartKeyId();
        String getCondition();

        void LoadContactsSuccess(List<CommunityCallUserTempBean> contacts);
        void LoadNewContactsSuccess(List<CommunityCallUserWrapBean> newContacts);
    }

    interface Presenter extends BasePresenter<View> {
        void getContacts();

        void getNewContacts();
    }
}
