/*
 * Drives a post's comment list by combining three interactors: PostCommentImpl for listing, liking
 * and deleting comments, CommunityReplyImpl for adding a reply, and CommunityPostDetailImpl for
 * report types and reporting. Each request passes this presenter as its callback and stores the
 * Disposable in the inherited disposables container. Requests that show loading hide it in their
 * success callback, and the comment like shows none.
 */
package com.mivanix.partner.community.home.presenter;

import com.meldelix.engine.model.community.impl.CommunityPostDetailImpl;
import com.meldelix.engine.model.community.impl.CommunityReplyImpl;
import com.meldelix.engine.model.community.impl.PostCommentImpl;
import com.meldelix.engine.model.community.interactor.CommunityPostDetailInteractor;
import com.meldelix.engine.model.community.interactor.CommunityReplyInteractor;
import com.meldelix.engine.model.community.interactor.PostCommentInteractor;
import com.mivanix.partner.bean.community.PostComment;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.community.home.contract.PostCommentContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PostCommentPresenter extends BasePresenter2<PostCommentContract.View> implements PostCommentContract.Presenter
, PostCommentInteractor.CommentDeleteCallBack, PostCommentInteractor.DoCommentLikeCallBack, PostCommentInteractor.GetCommentListCallBack, CommunityReplyInteractor.ReplyAddCallBack, CommunityPostDetailInteractor.GetInformTypeListCallBack, CommunityPostDetailInteractor.InformPostReportedInfoCallBack {

    /**
     * Used for the comment list, comment likes and comment deletion.
     */
    private PostCommentInteractor commentInteractor;
    /**
     * Used only to add a reply from this screen.
     */
    private CommunityReplyInteractor replyInteractor;
    /**
     * Used only for report types and reporting.
     */
    private CommunityPostDetailInteractor postDetailInteractor;


    public PostCommentPresenter() {
        commentInteractor = new PostCommentImpl();
        replyInteractor = new CommunityReplyImpl();
        postDetailInteractor  = new CommunityPostDetailImpl();
    }

    @Override
    public void initialize() {
    }

    //获得评论列表
    @Override
    public void getCommentList(String postId, String userId, int index, int pageSize) {
        view.onLoading();
        // index and pageSize select the page, and userId goes along with postId. On success the
        // view receives a message and the page's comments.
        Disposable disposable = commentInteractor.getCommentList(postId,userId,index,pageSize,this);
        disposables.add(disposable);
    }

    //获得评论列表成功
    @Override
    public void onGetCommentListSuccess(String message, List<PostComment> postComments) {
        view.hideLoading();
        view.onGetCommentListSuccess(message,postComments);
    }

    //评论点赞
    @Override
    public void doCommentLike(String commentId, String userId,String likeType) {
        // No loading indicator is shown; the view hears back only on success.
        Disposable disposable = commentInteractor.doCommentLike(commentId,userId,likeType,this);
        disposables.add(disposable);
    }

    //评论点赞成功
    @Override
    public void onDoCommentLikeSuccess(String message) {
        view.onDoCommentLikeSuccess(message);
    }

    //删除评论
    @Override
    public void commentDelete(String commentId, String userId) {
        view.onLoading();
        // commentId and userId go to the interactor, and success reports only a message.
        Disposable disposable = commentInteractor.commentDelete(commentId,userId,this);
        disposables.add(disposable);
    }

    //删除评论成功
    @Override
    public void onCommentDeleteSuccess(String message) {
        view.hideLoading();
        view.onCommentDeleteSuccess(message);
    }

    //新增回复
    @Override
    public void replyAdd(String commentId, String replyId, String content, String publicId, String publicType) {
        view.onLoading();
        // Replies are added through the reply interactor directly. On success the view gets a
        // replyId and the new PostComment.
        Disposable disposable = replyInteractor.replyAdd(commentId,replyId,content,publicId,publicType,this);
        disposables.add(disposable);
    }

    //新增回复成功
    @Override
    public void onReplyAddSuccess(String replyId, PostComment postComment) {
        view.hideLoading();
        view.onReplyAddSuccess(replyId,postComment);
    }

    //获得举报类型列表
    @Override
    public void getInformTypeList() {
        view.onLoading();
        // Report types and reporting use the post-detail interactor, as the post detail and reply
        // screens do.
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
        // The report is sent by post id with the chosen type id, its name and free text.
        Disposable disposable = postDetailInteractor.informPostReported(postId,informTypeId,informTypeName,content,this);
        disposables.add(disposable);
    }

    //举报帖子成功
    @Override
    public void onInformPostReportedInfoSuccess(String message) {
        view.hideLoading();
        view.onInformPostReportedSuccess(message);
    }

}
