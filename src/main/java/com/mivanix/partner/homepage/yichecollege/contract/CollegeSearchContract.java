/*
 * Pairs the college search view with its presenter. getLessonSelectList answers through
 * onGetLessonSelectListSuccess, which carries the keyword back, or through
 * onGetLessonSelectListFail. getSelectList answers through OnGetSelectListSuccess.
 */
package com.mivanix.partner.homepage.yichecollege.contract;

import com.mivanix.partner.bean.homepage.CollegeCorse;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface CollegeSearchContract {
    interface View extends BaseView {
        void onGetLessonSelectListSuccess(String keyword, List<CollegeCorse> list, String total);

        void OnGetSelectListSuccess(List<CollegeCorse> list, String total);

        void onGetLessonSelectListFail();
    }

    interface Presenter extends BasePresenter<View> {
        void getLessonSelectList(String keyWord, int keyWordsType, boolean isLoading);

        void getSelectList();
    }
}
