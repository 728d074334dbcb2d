package com.meldelix.engine.model.yichecollege.interactor;

import com.mivanix.partner.bean.homepage.CollegeCorse;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The college's lesson requests: a keyword search by page and the plain lesson list. Each call
 * returns the Disposable of the request it starts; failures go to the callback's onError.
 */
public interface CollegeSearchInteractor {
    Disposable getLessonSelectList(String keyword, int nextPageIndex, GetLessonSelectListCallBack callBack);

    Disposable getLessonList(GetSelectListCallBack callBack);

    interface GetLessonSelectListCallBack extends OnErrorCallBack {
        void onGetLessonSelectListSuccess(String keyword, List<CollegeCorse> courseList, String detailUrlRule);
    }

    interface GetSelectListCallBack extends OnErrorCallBack {
        void onGetLessonListSuccess(List<CollegeCorse> lessonList, String detailUrlRule);
    }
}
