/*
 * Defines loading a topic list from a String parameter map, returning an RxJava Disposable and
 * delivering HomeTopicItem entries to the callback.
 */
package com.meldelix.engine.model.community.interactor;

import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public interface PostTopicInteractor {

    interface GetTopicListCallBack extends OnErrorCallBack{
        void getTopicListSuccess(List<HomeTopicItem> result);
    }

    Disposable getTopicList(HashMap<String, String> param, GetTopicListCallBack callBack);
}
