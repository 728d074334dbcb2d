/*
 * Declares one asynchronous authentication check per page index, returning a Disposable for
 * cancellation and passing the ContentMarketAuthentication result to a callback that also extends
 * OnErrorCallBack.
 */
package com.mivanix.partner.market.interactor;

import com.mivanix.partner.bean.ContentMarketAuthentication;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface ContentMarketingInteractor {

    Disposable checkAuthentication(int pageIndex, CheckAuthenticationCallBack callBack);

    interface CheckAuthenticationCallBack extends OnErrorCallBack {

        void checkAuthenticationSuccess(ContentMarketAuthentication contentMarketAuthentication);

    }

}
