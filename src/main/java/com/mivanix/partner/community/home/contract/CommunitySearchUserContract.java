/*
 * Declares the user search pair. getSearUser takes no arguments, so the keyword and index come
 * from the View getters, and the result is either a PostUserInfoBean list or a loadSearUserFailer
 * call.
 */
package com.mivanix.partner.community.home.contract;

import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface CommunitySearchUserContract {

    interface Presenter extends BasePresenter<View> {

        void getSearUser();
    }

    interface View extends BaseView {
        String getKeyWord();

        String getIndex();

        void loadSearUserSuccess(List<PostUserInfoBean> postUserInfoBeanList);

        void loadSearUserFailer();
    }
}
