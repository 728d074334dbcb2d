/*
 * Declares a home-page presenter/view pair with banner and post-feed calls only. Feed paging works
 * as in CommunityHomePostContract: refresh takes no key, loading more takes the last id, and
 * getDataFailed is the one failure callback.
 */
package com.mivanix.partner.community.home.contract;

import com.mivanix.partner.bean.community.CommunityBanner;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

/**
 * 不含话题列表的首页帖子contract
 */

public interface CommunityHomePostContractV42 {
    interface Presenter extends BasePresenter<View> {
        void getBannerList();

        void getMorePostList(long lastId);

        void getRefreshPostList();
    }

    interface View extends BaseView {

        void getBannerListSuccess(List<CommunityBanner> agrs);//获取图片列表成功

        void getRefreshHomePostListSuccess(List<PostItemBean> args);//刷新帖子列表成功

        void getMoreHomePostListSuccess(List<PostItemBean> args);//加载更多帖子列表成功

        void getDataFailed();//加载失败
    }
}
