/*
 * Loads shop management data. getShopMange shows loading, starts the ShopManageImpl request and
 * tracks its Disposable. onGetShopMange hides loading and passes the ShopManageBean to the view
 * unchanged. initialize does nothing, so the view has to call getShopMange itself.
 */
package com.mivanix.partner.mine.presenter;

import com.meldelix.engine.model.mine.impl.ShopManageImpl;
import com.meldelix.engine.model.mine.interactor.ShopManageInteractor;
import com.mivanix.partner.bean.mine.ShopManageBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.mine.contract.ShopManageContract;

import io.reactivex.disposables.Disposable;

public class ShopManagePresenter extends BasePresenter2<ShopManageContract.View> implements ShopManageInteractor.GetShopMangeCallBack,
        ShopManageContract.Presenter {

    private ShopManageInteractor shopManageInteractor;

    /**
     * The interactor is set at construction and reused for every fetch.
     */
    public ShopManagePresenter(){
        shopManageInteractor = new ShopManageImpl();
    }

    @Override
    public void getShopMange() {
        view.onLoading();
        Disposable disposable = shopManageInteractor.getShopMange(this);
        disposables.add(disposable);
    }

    @Override
    public void onGetShopMange(ShopManageBean bean) {
        view.hideLoading();
        view.onGetShopMangeSuccess(bean);
    }

    @Override
    public void initialize() {

    }
}
