/*
 * Defines community search for recommended users, posts matching a search, and users matching a
 * search. Every request passes its parameters as a String-to-String HashMap, so the caller sets
 * the keys and the interface fixes none. Each request returns an RxJava Disposable.
 */
package com.meldelix.engine.model.community.interactor;

import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public interface CommunitySearchInteractor {

    /**
     * Both getRecommendUserList and getSearchUserList use this callback, so recommended and
     * searched users arrive through the same success method.
     */
    interface GetRecommendUserListCallBack extends OnErrorCallBack{
        void getRecommendUserSuccess(List<PostUserInfoBean> result);
    }

    interface GetSearchPostCallBack extends OnErrorCallBack{
        void getSearchPostSuccess(List<PostItemBean> result);
    }

    /**
     * 获取推荐的用户信息
     * @param param
     * @param callBack
     * @return
     */
    Disposable getRecommendUserList(HashMap<String, String> param, GetRecommendUserListCallBack callBack);

    /**
     * 在社区搜索对应内容，获取到对应的帖子
     * @param param
     * @param callBack
     * @return
     */
    Disposable getSearchPostList(HashMap<String, String> param, GetSearchPostCallBack callBack);


    /**
     * 搜索用户
     * @param param
     * @param callBack
     * @return
     */
    Disposable getSearchUserList(HashMap<String, String> param, GetRecommendUserListCallBack callBack);
}
