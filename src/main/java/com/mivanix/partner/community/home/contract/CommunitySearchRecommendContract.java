/*
 * Declares the search recommendation pair. getRecommend takes no arguments, and results arrive as
 * PostUserInfoBean entries with no failure callback. GetKeyWordsListener is a separate interface
 * that supplies the keyword.
 */
package com.mivanix.partner.community.home.contract;

import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface CommunitySearchRecommendContract {
    interface Presenter extends BasePresenter<View> {

        void getRecommend();
    }

    interface View extends BaseView {

        void loadRecommendSuccess(List<PostUserInfoBean> postUserInfoBeanList);
    }

    interface GetKeyWordsListener{
        String getKeyWord();
    }
}
