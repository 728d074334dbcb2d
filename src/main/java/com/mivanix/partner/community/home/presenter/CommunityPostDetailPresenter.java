/*
 * Drives the post detail screen. Each request method shows the view's loading indicator, starts
 * the matching call on one CommunityPostDetailInteractor with this presenter as the callback, and
 * stores the returned Disposable in the inherited disposables container. The presenter implements
 * all ten interactor callback interfaces itself, so each success result comes back here, hides the
 * loading indicator and is forwarded to the view under a view-specific method name. Only the post
 * detail fetch has a dedicated failure callback in this class, and liking a post is the one
 * request that never touches the loading indicator.
 */
package com.mivanix.partner.community.home.presenter;

import com.meldelix.engine.model.community.impl.CommunityPostDetailImpl;
import com.meldelix.engine.model.community.interactor.CommunityPostDetailInteractor;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.PostOperationBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.community.home.contract.CommunityPostDetailContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommunityPostDetailPresenter extends BasePresenter2<CommunityPostDetailContract.View> implements CommunityPostDetailContract.Presenter ,
        CommunityPostDetailInteractor.CommentAddCallBack, CommunityPostDetailInteractor.DeletePostCallBack, CommunityPostDetailInteractor.FavoritePostCallBack,
        CommunityPostDetailInteractor.GetInformTypeListCallBack, CommunityPostDetailInteractor.GetPostDetailCallBack, CommunityPostDetailInteractor.GetPostOperationCallBack,
        CommunityPostDetailInteractor.InformPostReportedInfoCallBack, CommunityPostDetailInteractor.LikePostCallBack, CommunityPostDetailInteractor.RecommendPostCallBack,
        CommunityPostDetailInteractor.SetTopPostCallBack{

    /**
     * One interactor serves every request. It is created once in the constructor, so all calls go
     * through the same CommunityPostDetailImpl instance.
     */
    private CommunityPostDetailInteractor postDetailInteractor ;


    public CommunityPostDetailPresenter() {
        postDetailInteractor = new CommunityPostDetailImpl();
    }


    @Override
    public void initialize() {
    }


    //获取帖子详情
    @Override
    public void getPostDetail(String postId) {
        // Loading is shown before the request starts and is hidden in either
        // onGetPostDetailSuccess or onGetPostDetailFail, so both outcomes clear it.
        view.onLoading();
        // Passing this as the callback routes the result to the matching on...Success or on...Fail
        // method below. The Disposable is kept so the in-flight request is tracked with the
        // presenter's other subscriptions.
        Disposable disposable = postDetailInteractor.getPostDetail(postId, this);
        disposables.add(disposable);
    }

    //获取详情成功
    @Override
    public void onGetPostDetailSuccess(PostItemBean postItemBean) {
        view.hideLoading();
        view.onGetPostDetailSuccess(postItemBean);
    }

    //获取详情失败
    @Override
    public void onGetPostDetailFail(String message) {
        // The failure path mirrors success: loading is hidden first, then the message goes to the
        // view.
        view.hideLoading();
        view.onGetPostDetailFail(message);
    }

    //删除帖子
    @Override
    public void deletePost(String postId) {
        view.onLoading();
        // The result arrives in onDeleteSuccess, which passes the message on to
        // view.onDeletePostSuccess.
        Disposable disposable = postDetailInteractor.deletePost(postId,this);
        disposables.add(disposable);
    }

    //删除帖子成功
    @Override
    public void onDeleteSuccess(String message) {
        view.hideLoading();
        view.onDeletePostSuccess(message);
    }

    //发表评论
    @Override
    public void commentAdd(String postId, String content, String commentId) {
        view.onLoading();
        // All three arguments go to the interactor as given; nothing here checks for empty
        // content.
        Disposable disposable = postDetailInteractor.commentAdd(postId,content,commentId,this);
        disposables.add(disposable);
    }

    //发表评论成功
    @Override
    public void onCommentAddSuccess(String s) {
        view.hideLoading();
        view.onCommentAddSuccess(s);
    }

    //获得举报项
    @Override
    public void getInformTypeList() {
        view.onLoading();
        Disposable disposable = postDetailInteractor.getInformTypeList(this);
        disposables.add(disposable);
    }

    //获得举报类型成功
    @Override
    public void onGetInformTypeListSuccess(List<IdNameBean> idNameBeens) {
        view.hideLoading();
        view.onGetInformTypeListSuccess(idNameBeens);
    }

    //举报帖子
    @Override
    public void informPostReported(String postId, String informTypeId, String informTypeName, String content) {
        view.onLoading();
        // Both the type id and its display name are forwarded along with the free-text content.
        // Success comes back through onInformPostReportedInfoSuccess.
        Disposable disposable = postDetailInteractor.informPostReported(postId,informTypeId,informTypeName,content,this);
        disposables.add(disposable);
    }

    //举报成功
    @Override
    public void onInformPostReportedInfoSuccess(String s) {
        view.hideLoading();
        view.onInformPostReportedSuccess(s);
    }

    //收藏帖子
    @Override
    public void favoritePost(String postId, int uFavType, String postTitle) {
        view.onLoading();
        // onFavoritePostSuccess receives a uFavType from the interactor and hands it on to the
        // view together with the message.
        Disposable disposable = postDetailInteractor.favoritePost(postId,uFavType,postTitle,this);
        disposables.add(disposable);
    }

    //收藏成功
    @Override
    public void onFavoritePostSuccess(int uFavType, String message) {
        view.hideLoading();
        view.onFavoritePostSuccess(uFavType, message);
    }

    //置顶帖子
    @Override
    public void setTopPost(String postId) {
        view.onLoading();
        // Set-top and recommend both take only the post id and report a message string on success.
        Disposable disposable = postDetailInteractor.setTopPost(postId,this);
        disposables.add(disposable);
    }

    //置顶帖子成功
    @Override
    public void onSetTopSuccess(String message) {
        view.hideLoading();
        view.onSetTopPostSuccess(message);
    }

    //推荐帖子
    @Override
    public void recommendPost(String postId) {
        view.onLoading();
        Disposable disposable = postDetailInteractor.recommendPost(postId,this);
        disposables.add(disposable);
    }

    //推荐帖子成功
    @Override
    public void onRecommendSuccess(String s) {
        view.hideLoading();
        view.onRecommendPostSuccess(s);
    }

    //获得帖子操作信息
    @Override
    public void getPostOperation(String postId) {
        view.onLoading();
        // The PostOperationBean result is passed to the view unchanged.
        Disposable disposable = postDetailInteractor.getPostOperation(postId,this);
        disposables.add(disposable);
    }

    //获得帖子操作信息成功
    @Override
    public void onGetPostOperationSuccess(PostOperationBean postOperationBean) {
        view.hideLoading();
        view.onGetPostOperationSuccess(postOperationBean);
    }

    //帖子点赞
    @Override
    public void likePost(String postId, String userId) {
        // Unlike every other request here, no loading indicator is shown, and onLikePostSuccess
        // likewise does not hide one.
        Disposable disposable = postDetailInteractor.likePost(postId,userId,this);
        disposables.add(disposable);
    }

    //点赞成功
    @Override
    public void onLikePostSuccess(String s) {
        view.onLikePostSuccess(s);
    }
}
