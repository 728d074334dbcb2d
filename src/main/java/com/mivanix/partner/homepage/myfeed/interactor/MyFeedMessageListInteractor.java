/*
 * Declares the paged message-list request: the caller passes a product id and the last id it holds
 * and gets the list through the callback.
 */
package com.mivanix.partner.homepage.myfeed.interactor;

import com.mivanix.partner.bean.homepage.MyFeedMessage;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @des 消息列表获取
 **/

public interface MyFeedMessageListInteractor {


    Disposable getMessageList(String productId, String lastId, GetMessageListCallBack callBack);

    interface GetMessageListCallBack extends OnErrorCallBack {

        void onGetMessageListSuccess(List<MyFeedMessage> list);

    }

}
