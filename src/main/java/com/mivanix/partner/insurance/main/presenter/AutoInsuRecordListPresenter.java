/*
 * Loads a record list through AutoInsuRecordListInteractor and passes only its items to the view.
 * The presenter is the interactor's callback, and each request's Disposable joins the inherited
 * disposables.
 */
package com.mivanix.partner.insurance.main.presenter;

import com.mivanix.partner.bean.insurance.AutoInsuRecordBean;
import com.mivanix.partner.bean.insurance.AutoInsuRecordItemBean;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.insurance.main.contract.AutoInsuRecordListInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AutoInsuRecordListPresenter extends BasePresenter2<AutoInsuRecordListPresenter.View> implements AutoInsuRecordListInteractor.RequestCallBack {

    private AutoInsuRecordListInteractor recordInteractor;

    public AutoInsuRecordListPresenter() {
        recordInteractor = new AutoInsuRecordListInteractor();
    }

    /**
     * 加载保司返回记录列表
     */
    public void loadRecordList(int totalCount) {
        view.onLoading();
        // totalCount is the only request parameter; the reply arrives in onGetAutoRecordList.
        Disposable disposable = recordInteractor.getAutoRecordList(totalCount, this);
        disposables.add(disposable);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void onGetAutoRecordList(BaseBean<AutoInsuRecordBean> bean) {
        // Loading is hidden before delivery; fields of the return value other than items are not
        // passed on.
        view.hideLoading();
        view.onGetAutoRecordList(bean.getRetValue().getItems());
    }


    public interface View extends BaseView {
        void onGetAutoRecordList(List<AutoInsuRecordItemBean> replyBeans);
    }
}
