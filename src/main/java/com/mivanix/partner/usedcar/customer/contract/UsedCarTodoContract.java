/*
 * Declares the MVP pair for used-car to-dos: the presenter loads the to-do list and edits one
 * item's name and remind time, and the view receives either the list or the edited id with its
 * message type.
 */
package com.mivanix.partner.usedcar.customer.contract;

import com.mivanix.partner.bean.usedcar.UsedCarTodoBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface UsedCarTodoContract {

    interface View extends BaseView {

        void onGetUsedCarTodoListSuccess(List<UsedCarTodoBean> data);

        void onEditUsedCarTodoSuccess(String todoId, String msgType);
    }

    interface Presenter extends BasePresenter<View> {

        void getUsedCarTodoList();

        void editUsedCarTodo(String dasWaitEditOpID, String waitEditName, String waitEditRemindTime);
    }
}
