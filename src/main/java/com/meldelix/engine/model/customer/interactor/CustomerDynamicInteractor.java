/*
 * Declares one request that loads the user dynamic list from a map of arbitrary values and
 * delivers a UserDynamicWrapBean, or an error, to its callback.
 */
package com.meldelix.engine.model.customer.interactor;

import com.mivanix.partner.bean.customer_bean.UserDynamicWrapBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public interface CustomerDynamicInteractor {
    Disposable LoadUserDynamicList(HashMap<String, Object> param, LoadUserDynamicListCallBack callBack);

    interface LoadUserDynamicListCallBack extends OnErrorCallBack {
        void LoadUserDynamicListCallBackSuccess(UserDynamicWrapBean response);
    }
}
