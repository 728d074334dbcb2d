/*
 * Fetches the feed list for a date filter through the list interactor and forwards the beans to
 * the view. The loading indicator is optional, and the request's Disposable goes to the base
 * presenter's disposables.
 */
package com.mivanix.partner.homepage.myfeed.presenter;

import com.mivanix.partner.bean.homepage.MyFeedBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedListContract;
import com.mivanix.partner.homepage.myfeed.impl.MyFeedListImpl;
import com.mivanix.partner.homepage.myfeed.interactor.MyFeedListInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyFeedListPresenter extends BasePresenter2<MyFeedListContract.View> implements MyFeedListContract.Presenter, MyFeedListInteractor.GetFeedListCallBack {
    private MyFeedListInteractor listInteractor = new MyFeedListImpl();

    @Override
    public void getFeedList(String dateFilter, boolean needLoadingDialog) {
        if(needLoadingDialog){
            view.onLoading();
        }
        Disposable disposable = listInteractor.getFeedList(dateFilter,this);
        disposables.add(disposable);
    }

    @Override
    public void onGetFeedListSuccess(List<MyFeedBean> myFeedBeans) {
        // Hidden unconditionally, even when the request was made without the indicator.
        view.hideLoading();
        view.onGetFeedListSuccess(myFeedBeans);
    }

    /**
     * No setup is needed, because the interactor is created with the field.
     */
    @Override
    public void initialize() {

    }
}
