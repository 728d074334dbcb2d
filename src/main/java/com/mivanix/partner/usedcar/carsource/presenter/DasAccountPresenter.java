/*
 * Loads the DAS account list as soon as the presenter is initialized, using an interactor built in
 * the constructor, and forwards the list to the view on success. The request's Disposable is kept
 * in the inherited disposables container.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import com.mivanix.partner.bean.usedcar.UsedCarDasAccount;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.usedcar.carsource.contract.DasAccountContract;
import com.mivanix.partner.usedcar.carsource.impl.DasAccountImpl;
import com.mivanix.partner.usedcar.carsource.interactor.DasAccountInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DasAccountPresenter extends BasePresenter2<DasAccountContract.View>
        implements DasAccountContract.Presenter, DasAccountInteractor.GetDasAccountListCallBack {

    private DasAccountInteractor dasAccountInteractor;

    public DasAccountPresenter() {
        dasAccountInteractor = new DasAccountImpl();
    }
    /**
     * The fetch starts here and calls view.onLoading, so the view must already be attached when
     * initialize() is called.
     */
    @Override
    public void initialize() {
        //获取DasAccount数据
        getDasAccountList();
    }


    /**
     * 获取DasAccount账号数据
     */
    @Override
    public void getDasAccountList() {
        view.onLoading();
        Disposable disposable = dasAccountInteractor.getDasAccountList(this);
        disposables.add(disposable);
    }

    /**
     * 获取DasAccount账号数据回调
     */
    @Override
    public void onGetDasAccountListSuccess(List<UsedCarDasAccount> dasAccountList) {
        view.hideLoading();
        view.onGetDasAccountListSuccess(dasAccountList);
    }


}
