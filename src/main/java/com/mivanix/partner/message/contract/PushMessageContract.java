/*
 * Defines the link between the push-message screen and its presenter. The view supplies the paging
 * key, category and highest data id as strings and receives loaded lists. The presenter exposes
 * loading and mark-as-read.
 */
package com.mivanix.partner.message.contract;

import com.mivanix.partner.bean.PushMessageBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface PushMessageContract {
    interface View extends BaseView {
        void loadMessageListSuccess(List<PushMessageBean> list);

        String getMsgtypelogic();

        String getLastpagekey();

        String getMaxDataId();
    }

    interface Presenter extends BasePresenter<PushMessageContract.View> {
        void getMessageList();

        void messageReaded();
    }
}
