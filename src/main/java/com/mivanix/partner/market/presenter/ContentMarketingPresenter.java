/*
 * Checks content-marketing authentication for a given source through ContentMarketingImpl and
 * reports the result to the view. An anonymous callback closes over the view, so both outcomes
 * hide the loading state first. Success then delivers the ContentMarketAuthentication data, and
 * failure delivers the error message.
 */
package com.mivanix.partner.market.presenter;

import com.mivanix.partner.bean.ContentMarketAuthentication;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.market.contract.ContentMarketingContract;
import com.mivanix.partner.market.impl.ContentMarketingImpl;
import com.mivanix.partner.market.interactor.ContentMarketingInteractor;

public class ContentMarketingPresenter extends BasePresenter2<ContentMarketingContract.View> implements
        ContentMarketingContract.Presenter {
    private ContentMarketingInteractor contentMarketingInteractor = new ContentMarketingImpl();

    @Override
    public void checkAuthentication(int source) {
        view.onLoading();
        disposables.add(contentMarketingInteractor.checkAuthentication(source, new ContentMarketingInteractor.CheckAuthenticationCallBack() {
            @Override
            public void checkAuthenticationSuccess(ContentMarketAuthentication data) {
                view.hideLoading();
                view.onCheckAuthenticationSuccess(data);
            }

            @Override
            public void onError(int e, String errMsg) {
                view.hideLoading();
                view.onCheckAuthenticationFail(errMsg);
            }
        }));
    }

    @Override
    public void initialize() {

    }
}
