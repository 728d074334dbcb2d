/*
 * Drives loading, saving and deleting of templates for the template view, acting as the
 * interactor's callback for all three. Each request shows the loading indicator and hands its
 * Disposable to the base presenter's disposables. The matching success callback hides the
 * indicator before forwarding the list or message to the view.
 */
package com.mivanix.partner.homepage.myfeed.presenter;

import com.mivanix.partner.bean.homepage.MyFeedTemplateCategory;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedCommentTemplateContract;
import com.mivanix.partner.homepage.myfeed.impl.MyFeedCommentTemplateImpl;
import com.mivanix.partner.homepage.myfeed.interactor.MyFeedCommentTemplateInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyFeedCommentTemplatePresenter extends BasePresenter2<MyFeedCommentTemplateContract.View> implements MyFeedCommentTemplateContract.Presenter,MyFeedCommentTemplateInteractor.DeleteTemplateCallBack,
        MyFeedCommentTemplateInteractor.GetTemplateListCallBack,MyFeedCommentTemplateInteractor.SubmitTemplateCallBack {
    /**
     * A single interactor shared by the three requests.
     */
    private MyFeedCommentTemplateInteractor templateInteractor = new MyFeedCommentTemplateImpl();

    @Override
    public void getTemplateList() {
        view.onLoading();
        Disposable disposable = templateInteractor.getTemplateList(this);
        disposables.add(disposable);
    }

    @Override
    public void onGetTemplateListSuccess(List<MyFeedTemplateCategory> categoryList) {
        view.hideLoading();
        view.onGetTemplateListSuccess(categoryList);
    }

    @Override
    public void submitTemplate(String content, String isPrivate, String templateId) {
        // The content, the private flag and the id all pass to the interactor as strings,
        // unchanged.
        view.onLoading();
        Disposable disposable = templateInteractor.submitTemplate(content,isPrivate,templateId,this);
        disposables.add(disposable);
    }

    @Override
    public void onSubmitTemplateSuccess(String msg) {
        view.hideLoading();
        view.onSubmitTemplateSuccess(msg);
    }

    @Override
    public void deleteTemplate(String templateId) {
        view.onLoading();
        // Only the id is sent, and on success the view receives the interactor's message rather
        // than the id.
        Disposable disposable = templateInteractor.deleteTemplate(templateId,this);
        disposables.add(disposable);
    }

    @Override
    public void onDeleteTemplateSuccess(String msg) {
        view.hideLoading();
        view.onDeleteTemplateSuccess(msg);
    }

    /**
     * Nothing to set up here, because the interactor is created with the field.
     */
    @Override
    public void initialize() {

    }
}
