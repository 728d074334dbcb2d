/*
 * Declares the presenter/view pair for a topic page: its detail and its post list. The list is
 * refreshed or extended with the same isTop, TopicId and viewFloorId arguments. getTopicDetail
 * takes an int id while the list calls take a long. getDataFailed is the only failure callback.
 */
package com.mivanix.partner.community.home.contract;

import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

/**
 * 话题帖子contract
 */

public interface CommunityTopicPostContract {
    interface Presenter extends BasePresenter<View> {
        void getRefreshTopicPostList(int isTop,long TopicId,String viewFloorId);

        void getMoreTopicPostList(int isTop,long TopicId,String viewFloorId);

        void getTopicDetail(int topicId);
    }

    interface View extends BaseView {

        //获取话题详情成功
        void getTopicDetailSuccess(HomeTopicItem item);

        //刷新话题下帖子列表
        void getRefreshTopicPostListSuccess(List<PostItemBean> postItemBeanList);

        //加载更多话题下帖子列表
        void getMoreTopicPostListSuccess(List<PostItemBean> postItemBeanList);

        void getDataFailed();
    }
}
