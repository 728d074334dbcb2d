/*
 * Declares the post search pair. getSearchPost takes no arguments, so the presenter reads the
 * keyword and index from the View getters and answers with a post list or a failure call.
 * InputListeren is a separate one-method callback.
 */
package com.mivanix.partner.community.home.contract;

import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface CommunitySearchPostContract {
    interface Presenter extends BasePresenter<View> {
        void getSearchPost();
    }

    interface View extends BaseView {
        String getKeyWord();

        String getIndex();

        void loadSearPostSuccess(List<PostItemBean> postItemBeanList);

        void loadSearPostFailer();
    }

    interface InputListeren {
        void hideSoftInput();//隐藏软键盘
    }
}
