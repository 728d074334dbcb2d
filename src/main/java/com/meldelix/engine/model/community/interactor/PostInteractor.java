/*
 * Defines the post authoring and profile contract: publishing and sharing posts, loading a user's
 * profile, posts and collected posts, the call-user lists, dealer brands, saving a brand, and
 * fetching publishing tips. Requests take a typed bean, a String map or plain strings, and each
 * one returns an RxJava Disposable. Every callback extends OnErrorCallBack and has one success
 * method.
 */
package com.meldelix.engine.model.community.interactor;

import com.mivanix.partner.bean.PostPublishBean;
import com.mivanix.partner.bean.PostShareBean;
import com.mivanix.partner.bean.community.CommunityCallUserTempBean;
import com.mivanix.partner.bean.community.CommunityCallUserWrapBean;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.PostPublishTips;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.bean.RequestSuccessBean;
import com.mivanix.partner.common.bean.homepage.DealerBrandBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public interface PostInteractor {
    interface GetUserInfoCallBack extends OnErrorCallBack{
        void GetUserInfoSuccess(PostUserInfoBean result);
    }

    interface GetUserPostCallBack extends OnErrorCallBack{
        /**
         * Both getUserPost and getUserCollectionPost use this callback, so both deliver plain post
         * lists through the same success method.
         */
        void GetUserPostSuccess(List<PostItemBean> result);
    }


    interface PublishPostCallBack extends OnErrorCallBack {
        /**
         * Publish and share pass the whole BaseBean wrapper rather than the unwrapped
         * RequestSuccessBean, which leaves any envelope fields to the receiver.
         */
        void PublishPostSuccess(BaseBean<RequestSuccessBean> result);
    }

    interface SharePostCallBack extends OnErrorCallBack {
        void SharePostSuccess(BaseBean<RequestSuccessBean> result);
    }

    interface GetCallUserList extends OnErrorCallBack {
        void getCallUserListSuccess(List<CommunityCallUserTempBean> result);
    }

    /**
     * This list delivers CommunityCallUserWrapBean items, while GetCallUserList delivers
     * CommunityCallUserTempBean. Separate requests with the same String map parameters fill the
     * two lists.
     */
    interface GetNewCallUserList extends OnErrorCallBack {
        void getNewCallUserListSuccess(List<CommunityCallUserWrapBean> result);
    }

    interface GetBrandListCallBack extends OnErrorCallBack {
        void getBrandListSuccess(List<DealerBrandBean> result);
    }

    interface SaveBrandCallBack extends OnErrorCallBack {
        /**
         * Reports a brand name; saveBrand takes the name plus a separate context string.
         */
        void saveBrandSuccess(String brandName);
    }

    interface GetPublishTipsCallBack extends OnErrorCallBack{
        void onGetPublishTipsSuccess(PostPublishTips tips);
    }

    /**
     * 发布帖子
     * @param postPublishBean 请求参数
     * @return
     */
    Disposable publishPost(PostPublishBean postPublishBean, PublishPostCallBack callBack);

    /**
     * 分享帖子
     * @param post 请求参数
     * @return
     */
    Disposable sharePost(PostShareBean post, SharePostCallBack callBack);

    Disposable getUserInfo(HashMap<String, String> param, GetUserInfoCallBack callBack);

    Disposable getUserPost(HashMap<String, String> param, GetUserPostCallBack callBack);

    Disposable getUserCollectionPost(HashMap<String, String> param, GetUserPostCallBack callBack);

    Disposable getCallUserList(HashMap<String, String> param, GetCallUserList callBack);

    Disposable getNewCallUserList(HashMap<String, String> param, GetNewCallUserList callBack);

    Disposable getBrandList(GetBrandListCallBack callBack);

    Disposable saveBrand(String brandName, String context, SaveBrandCallBack callBack);

    /**
     * 获取发帖信息tips
     * @param callBack
     * @return
     */
    Disposable getPublishTips(GetPublishTipsCallBack callBack);


}
