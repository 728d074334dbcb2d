/*
 * Handles edits made from a used-car customer's info section: changing the intended-purchase
 * level, saving a tagged note, and moving a car id between tabs. Each call shows loading and
 * passes this presenter as callback. The success callbacks hide loading, show a toast with the
 * server message where one is given, and refresh the matching field in the view.
 */
package com.mivanix.partner.usedcar.customer.presenter;

import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetailsEditNoteBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCustomerDetailContract;
import com.mivanix.partner.usedcar.customer.remote.UsedCarCustomerDetailInteractorImpl;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarCustomerDetailInteractor;

import io.reactivex.disposables.Disposable;

/**
 * @Description:    二手车客户资料
 */

public class UsedCarCustomerInfoPresenter extends BasePresenter2<UsedCarCustomerDetailContract.CustomerInfoView>
        implements UsedCarCustomerDetailInteractor.CustomerInfoCallBack{

    private UsedCarCustomerDetailInteractor interactor;

    public UsedCarCustomerInfoPresenter() {
        interactor = new UsedCarCustomerDetailInteractorImpl();
    }

    public void modifyIntentionBuyCar(String customerId, IdNameBean bean) {
        view.onLoading();
        Disposable dispose = interactor.modifyIntentionBuyCar(this, customerId, bean);
        disposables.add(dispose);
    }

    /**
     * tag is passed to the interactor's save call unchanged; the presenter does not interpret it.
     */
    public void saveNote(int tag, String content){
        view.onLoading();
        Disposable dispose =  interactor.save(tag, content, this);
        disposables.add(dispose);
    }

    /**
     * tabFrom and tabTo are handed through as given, along with the customer and car ids.
     */
    public void modifyCarId(String customerId, String carId, String tabFrom, String tabTo){
        view.onLoading();
        Disposable dispose=  interactor.modifyCarID(this, customerId, carId, tabFrom, tabTo);
        disposables.add(dispose);
    }

    @Override
    public void setIntentionBuyCar(String msg, String levelNum, String levelName) {
        view.hideLoading();
        CommonUtils.showToast(msg);
        view.refreshPotentionLevel(levelNum, levelName);
    }

    /**
     * Only the response's description reaches the view; the wrapped note bean is not read here.
     */
    @Override
    public void onSave(BaseBean<UsedCarCustomerDetailsEditNoteBean> baseBean) {
        view.hideLoading();

        view.onSave(baseBean.getDescription());
    }

    /**
     * Shows msg as a toast before refreshing the buy-car level, just as setIntentionBuyCar does
     * before refreshing the potential level.
     */
    @Override
    public void setCarId(String msg, String levelNum, String levelName) {
        view.hideLoading();
        CommonUtils.showToast(msg);
        view.refreshBuyCarLevel(levelNum, levelName);
    }

    @Override
    public void initialize() {

    }
}
