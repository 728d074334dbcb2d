/*
 * Lists used-car to-do items and edits one of them. Each request shows loading and gives the
 * interactor this presenter as callback. The success callbacks hide loading and forward the
 * results to the view.
 */
package com.mivanix.partner.usedcar.customer.presenter;

import android.content.Context;

import com.mivanix.partner.bean.usedcar.UsedCarTodoBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.usedcar.customer.contract.UsedCarTodoContract;
import com.mivanix.partner.usedcar.customer.remote.UsedCarTodoRemoteInteractor;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarTodoInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class UsedCarTodoPresenter  extends BasePresenter2<UsedCarTodoContract.View>
        implements UsedCarTodoContract.Presenter, UsedCarTodoInteractor.EditUsedCarTodoCallBack, UsedCarTodoInteractor.GetUsedCarTodoListCallBack {

    /**
     * Created in the constructor and shared by both requests.
     */
    private UsedCarTodoInteractor interactor;

    public UsedCarTodoPresenter(Context context) {
        super(context);
        interactor = new UsedCarTodoRemoteInteractor();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getUsedCarTodoList() {
        view.onLoading();
        Disposable disposable = interactor.getUsedCarTodoList(this);
        disposables.add(disposable);
    }

    @Override
    public void onGetUsedCarTodoListSuccess(List<UsedCarTodoBean> list) {
        view.hideLoading();
        view.onGetUsedCarTodoListSuccess(list);
    }

    /**
     * The three values go to the interactor as strings; the presenter does not interpret the ids
     * or the isClose flag.
     */
    @Override
    public void editUsedCarTodo(String hionTodoID, String hnID, String isClose) {
        view.onLoading();
        Disposable disposable = interactor.editUsedCarTodo(hionTodoID, hnID, isClose, this);
        disposables.add(disposable);
    }

    /**
     * The id and type reported by the interactor are forwarded as received.
     */
    @Override
    public void onEditUsedCarTodoSuccess(String id, String type) {
        view.hideLoading();
        view.onEditUsedCarTodoSuccess(id, type);
    }
}
