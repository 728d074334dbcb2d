/*
 * Declares loading and saving of the to-do list. Both methods share MyTodoRequestCallBack, so one
 * implementing object handles the list result and the save message, told apart only by which
 * method fires.
 */
package com.meldelix.engine.model.mine.interactor;

import com.mivanix.partner.bean.MyTodoBean;
import com.mivanix.partner.bean.MyTodoCommitBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface MyTodoInteractor {

    //获取列表回调隔口
    interface MyTodoRequestCallBack extends OnErrorCallBack {
        void onGetMyTodoSuccess(List<MyTodoBean> myTodoBeans);

        void onSaveTodoSuccess(String msg);
    }

    /**
     * 获取待办列表
     */
    Disposable getMyTodoList(MyTodoRequestCallBack callBack);

    /**
     * 保存我的待办
     */
    Disposable onSaveMyTodo(MyTodoCommitBean myTodoCommitBean, MyTodoRequestCallBack callBack);
}
