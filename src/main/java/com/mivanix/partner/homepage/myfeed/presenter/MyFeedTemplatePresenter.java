/*
 * Fetches templates filtered by label ids, and the label list, through MyFeedTemplateImpl,
 * forwarding each result straight to the view. No loading indicator or Disposable handling happens
 * here.
 */
package com.mivanix.partner.homepage.myfeed.presenter;

import com.mivanix.partner.bean.FeedTemplateListLabelBean;
import com.mivanix.partner.bean.homepage.MyFeedTemplateLIstBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedTemplateContract;
import com.mivanix.partner.homepage.myfeed.impl.MyFeedTemplateImpl;

import java.util.List;

public class MyFeedTemplatePresenter extends BasePresenter2<MyFeedTemplateContract.View> implements MyFeedTemplateContract.Presenter, MyFeedTemplateImpl.CallBack {

    /**
     * Null until initialize runs; getTemplateList and getLabelList dereference it, so initialize
     * must be called first.
     */
    private MyFeedTemplateImpl templateImpl;

    @Override
    public void initialize() {
        templateImpl = new MyFeedTemplateImpl();
    }

    @Override
    public void getTemplateList(String labelIdsStr, String action) {
        // labelIdsStr and action pass through to the implementation unchanged.
        templateImpl.getTemplateList(this,labelIdsStr,action);
    }

    @Override
    public void getLabelList() {
        templateImpl.getLabelList(this);
    }

    @Override
    public void onGetTemplateListSuccess(List<MyFeedTemplateLIstBean> myFeedTemplateLIstBeanList) {
        view.onGetTemplateListSuccess(myFeedTemplateLIstBeanList);
    }

    @Override
    public void onGetLabelListSucces(List<FeedTemplateListLabelBean> feedTemplateListLabelBeanList) {
        view.onGetLabelListSucces(feedTemplateListLabelBeanList);
    }
}
