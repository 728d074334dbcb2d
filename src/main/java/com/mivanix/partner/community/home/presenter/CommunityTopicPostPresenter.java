/*
 * Loads a topic's detail and its post list in pages keyed by the last post id, with -1 meaning the
 * first page. topicId and lastPostId are remembered between calls, so refreshTopicPosts and
 * loadMoreTopicPosts reuse the topic set earlier by getTopicDetail or one of the list fetches;
 * until then topicId stays -1. onGetTopicPostListSuccess decides from the lpId it receives whether
 * a result is a refresh or a further page.
 */
package com.mivanix.partner.community.home.presenter;

import android.content.Context;

import com.meldelix.engine.model.community.impl.CommunityHomePostListImpl;
import com.meldelix.engine.model.community.interactor.CommunityHomePostListInteractor;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.community.home.contract.CommunityTopicPostContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommunityTopicPostPresenter extends BasePresenter2<CommunityTopicPostContract.View> implements CommunityTopicPostContract.Presenter,
        CommunityHomePostListInteractor.GetTopicDetailCallBack ,
        CommunityHomePostListInteractor.GetTopicPostListCallBack{

    //参数
    private int topicId = -1;
    /**
     * -1 marks a fresh first page. loadMoreTopicPosts sets it to the caller's cursor.
     */
    private long lastPostId = -1;
    /**
     * A fixed page size is sent with every list request.
     */
    private int pageSize = 20;
    /**
     * Typed as the concrete implementation rather than the interactor interface.
     */
    private CommunityHomePostListImpl topicPostListInteractor;

    public CommunityTopicPostPresenter(Context mContext) {
        super(mContext);
        topicPostListInteractor = new CommunityHomePostListImpl();
    }

    //刷新话题列表内容
    public void refreshTopicPosts(String userId){
        // The cursor is reset so the request, and the result that carries its lpId, are treated as
        // a refresh.
        lastPostId = -1;
        getRefreshTopicPostList(topicId,lastPostId,userId);
    }
    //加载更多话题列表内容
    public void loadMoreTopicPosts(long lastPostId,String userId){
        // Stores the caller's cursor. Passing -1 here makes the result look like a refresh.
        this.lastPostId = lastPostId;
        getMoreTopicPostList(topicId,lastPostId,userId);
    }

    //刷新获得话题列表
    @Override
    public void getRefreshTopicPostList(int topicId, long lpId,String userId) {
        // Records the topic so that later refresh and load-more calls reuse it.
        this.topicId = topicId;
        Disposable disposable = topicPostListInteractor.getTopicPostList(topicId,lpId,pageSize,userId,this);
        disposables.add(disposable);
    }

    //加载更多话题列表
    @Override
    public void getMoreTopicPostList(int topicId, long lpId,String userId) {
        this.topicId = topicId;
        // This is the same interactor call as the refresh; only lpId tells the two apart.
        Disposable disposable = topicPostListInteractor.getTopicPostList(topicId,lpId,pageSize,userId,this);
        disposables.add(disposable);
    }

    //获取话题详情信息
    @Override
    public void getTopicDetail(int topicId) {
        this.topicId = topicId;
        Disposable disposable = topicPostListInteractor.getTopicDetail(topicId,this);
        disposables.add(disposable);
    }

    //获取话题内容列表成功
    @Override
    public void onGetTopicPostListSuccess(long lpId, List<PostItemBean> postItemBeens) {
        // Example: refreshTopicPosts sends lpId -1, so a result with lpId -1 goes to
        // getRefreshTopicPostListSuccess. loadMoreTopicPosts(840, ...) sends 840, and a result
        // with lpId 840 goes to getMoreTopicPostListSuccess.
        if(lpId == -1){
            view.getRefreshTopicPostListSuccess(postItemBeens);
        }else {
            view.getMoreTopicPostListSuccess(postItemBeens);
        }
    }

    //获取话题内容列表失败
    @Override
    public void onGetTopicPostListFailed() {
        // The view receives no message or page information on failure, and no loading indicator is
        // involved in this presenter.
        view.getDataFailed();
    }

    //获取话题详情信息成功
    @Override
    public void getTopicDetailSuccess(HomeTopicItem homeTopicItem) {
        view.getTopicDetailSuccess(homeTopicItem);
    }


    @Override
    public void initialize() {

    }
}
