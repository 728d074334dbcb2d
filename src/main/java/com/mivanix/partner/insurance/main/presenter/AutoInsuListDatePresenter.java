/*
 * Drives a date-based insurance list screen. Paging queries for the list and for per-car tags go
 * through the date interactor. Filter conditions and the receive status go through a second list
 * interactor. Each result is handed to this class's own View. The presenter is itself the callback
 * for the list, tag and condition requests, and every request's Disposable joins the inherited
 * disposables.
 */
package com.mivanix.partner.insurance.main.presenter;

import com.mivanix.partner.bean.insurance.AutoInsuConditionBean;
import com.mivanix.partner.bean.insurance.AutoInsuranceBean;
import com.mivanix.partner.bean.insurance.AutoInsuranceItemBean;
import com.mivanix.partner.bean.insurance.TagBean;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.insurance.main.contract.AutoInsuListDateInteractor;
import com.mivanix.partner.insurance.main.contract.AutoInsuranceListInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AutoInsuListDatePresenter extends BasePresenter2<AutoInsuListDatePresenter.View> implements AutoInsuListDateInteractor.RequestCallBack, AutoInsuranceListInteractor.InitConditionCallBack {

    private AutoInsuListDateInteractor dateInteractor;

    /**
     * Created only by initCondition, and setReceiveStatus uses it without creating it, so
     * initCondition has to have run before a receive status is set.
     */
    private AutoInsuranceListInteractor insuranceListInteractor;

    public AutoInsuListDatePresenter() {
        dateInteractor = new AutoInsuListDateInteractor();
    }


    /**
     * All six arguments are forwarded unchanged; the reply arrives in onGetAutoList.
     */
    public void queryAutoList(int pageIndex, String createTime, int pageSize, int templateId, int days, int todaySign) {
        view.onLoading();
        Disposable disposable = dateInteractor.getAutoInsuList(pageIndex, createTime, pageSize, templateId, days, todaySign, this);
        disposables.add(disposable);
    }


    public void queryList(String carInStoreId, int pageIndex, int pageSize, int totalCount) {
        view.onLoading();
        // The reply arrives in onGetTagList, which also hides the loading shown here.
        Disposable disposable = dateInteractor.getAutoInsuListTags(carInStoreId, pageIndex, pageSize, totalCount, this);
        disposables.add(disposable);
    }


    public void initCondition() {
        // Lazy creation lets repeated initCondition calls reuse one interactor.
        if (insuranceListInteractor == null) {
            insuranceListInteractor = new AutoInsuranceListInteractor();
        }
        // No loading is shown for conditions, so onInitCondition hides none.
        Disposable disposable = insuranceListInteractor.getInitCondition2(this);
        disposables.add(disposable);

    }

    public void setReceiveStatus(int serial, int insuType) {
        view.onLoading();
        Disposable disposable = insuranceListInteractor.setReceiveStatus2(serial, insuType, new AutoInsuranceListInteractor.ReceiveRequestCallBack() {
            @Override
            public void onSetReceiveStatus(String message) {
                view.hideLoading();
                view.onSetReceiveStatus(message);
            }

            @Override
            public void onError(int code, String message) {
                // On failure the base error handling runs first, then the view still receives the
                // error message through onSetReceiveStatus so the screen can show it.
                AutoInsuListDatePresenter.super.onError(code, message);
                view.onSetReceiveStatus(message);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void initialize() {

    }


    @Override
    public void onGetAutoList(BaseBean<AutoInsuranceBean> bean) {
        view.hideLoading();
        // A null bean or return value still hides loading but delivers no list to the view.
        if (bean != null && bean.getRetValue() != null) {
            view.onGetAutoList(bean.getRetValue().getTotal(), bean.getRetValue().getItems());
        }
    }

    @Override
    public void onGetTagList(BaseBean<List<TagBean>> bean) {
        view.hideLoading();
        // The tag list is passed to the view as the server returned it.
        view.onGetTagList(bean.getRetValue());
    }

    @Override
    public void onInitCondition(BaseBean<AutoInsuConditionBean> bean) {
        view.onInitCondition(bean.getRetValue());
    }


    public interface View extends BaseView {
        void onGetAutoList(int totalCount, List<AutoInsuranceItemBean> autoInsuranceItemBeans);

        void onGetTagList(List<TagBean> tagBeans);

        void onInitCondition(AutoInsuConditionBean autoInsuConditionBean);

        void onSetReceiveStatus(String message);
    }
}
