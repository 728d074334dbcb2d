/*
 * Loads topics by tag one page at a time, 20 per page, for a view that also exposes the
 * RefreshUIView loading methods. The loading indicator appears only while the view reports that it
 * is on its first page. A result hides the indicator, then passes the topics on.
 */
package com.mivanix.partner.community.home.presenter;

import com.meldelix.engine.model.community.impl.TopicListInteractor;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.community.message.presenter.RefreshUIView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TopicListPresenter extends BasePresenter2<TopicListPresenter.View> implements TopicListInteractor.TopicListRequestCallBack {
    /**
     * Page size sent with every topic request.
     */
    public static final int SIZE = 20;

    private TopicListInteractor topicListInteractor = new TopicListInteractor();

    @Override
    public void initialize() {

    }


    public void loadTopics(int page) {
        // Later pages rely on the list's own load-more UI, so only the first page shows the
        // loading state.
        if(view.isFirstPage())
            view.onLoading();
        Disposable disposable = topicListInteractor.getTopicsByTag(page, SIZE, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetTopics(List<HomeTopicItem> topics) {
        // Loading is hidden before the topics are delivered, so the view updates its list with the
        // indicator already gone.
        view.hideLoading();
        view.onGetTopics(topics);
    }

    /**
     * RefreshUIView supplies isFirstPage, onLoading and hideLoading, and this interface adds the
     * topic result callback.
     */
    public interface View extends RefreshUIView {
        void onGetTopics(List<HomeTopicItem> topics);
    }
}
