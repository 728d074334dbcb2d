package com.mivanix.partner.usedcar.customer.interactor;

import com.mivanix.partner.bean.usedcar.UsedCarTodoBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 二手车 添加Todo
 */
public interface UsedCarTodoInteractor {
    Disposable getUsedCarTodoList(GetUsedCarTodoListCallBack callBack);
    /**
     * content and remindTime are echoed back in onEditUsedCarTodoSuccess, so the caller can show
     * the edited values.
     */
    Disposable editUsedCarTodo(String todoId, String content, String remindTime, EditUsedCarTodoCallBack callBack);
    interface GetUsedCarTodoListCallBack extends OnErrorCallBack {
        void onGetUsedCarTodoListSuccess(List<UsedCarTodoBean> response);
    }
    interface EditUsedCarTodoCallBack extends OnErrorCallBack {
        void onEditUsedCarTodoSuccess(String content, String remindTime);
    }
}
