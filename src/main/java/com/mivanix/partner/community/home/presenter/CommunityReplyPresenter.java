/*
 * Drives the comment-reply screen by combining three interactors. CommunityReplyImpl handles
 * comment detail, the reply list, reply likes, and adding and deleting replies;
 * CommunityPostDetailImpl handles report types and reporting; PostCommentImpl handles liking the
 * comment. Each request passes this presenter as the callback, since it implements all eight
 * callback interfaces, and stores the returned Disposable in the inherited disposables container.
 * Requests that show the loading indicator hide it again in their success callback, and comment
 * detail also hides it on failure. The two like requests never touch the indicator.
 */
package com.mivanix.partner.community.home.presenter;

import com.meldelix.engine.model.community.impl.CommunityPostDetailImpl;
import com.meldelix.engine.model.community.impl.CommunityReplyImpl;
import com.meldelix.engine.model.community.impl.PostCommentImpl;
import com.meldelix.engine.model.community.interactor.CommunityPostDetailInteractor;
import com.meldelix.engine.model.community.interactor.CommunityReplyInteractor;
import com.meldelix.engine.model.community.interactor.PostCommentInteractor;
import com.mivanix.partner.bean.community.PostComment;
import com.mivanix.partner.bean.community.PostReplyListBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.community.home.contract.CommunityReplyContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommunityReplyPresenter extends BasePresenter2<CommunityReplyContract.View> implements CommunityReplyContract.Presenter, CommunityPostDetailInteractor.GetInformTypeListCallBack,
        CommunityPostDetailInteractor.InformPostReportedInfoCallBack, CommunityReplyInteractor.CommentDetailCallBack, CommunityReplyInteractor.DoReplyLikeCallBack, PostCommentInteractor.DoCommentLikeCallBack,
        CommunityReplyInteractor.GetReplyListCallBack, CommunityReplyInteractor.ReplyAddCallBack, CommunityReplyInteractor.ReplyDeleteCallBack {

    /**
     * Handles comment detail, reply paging, reply likes, and adding and deleting replies.
     */
    private CommunityReplyInteractor replyInteractor;
    /**
     * Reused only for the report-type list and for reporting.
     */
    private CommunityPostDetailInteractor postDetailInteractor;
    /**
     * Used only for liking the comment.
     */
    private PostCommentInteractor commentInteractor;

    public CommunityReplyPresenter() {
        replyInteractor = new CommunityReplyImpl();
        postDetailInteractor = new CommunityPostDetailImpl();
        commentInteractor = new PostCommentImpl();
    }

    @Override
    public void initialize() {
    }

    //获得评论详情
    @Override
    public void commentDetail(String commentId) {
        // Loading is cleared in either onCommentDetailSuccess or onCommentDetailFail.
        view.onLoading();
        Disposable disposable = replyInteractor.commentDetail(commentId,this);
        disposables.add(disposable);
    }

    //获得评论详情成功
    @Override
    public void onCommentDetailSuccess(PostComment postComment) {
        view.hideLoading();
        view.onCommentDetailSuccess(postComment);
    }

    //获得评论详情失败
    @Override
    public void onCommentDetailFail(String message) {
        view.hideLoading();
        view.onCommentDetailFail(message);
    }

    //获得回复列表
    @Override
    public void getReplyList(String commentId, String replyId, int index, int pageSize) {
        view.onLoading();
        // index and pageSize select the page, and replyId is sent too. The success callback
        // receives a replyId, which is handed to the view together with the page.
        Disposable disposable = replyInteractor.getReplyList(commentId,replyId,index,pageSize,this);
        disposables.add(disposable);
    }

    //获得回复列表成功
    @Override
    public void onGetReplyListSuccess(String replyId, PostReplyListBean postReplyListBean) {
        view.hideLoading();
        view.onGetReplyListSuccess(replyId,postReplyListBean);
    }

    //回复点赞
    @Override
    public void doReplyLike(String replyId, String likeType, String commentId, String postId) {
        // No loading indicator is shown for likes. likeType is passed as given, together with the
        // comment and post ids.
        Disposable disposable = replyInteractor.doReplyLike(replyId,likeType,commentId,postId,this);
        disposables.add(disposable);
    }

    //回复点赞成功
    @Override
    public void onDoReplyLikeSuccess(String s) {
        view.onDoReplyLikeSuccess(s);
    }

    //发表回复
    @Override
    public void replyAdd(String commentId, String replyId, String content, String publicId, String publicType) {
        view.onLoading();
        // publicId and publicType are forwarded unchanged. On success the view gets a commentId
        // and the new PostComment.
        Disposable disposable = replyInteractor.replyAdd(commentId,replyId,content,publicId,publicType,this);
        disposables.add(disposable);
    }

    //发表回复成功
    @Override
    public void onReplyAddSuccess(String commentId, PostComment postComment) {
        view.hideLoading();
        view.onReplyAddSuccess(commentId,postComment);
    }

    //删除回复
    @Override
    public void replyDelete(String commentId, String replyId, String subReplyId) {
        view.onLoading();
        // All three ids go to the interactor, and success reports only a message.
        Disposable disposable = replyInteractor.replyDelete(commentId,replyId,subReplyId,this);
        disposables.add(disposable);
    }

    //删除回复成功
    @Override
    public void onReplyDeleteSuccess(String message) {
        view.hideLoading();
        view.onReplyDeleteSuccess(message);
    }

    //获得举报类型列表
    @Override
    public void getInformTypeList() {
        view.onLoading();
        // Report types come from the post-detail interactor, the same call the post detail screen
        // makes.
        Disposable disposable = postDetailInteractor.getInformTypeList(this);
        disposables.add(disposable);
    }

    //获得举报类型列表成功
    @Override
    public void onGetInformTypeListSuccess(List<IdNameBean> postReportTypeBeen) {
        view.hideLoading();
        view.onGetInformTypeListSuccess(postReportTypeBeen);
    }

    //举报帖子
    @Override
    public void informPostReported(String postId, String informTypeId, String informTypeName, String content) {
        view.onLoading();
        // Reporting goes through the post-detail interactor with the chosen type id, its name and
        // free text.
        Disposable disposable = postDetailInteractor.informPostReported(postId,informTypeId,informTypeName,content,this);
        disposables.add(disposable);
    }

    //举报帖子成功
    @Override
    public void onInformPostReportedInfoSuccess(String message) {
        view.hideLoading();
        view.onInformPostReportedSuccess(message);
    }

    //评论点赞
    @Override
    public void doCommentLike(String commentId, String postId, String likeType) {
        // This like goes through PostCommentImpl rather than the reply interactor, and like
        // doReplyLike it shows no loading indicator.
        Disposable disposable = commentInteractor.doCommentLike(commentId,postId,likeType,this);
        disposables.add(disposable);
    }

    //评论点赞成功
    @Override
    public void onDoCommentLikeSuccess(String message) {
        view.onDoCommentLikeSuccess(message);
    }
}
