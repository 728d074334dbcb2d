/*
 * Loads the SmartApp list. getSmartAppList shows the loading state and asks a
 * SmartAppListRepository, with this presenter as the callback. onGetSmartAppListSuccess hides the
 * loading state and passes the list of MarketTreasureChest entries to the view.
 */
package com.mivanix.partner.homepage.homepage.presenter;

import com.meldelix.engine.model.homepage.impl.SmartAppListRepository;
import com.meldelix.engine.model.homepage.interactor.SmartAppListInteractor;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.homepage.homepage.contract.SmartAppListContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 获取SmartApp列表信息Presenter
 */
public class SmartAppListPresenter extends BasePresenter2<SmartAppListContract.View>
        implements SmartAppListInteractor.GetSmartAppListCallBack,
        SmartAppListContract.Presenter {

    /**
     * Created once in the constructor. The list request's Disposable is added to disposables.
     */
    private SmartAppListInteractor smartAppListInteractor;

    public SmartAppListPresenter() {
        smartAppListInteractor = new SmartAppListRepository();
    }


    @Override
    public void initialize() {

    }


    /**
     * 获取SmartApp列表
     */
    @Override
    public void getSmartAppList() {
        view.onLoading();
        // No parameters are sent; the reply arrives in onGetSmartAppListSuccess.
        Disposable dis = smartAppListInteractor.getSmartAppList(this);
        disposables.add(dis);
    }

    /**
     * 获取SmartApp列表成功
     */
    @Override
    public void onGetSmartAppListSuccess(List<MarketTreasureChest> smartAppList) {
        // Clears the loading state shown by getSmartAppList before the view receives the list.
        view.hideLoading();
        view.onGetSmartAppListSuccess(smartAppList);
    }

}
