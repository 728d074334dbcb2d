/*
 * Loads fans or followed accounts page by page for a RefreshUIView screen, using
 * FansListInteractor with a fixed page size. The presenter is itself the interactor's callback and
 * forwards either list to the view's onGetListDatas. It declares no error method of its own.
 */
package com.mivanix.partner.community.mine.presenter;

import com.mivanix.partner.bean.FansBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.community.message.presenter.RefreshUIView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FansListPresenter extends BasePresenter2<FansListPresenter.View> implements FansListInteractor.FansListRequestCallBack {
    private FansListInteractor interactor;
    /**
     * Page size sent with every request.
     */
    private static final int SIZE = 20;
    public FansListPresenter() {
        interactor = new FansListInteractor();
    }

    @Override
    public void initialize() {

    }

    public void loadFans(int type, int dasAccountId, int startKeyId) {
        // Type 0 loads the accounts being followed; any other value loads fans.
        if (type == 0) { //关注
            loadAttentions(dasAccountId, startKeyId);
        } else {
            loadMineFans(dasAccountId, startKeyId);
        }
    }

    /**
     * 获取我的粉丝
     *
     * @param dasAccountId  用户id
     * @param startKeyId    起始id
     */
    private void loadMineFans(int dasAccountId, int startKeyId) {
        // Loading is shown only while the view reports its first page; later pages skip it.
        if(view.isFirstPage()) {
            view.onLoading();
        }
        Disposable disposable = interactor.getMineFans(dasAccountId, startKeyId,SIZE, this);
        disposables.add(disposable);
    }

    /**
     * 获取我的关注
     *
     * @param dasAccountId  用户id
     * @param startKeyId    起始id
     */
    private void loadAttentions(int dasAccountId, int startKeyId) {
        if(view.isFirstPage()) {
            view.onLoading();
        }
        Disposable disposable = interactor.getAttentions(dasAccountId, startKeyId,SIZE, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetMineFans(List<FansBean> datas) {
        // Both success callbacks call hideLoading on every page, including pages where onLoading
        // was skipped.
        view.hideLoading();
        view.onGetListDatas(datas);
    }

    @Override
    public void onGetAttentions(List<FansBean> datas) {
        view.hideLoading();
        view.onGetListDatas(datas);
    }

    /**
     * The view contract adds the list callback to what RefreshUIView provides, and isFirstPage,
     * used above, comes through RefreshUIView.
     */
    public interface View extends RefreshUIView {

        void onGetListDatas(List<FansBean> datas);
    }
}
