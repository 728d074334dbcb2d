/*
 * Presents a customer's remark tags. getDetail loads them and save sends a chosen list back, both
 * through UsedCarCustomerRemarkInteractorImpl, with each returned Disposable added to the
 * inherited disposables. The presenter is its own callback and hides the loading indicator before
 * passing each result to the view.
 */
package com.mivanix.partner.usedcar.cluemanage.presenter;

import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetail;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.cluemanage.impl.UsedCarCustomerRemarkInteractorImpl;
import com.mivanix.partner.usedcar.customer.contract.UsedCarMarksContract;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarCustomerRemarkInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class UsedCarMarksPresenter extends BasePresenter2<UsedCarMarksContract.View> implements UsedCarMarksContract.Presenter,
        UsedCarCustomerRemarkInteractor.CallBack {

    private UsedCarCustomerRemarkInteractorImpl interactor = new UsedCarCustomerRemarkInteractorImpl();

    @Override
    public void initialize() {

    }

    @Override
    public void getDetail(int customerId) {
        view.onLoading();
        Disposable disposable = interactor.getDetail(customerId, this);
        disposables.add(disposable);
    }

    @Override
    public void save(int customerId, List<String> list) {
        view.onLoading();
        // The tag list is flattened to one comma-separated string before it reaches the
        // interactor.
        Disposable disposable = interactor.save(customerId, listToString(list), this);
        disposables.add(disposable);
    }

    /**
     * Joins the items with commas and drops the trailing one, so ["a", "b"] becomes "a,b". A list
     * that isListEmpty reports as empty gives "". The joined string is logged before it is
     * returned.
     */
    private String listToString(List<String> list) {
        if (!CommonUtils.isListEmpty(list)) {
            StringBuilder sb = new StringBuilder();
            for (String str : list) {
                sb.append(str);
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            Logger.d(sb.toString());
            return sb.toString();
        } else return "";
    }

    @Override
    public void onGetDetail(UsedCarCustomerDetail.RemarkTags result) {
        view.hideLoading();
        view.onGetDetail(result);
    }

    @Override
    public void onSave(BaseBean<Boolean> result) {
        view.hideLoading();
        // Only the response description reaches the view; the Boolean payload of the BaseBean is
        // not read here.
        view.onSave(result.getDescription());

    }
}
