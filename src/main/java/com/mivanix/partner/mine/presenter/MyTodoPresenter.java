/*
 * Loads the user's to-do items, turns each into a BuildCardBean for display, and saves edits
 * through MyTodoImpl. initialize creates both lists and starts the first fetch. It must run before
 * any success callback, because that callback clears and refills buildCards.
 */
package com.mivanix.partner.mine.presenter;

import android.content.Context;

import com.meldelix.engine.model.mine.impl.MyTodoImpl;
import com.meldelix.engine.model.mine.interactor.MyTodoInteractor;
import com.mivanix.partner.bean.MyTodoBean;
import com.mivanix.partner.bean.MyTodoCommitBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.mine.contract.MyTodoContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyTodoPresenter extends BasePresenter2<MyTodoContract.View> implements MyTodoInteractor.MyTodoRequestCallBack,
        MyTodoContract.Presenter {

    MyTodoImpl todoInteractor;
    /**
     * Reused across fetches, so the view receives this same list instance each time.
     */
    public List<BuildCardBean> buildCards;
    public List<MyTodoBean> todoList;

    public MyTodoPresenter(Context context) {
        super(context);
        todoInteractor = new MyTodoImpl();
    }

    @Override
    public void initialize() {
        buildCards = new ArrayList<>();
        todoList = new ArrayList<>();
        getMyTodoList();
    }

    @Override
    public void getMyTodoList() {
        view.onLoading();
        Disposable disposable = todoInteractor.getMyTodoList(this);
        disposables.add(disposable);
    }

    @Override
    public void saveCard( MyTodoCommitBean bean) {
        view.onLoading();
        Disposable disposable = todoInteractor.onSaveMyTodo(bean,this);
        disposables.add(disposable);
    }

    /**
     * msg is not passed on; the view only gets toSaveCard.
     */
    @Override
    public void onSaveTodoSuccess(String msg) {
        view.hideLoading();
        view.toSaveCard();
    }

    @Override
    public void onGetMyTodoSuccess(List<MyTodoBean> beans) {
        view.hideLoading();
        todoList = beans;
        buildCards.clear();
        for (int i = 0; i < beans.size(); i++) {
            BuildCardBean card = beans.get(i).translateBuildCardBean(context);
            buildCards.add(card);
        }
        view.toGetList(buildCards);
    }
}
