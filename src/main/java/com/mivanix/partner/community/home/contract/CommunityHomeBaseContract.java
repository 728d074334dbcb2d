/*
 * Declares a presenter/view pair for fetching the first post of the fresh-news feed. The presenter
 * requests it with no arguments, and the view gets it back as one PostItemBean.
 */
package com.mivanix.partner.community.home.contract;

import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

/**
 * 这是所有存在tablayout下包括首页要实现的继承主类
 */

public interface CommunityHomeBaseContract {
    interface Presenter extends BasePresenter<View> {
        /*
    * 获取第一条新鲜资讯的帖子
    * */
        void getFocusNewFirstPost();
    }

    interface View extends BaseView {

        void getFocusNewFirstPostSuccess(PostItemBean fristPost);//获取第一条新鲜资讯内容成功
    }
}
