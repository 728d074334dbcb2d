/*
 * Declares the presenter/view pair for the community home page: banners, the home topic block and
 * the post feed. Presenter calls return nothing, and results arrive through the View's success
 * callbacks. getDataFailed is a single shared failure signal that does not say which request
 * failed.
 */
package com.mivanix.partner.community.home.contract;

import com.mivanix.partner.bean.community.CommunityBanner;
import com.mivanix.partner.bean.community.HomeTopic;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface CommunityHomePostContract {
    interface Presenter extends BasePresenter<View> {
        void getBannerList();

        void getHomeTopicList();

        /**
         * Takes lastId as the paging key, unlike getRefreshPostList, which takes none.
         */
        void getMorePostList(long lastId);

        void getRefreshPostList();
    }

    interface View extends BaseView {

        void getBannerListSuccess(List<CommunityBanner> agrs);//获取图片列表成功

        void getHomeTopicListSuccess(HomeTopic args);

        void getRefreshHomePostListSuccess(List<PostItemBean> args);//刷新帖子列表成功

        void getMoreHomePostListSuccess(List<PostItemBean> args);//加载更多帖子列表成功

        void getHomePostListSuccess(long lastId, List<PostItemBean> arg);//初始化加载帖子列表成功

        void getDataFailed();//加载失败
    }
}
