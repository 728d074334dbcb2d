/*
 * Declares the collected-posts screen: its view supplies the account id and a post id and receives
 * either the post list or a failure notice, and its presenter fetches that list.
 */
package com.mivanix.partner.community.mine.contract;

import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface CommunityMineCollectionContract {
    interface View extends BaseView{
        void loadCollectionPostListFailer();
        void loadCollectionPostListSuccess(List<PostItemBean> data);
        int getDasAccountID();  //用户id
        int getPostID();  //帖子id
    }

    interface Presenter extends BasePresenter<View> {
        void getCollectionPostList();  //获取帖子列表
    }
}
