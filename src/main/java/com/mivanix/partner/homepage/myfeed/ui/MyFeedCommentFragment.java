/*
 * Lists the comments on one feed, loaded page by page, and lets the user reply to a comment in
 * place. The feed id comes from the arguments, and initPresenter loads the first page. The
 * adapter's load-more hook increments pageNo and requests the next page, keyed by the last comment
 * id. Replies go through one CommonInputView: tapping reply stores replyTarget, the send callback
 * submits it, and on success the reply is added to that comment locally. Results post count events
 * on the event bus. A bus event reloads from the first page, and the registration lasts from
 * initView to onDestroy.
 */
package com.mivanix.partner.homepage.myfeed.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.eventCenter.UpdateFeedDetailCommentLikeTotalCount;
import com.mivanix.partner.bean.eventCenter.UpdateFeedDetailCommentNum;
import com.mivanix.partner.bean.homepage.FeedCommentReplySubmitRet;
import com.mivanix.partner.bean.homepage.MyFeedComment;
import com.mivanix.partner.bean.homepage.MyFeedCommentListBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.homepage.myfeed.adapter.FeedCommentAdapter;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedCommentContract;
import com.mivanix.partner.homepage.myfeed.presenter.MyFeedCommentPresenter;
import com.mivanix.partner.homepage.myfeed.widget.CommonInputView;
import com.mivanix.partner.homepage.myfeed.widget.FeedDetailCommentView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyFeedCommentFragment extends BaseUIFragment implements MyFeedCommentContract.View {

    public static final String FEED_ID_KEY = "feed_id";

    private String feedId;

    private RecyclerView recyclerView;

    /**
     * Used only to decide when paging stops. The request itself sends AppConstants.PAGE_SIZE,
     * which is the same value.
     */
    private int pageSize = AppConstants.PAGE_SIZE;

    /**
     * Only whether this equals START_PAGE matters. Requests are keyed by the last comment id, not
     * by the page number.
     */
    private int pageNo = AppConstants.START_PAGE;

    private View listEmptyView;

    private FeedCommentAdapter adapter;

    private MyFeedCommentPresenter commentPresenter;

    private CommonInputView inputView;

    /**
     * The comment most recently chosen for a reply. The send callback ignores input while this is
     * null.
     */
    private MyFeedComment replyTarget;

    public static MyFeedCommentFragment newInstance(String feedId) {

        Bundle bundle = new Bundle();
        bundle.putString(FEED_ID_KEY, feedId);
        MyFeedCommentFragment fragment = new MyFeedCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_feed_comment;
    }

    @Override
    protected void initView(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        listEmptyView = view.findViewById(R.id.list_empty_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new FeedCommentAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_comment:
                        MyFeedComment comment = MyFeedCommentFragment.this.adapter.getItem(position);
                        // Tapping a comment's body opens the reply screen for that comment, using
                        // the same "19" code that every request here uses.
                        MyFeedReplyActivity.startSimple(getActivity(), "19", feedId, comment.getCommentid());
                        break;
                }
            }
        });

        adapter.setReplyClickListener(new FeedDetailCommentView.OnReplyClickListener() {
            @Override
            public void onReplyClick(MyFeedComment comment) {

                // Logs an analytics event before the input opens.
                UmengEventUtils.logEvent(getActivity(), "YiCheDynamicDetailsClickConformButton");
                replyTarget = comment;
                // The hint and target id are set before show, so the input opens already addressed
                // to that commenter.
                inputView.setHint("回复 " + comment.getNickname() + ":");
                inputView.setTargetId(comment.getCommentid());
                inputView.show(getFragmentManager(), "");
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is raised before loading, so loadComments sees a later page and sends the
                // last comment id.
                pageNo++;
                loadComments(false);
            }
        }, recyclerView);

        // The reply listener above refers to inputView, but it only reads it on a click, after
        // this assignment.
        inputView = new CommonInputView();
        inputView.setInputCallback(new CommonInputView.InputCallback() {
            @Override
            public void onSendBtnClick(String content, View sendView, String comment_id) {
                if (replyTarget != null) {
                    submitReply(content, replyTarget);
                }
            }

            @Override
            public void onKeyboardShow(float inputHeight, float softKeyboardTop, int inputMethodViewHeight) {

            }
        });

        // The guard avoids registering twice. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    public void addComment(MyFeedComment comment) {
        // The new comment goes to the top, the list scrolls to it, and the empty view is updated
        // to hide.
        adapter.addData(0, comment);
        recyclerView.scrollToPosition(0);
        updateEmptyView();
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            feedId = getArguments().getString(FEED_ID_KEY);
        }
    }

    @Override
    protected void initPresenter() {
        commentPresenter = new MyFeedCommentPresenter();
        commentPresenter.attachView(this);
        presenter = commentPresenter;

        loadComments(true);
    }

    private void loadComments(boolean showLoading) {
        String lastId = "-1";
        // On START_PAGE the cursor is "-1". After a load-more, the cursor is the id of the last
        // comment shown, for example "305".
        if (pageNo != AppConstants.START_PAGE) {
            lastId = lastCommentId();
        }
        commentPresenter.getCommentList("19", feedId, AppConstants.PAGE_SIZE + "", lastId, showLoading);
    }

    @Override
    public void onGetCommentListSuccess(MyFeedCommentListBean listBean) {
        if (listBean != null) {
            int commentCount = listBean.getCommentnum();
            int likeNum = listBean.getLikenum();

            List<MyFeedComment> comments = listBean.getComments();
            // The first page replaces the data. Later pages are appended and end the load-more
            // indicator.
            if (pageNo == AppConstants.START_PAGE) {
                adapter.replaceData(comments);
            } else {
                adapter.addData(comments);
                adapter.loadMoreComplete();
            }

            // Paging stops when a page is empty or shorter than pageSize. If the page size were
            // 10, a page of 7 would disable load-more, while a full page of 10 keeps it on.
            if (CommonUtils.isListEmpty(comments) || comments.size() < pageSize) {
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setEnableLoadMore(true);
            }
            // The response's comment and like totals are posted on the event bus with this feed
            // id.
            EventBus.getDefault().post(new UpdateFeedDetailCommentLikeTotalCount(feedId, commentCount, likeNum));
        }
        // This runs even when listBean is null, so the empty view matches whatever the adapter
        // already holds.
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (CommonUtils.isListEmpty(adapter.getData())) {
            listEmptyView.setVisibility(View.VISIBLE);
        } else {
            listEmptyView.setVisibility(View.GONE);
        }
    }

    private void submitReply(String replyContent, MyFeedComment comment) {
        commentPresenter.submitReply("19", feedId, comment.getCommentid(), replyContent, comment);
    }

    @Override
    public void onSubmitReplySuccess(String tip, String replayContent, MyFeedComment comment, FeedCommentReplySubmitRet ret) {

        // The input is cleared first, even when no comment is passed back.
        inputView.resetInput();

        CommonUtils.showToast(tip);

        if (comment == null) {
            return;
        }

        // A comment with no replies gets a new list, which setReplycomments attaches below.
        List<MyFeedComment.ReplyComment> replyComments = comment.getReplycomments();
        if (CommonUtils.isListEmpty(replyComments)) {
            replyComments = new ArrayList<>();
        }

        // The reply is built locally from the current user's display name and the sent text, and
        // is not reloaded from the server.
        MyFeedComment.ReplyComment replyComment = new MyFeedComment.ReplyComment();
        replyComment.setRepliedusername(UserManager.getDisplayusername());
        replyComment.setReplycomment(replayContent);
        replyComment.setIsreplyroreply(0);

        replyComments.add(0, replyComment);

        // commentnum is a string, so it is parsed, incremented and stored back; "4" becomes "5".
        comment.setCommentnum(CommonUtils.safeParseInt(comment.getCommentnum()) + 1 + "");
        comment.setReplycomments(replyComments);
        adapter.notifyDataSetChanged();


        // Posts an increase of 1 in this feed's comment count.
        EventBus.getDefault().post(new UpdateFeedDetailCommentNum(feedId, 1));
    }

    /**
     * Returns "-1" when the list is empty, matching the first-page cursor. Otherwise it returns
     * the last row's comment id.
     */
    private String lastCommentId() {
        if (CommonUtils.isListEmpty(adapter.getData())) {
            return "-1";
        } else {
            String lastCommentId = adapter.getData().get(adapter.getData().size() - 1).getCommentid();
            return lastCommentId;
        }
    }

    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_REFRESH_FEED_DETAIL_COMMENT_LIST":
                // Resetting to the first page makes the reload replace the list instead of
                // appending to it.
                pageNo = AppConstants.START_PAGE;
                loadComments(true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
