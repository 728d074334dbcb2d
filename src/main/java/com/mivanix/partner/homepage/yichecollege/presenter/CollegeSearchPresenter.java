/*
 * Runs college course queries through a CollegeSearchInteractor and forwards the results to the
 * attached view. getLessonSelectList can show a loading state, hides it on both success and error,
 * and registers its subscription in the inherited disposables. getSelectList fetches a list with
 * no keyword and no loading state, and reports errors only as a toast.
 */
package com.mivanix.partner.homepage.yichecollege.presenter;

import com.meldelix.engine.model.yichecollege.impl.CollegeSearchInteractorImpl;
import com.meldelix.engine.model.yichecollege.interactor.CollegeSearchInteractor;
import com.mivanix.partner.bean.homepage.CollegeCorse;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.homepage.yichecollege.contract.CollegeSearchContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CollegeSearchPresenter extends BasePresenter2<CollegeSearchContract.View> implements CollegeSearchContract.Presenter {
    /**
     * One interactor instance is created per presenter and serves both queries.
     */
    private CollegeSearchInteractor interactor = new CollegeSearchInteractorImpl();

    @Override
    public void initialize() {

    }

    @Override
    public void getSelectList() {
        //直接去取数据
        interactor.getLessonList(new CollegeSearchInteractor.GetSelectListCallBack() {
            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
            }

            @Override
            public void onGetLessonListSuccess(List<CollegeCorse> result, String msg) {
                // A null result is dropped, so the view gets no callback at all in that case.
                if(result==null)
                    return;
                view.OnGetSelectListSuccess(result,msg);
            }
        });
    }

    @Override
    public void getLessonSelectList(String keyWord, int keyWordsType, boolean isLoading) {
        // When isLoading is false, onLoading is skipped, but hideLoading is still called once the
        // request completes.
        if (isLoading)
            view.onLoading();

        Disposable disposable = interactor.getLessonSelectList(keyWord, keyWordsType, new CollegeSearchInteractor.GetLessonSelectListCallBack() {

            @Override
            public void onGetLessonSelectListSuccess(String keyword, List<CollegeCorse> courseList, String total) {
                view.hideLoading();
                view.onGetLessonSelectListSuccess(keyword, courseList, total);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                view.hideLoading();
                view.onGetLessonSelectListFail();
            }
        });
        // Registering the subscription lets the base presenter dispose it with the rest, so
        // callbacks stop reaching view after it is cleared.
        disposables.add(disposable);
    }
}
