/*
 * Loads poster categories and paged poster lists per category through PosterInteractor. The
 * presenter is typed to BaseView and casts the view inside each reply. A view that calls
 * loadPosterTypes must therefore implement PosterTypeView, and one that calls loadPosters must
 * implement PosterListView. Each request adds its Disposable to the inherited disposables.
 */
package com.mivanix.partner.market.presenter;

import android.content.Context;

import com.meldelix.engine.model.market.interactor.PosterInteractor;
import com.mivanix.partner.bean.PosterBean;
import com.mivanix.partner.bean.PosterTypeBean;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PosterPresenter extends BasePresenter2<BaseView> implements PosterInteractor.IssueRequestCallBack {

    /**
     * Page size sent with every poster list request.
     */
    public static final int PAGE_SIZE = 20;
    public static final int MAX_COLUMNS = 6;
    public static final int NO_TYPE = -1;

    private PosterInteractor posterInteractor = new PosterInteractor();

    public PosterPresenter(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
    }

    /**
     * 获取分享海报的类型
     */
    public void loadPosterTypes() {
        view.onLoading();
        Disposable d = posterInteractor.getPosterType2(this);
        disposables.add(d);
    }

    @Override
    public void onGetPosterType(BaseBean<List<PosterTypeBean>> response) {
        // hideLoading runs on every reply, including loadMore requests that never showed loading.
        view.hideLoading();
        ((PosterTypeView) view).onGetPosterType(response.getRetValue());
    }

    /**
     * 根据类型获取获取分享海报列表
     *
     * @param loadMore true 时不显示加载框
     */
    public void loadPosters(int typeId, int cursorId, boolean loadMore) {
        if (!loadMore) {
            view.onLoading();
        }
        // cursorId is forwarded as given to select the page, together with the fixed PAGE_SIZE.
        Disposable d = posterInteractor.getPosterList2(typeId, cursorId, PAGE_SIZE, this);
        disposables.add(d);
    }

    @Override
    public void onGetPosterList(BaseBean<List<PosterBean>> response) {
        view.hideLoading();
        ((PosterListView) view).onGetPosterList(response.getRetValue());
    }

    public interface PosterTypeView extends BaseView {
        void onGetPosterType(List<PosterTypeBean> datas);
    }

    public interface PosterListView extends BaseView {
        void onGetPosterList(List<PosterBean> datas);
    }

}
