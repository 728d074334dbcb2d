/*
 * Shows one post's comments in a paged list and lets the user like, reply to, delete or report
 * each comment through a PostCommentPresenter, whose callbacks write results back into the shared
 * mData list. Each page request sends a cursor from getLastCommentId, and loadMode picks the
 * direction: an optional header pages toward older comments and the adapter's load-more pages
 * toward newer ones. A menu action records its row index in replyPosition, deletePosition or
 * reportPosition so that the matching presenter callback can find that comment later. Users picked
 * for an @-mention in another activity are kept in mentionedUsers and sent with a reply as a
 * comma-joined id list.
 */
package com.mivanix.partner.community.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.bobomee.android.mentions.edit.listener.MentionDeleteTagListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostComment;
import com.mivanix.partner.bean.eventCenter.UpdatePostDetailCommentCount;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.mentions.user.CallUser;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.community.home.adapter.CommunityPostCommentAdapter;
import com.mivanix.partner.community.home.contract.PostCommentContract;
import com.mivanix.partner.community.home.presenter.PostCommentPresenter;
import com.mivanix.partner.community.home.view.ReplyView;
import com.mivanix.partner.community.message.ui.CommunityCallUserActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CommunityPostCommentFragment extends BaseUIFragment implements PostCommentContract.View {

    public static final String POST_ID_KEY = "post_id";
    public static final String COMMENT_ID_KEY = "comment_id";
    /**
     * Load direction passed to the presenter: MODE_PREVIOUS pages before the first loaded comment
     * and MODE_NEXT pages after the last one.
     */
    public static final int MODE_PREVIOUS = 1;
    public static final int MODE_NEXT = 2;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.list_empty_view)
    View listEmptyView;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    /**
     * Tap target for loading earlier comments; it is null once removed, and removeLoadMoreHeader
     * relies on that.
     */
    private View headerView;

    /**
     * Handed to the adapter in initView and edited in place, followed by a notify call, by every
     * load, delete and reply callback.
     */
    private List<PostComment> mData = new ArrayList<>();
    private CommunityPostCommentAdapter commentAdapter;
    private PostCommentPresenter presenter;
    private ReplyView replyView;
    private String postId;
    private String commentId; // 进入页面首先需要查看的评论id, -1时候则直接跳到显示新评论
    /**
     * Read both by getLastCommentId and by onGetCommentListSuccess, so it must be set before each
     * request and stay unchanged until that response arrives.
     */
    private int loadMode = MODE_NEXT;
    private int pageSize = AppConstants.PAGE_SIZE;
    /**
     * Row indices into mData, recorded when a menu action starts and read by its presenter
     * callback; -1 means no action is pending.
     */
    private int replyPosition = -1;
    private int deletePosition = -1;
    private int reportPosition = -1;
    /**
     * Drives the delayed reopening of the reply dialog; onDestroy cancels both the timer and its
     * task.
     */
    private Timer mTimer;
    private TimerTask refreshTask;
    public static final int REQUEST_CALL_USER = 10002;
    public static final String EXTRA_CALL_USER_KEY = "EXTRA_CALL_USER";
    /**
     * Filled from the picker result and pruned when a tag is deleted from the reply text;
     * getMentionIds joins the ids.
     */
    private List<CallUser> mentionedUsers = new ArrayList<>();

    /**
     * A null or empty commentId is later turned into "-1" by initData.
     */
    public static CommunityPostCommentFragment newInstance(String postId, String commentId) {
        Bundle args = new Bundle();
        args.putString(POST_ID_KEY, postId);
        args.putString(COMMENT_ID_KEY, commentId);

        CommunityPostCommentFragment fragment = new CommunityPostCommentFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initView(View view) {
        // init comment list
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        commentAdapter = new CommunityPostCommentAdapter(getActivity());
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.setNewData(mData);
        commentAdapter.setClickListener(new CommunityPostCommentAdapter.OnItemHandleClickListener() {
            @Override
            public void onItemClick(PostComment item) {
                showCommentMenu(item);
                UmengEventUtils.logUmengEvent(getActivity(), "YiChe-Community_PostDetailedPostList_ClickCommentContentButton");
            }

            @Override
            public void onLikeClick(PostComment likeItem) {
                // The like type is turned into a string by concatenating it with an empty string.
                presenter.doCommentLike(likeItem.getLikeType() + "", likeItem.getPostID(), likeItem.getComID());
                UmengEventUtils.logUmengEvent(getActivity(), "YiChe-Community_PostDetailedPostList_ClickFabulousButton");
            }

            @Override
            public void onReplyClick(PostComment replyItem) {
                Intent intent = new Intent(getActivity(), CommunityReplyActivity.class);
                intent.putExtra(COMMENT_ID_KEY, replyItem.getComID());
                startActivity(intent);
                UmengEventUtils.logUmengEvent(getActivity(), "YiChe-Community_PostDetailedPostList_ClickAllReplyDetailsButton");
            }
        });
        // Scrolling to the bottom always pages forward, using the last loaded comment's id as the
        // cursor.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMode = MODE_NEXT;
                loadComments(getLastCommentId());
            }
        }, recyclerView);

        // A real starting comment implies that earlier comments may exist above it, so the
        // tap-to-load header is added; commentId must already be set by initData, or equals would
        // throw.
        if (!commentId.equals("-1")) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_community_load_more_header, null, false);
            commentAdapter.addHeaderView(headerView);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pages backward from the first loaded comment, or from commentId minus one if
                    // nothing is loaded yet.
                    loadMode = MODE_PREVIOUS;
                    loadComments(getLastCommentId());
                }
            });
        } else {
            removeLoadMoreHeader();
        }

        tvEmptyTips.setText("快去发表评论吧");
        initReplyView();
    }

    private void initReplyView() {
        replyView = new ReplyView();
        replyView.setCallback(new ReplyView.Callback() {
            @Override
            public void onSendBtnClick(String content, View view, String mentionIds) {
                // Sends only when a reply target was chosen from the menu and its row still
                // exists; the mention ids come from mentionedUsers through getMentionIds, not from
                // the callback parameter.
                if (replyPosition != -1 && replyPosition < mData.size()) {
                    String mentionIds_ = getMentionIds();
                    PostComment replyComment = mData.get(replyPosition);
                    presenter.replyAdd(postId, replyComment.getComID(),
                            content, "", mentionIds_);
                    // Cleared as soon as the request is made, so the next reply starts with no
                    // mentions.
                    mentionedUsers.clear();
                }
            }

            @Override
            public void onKeyboardShow(float scrollY, float innerScrollY, int headerHeight) {

            }
        });

        replyView.setOnAtClickListener(new ReplyView.OnAtClickListener() {
            @Override
            public void onAtClick() {
                // The dialog is dismissed while the picker is open; onActivityResult reopens it.
                Intent intent = new Intent(getActivity(), CommunityCallUserActivity.class);
                startActivityForResult(intent, REQUEST_CALL_USER);
                replyView.dismiss();
            }
        });

        replyView.setMentionDeleteTagListener(new MentionDeleteTagListener() {
            @Override
            public void deleteTag(String text) {
                if (text.trim().startsWith("@")) {
                    // Walks from the end so that removing an entry doesn't shift entries not yet
                    // visited; every user whose "@" plus display name matches the deleted tag is
                    // dropped, so two users both shown as "Ann" are both removed.
                    for (int i = mentionedUsers.size() - 1; i >= 0; i--) {
                        if (text.trim().equals("@" + mentionedUsers.get(i).getDisplayName()))
                            mentionedUsers.remove(i);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            postId = getArguments().getString(POST_ID_KEY);
            commentId = getArguments().getString(COMMENT_ID_KEY);
            // Normalising to "-1" lets the other code compare plain strings; if there are no
            // arguments at all, commentId stays null.
            if (CommonUtils.isEmpty(commentId)) {
                commentId = "-1";
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_post_comment;
    }

    @Override
    protected void initPresenter() {
        presenter = new PostCommentPresenter();
        presenter.attachView(this);
        // The base class keeps its own reference to the same presenter.
        super.presenter = presenter;
    }

    /**
     * Re-enables load-more in case an earlier short or empty page turned it off.
     */
    private void onRefresh(String commentId) {
        loadMode = MODE_NEXT;
        commentAdapter.setEnableLoadMore(true);
        loadComments(commentId);
    }

    private void loadComments(String commentId) {
        presenter.getCommentList(postId, commentId, loadMode, pageSize);
    }

    /**
     * Clears the list and reloads forward from the fragment's starting comment; a count of zero or
     * less also drops the earlier-comments header.
     */
    public void onCommentCountChanged(int count) {
        if (count <= 0) {
            removeLoadMoreHeader();
        }
        mData.clear();
        commentAdapter.notifyDataSetChanged();
        onRefresh(commentId);
    }

    /**
     * The "-1" cursor makes onGetCommentListSuccess replace the whole list and scroll to the top.
     */
    public void reloadComments() {
        removeLoadMoreHeader();
        onRefresh("-1");
    }

    @Override
    public void onGetCommentListSuccess(String commentId, List<PostComment> list) {
        // An empty page ends paging: a backward page also drops the header, and load-more is
        // turned off in either direction.
        if (CommonUtils.isListEmpty(list)) {
            if (loadMode == MODE_PREVIOUS) {
                removeLoadMoreHeader();
            }
            commentAdapter.setEnableLoadMore(false);
        } else {
            if (loadMode == MODE_PREVIOUS) {
                mData.addAll(0, list);
                // Insert positions are offset by the header count, so with one header five
                // prepended comments occupy adapter rows 1 to 5.
                commentAdapter.notifyItemRangeInserted(commentAdapter.getHeaderLayoutCount(), list.size());
                // A pending delete index moves down by the number of rows prepended, e.g. 2
                // becomes 12 after 10 comments are inserted above it.
                if (deletePosition != -1) {
                    deletePosition += list.size();
                }
                // A short page means no earlier comments remain, e.g. 7 received with a page size
                // of 20.
                if (list.size() < pageSize) {
                    removeLoadMoreHeader();
                }
            } else {
            /*新请求数据时，清掉所有旧的评论数据，*/
                if (commentId.equals("-1")) {
                /*移除上拉按钮和跳转到最顶部*/
                    removeLoadMoreHeader();
                    mData.clear();
                    mData.addAll(list);
                    commentAdapter.replaceData(mData);
                    recyclerView.smoothScrollToPosition(0);
                } else {
                    // A forward page from a real cursor is appended after the comments already
                    // loaded.
                    mData.addAll(list);
                    commentAdapter.notifyDataSetChanged();
                }

                commentAdapter.loadMoreComplete();
                // A full page suggests more comments may follow; a short one ends load-more.
                if (list.size() < pageSize) {
                    commentAdapter.setEnableLoadMore(false);
                } else {
                    commentAdapter.setEnableLoadMore(true);
                }
            }
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Checks the adapter's data rather than mData.
        if (CommonUtils.isListEmpty(commentAdapter.getData())) {
            listEmptyView.setVisibility(View.VISIBLE);
        } else {
            listEmptyView.setVisibility(View.GONE);
        }
    }

    private void removeLoadMoreHeader() {
        // After the first removal headerView is null, so repeated calls do nothing.
        if (headerView == null) {
            return;
        }
        commentAdapter.removeHeaderView(headerView);
        headerView = null;
    }

    private void showCommentMenu(final PostComment comment) {
        // Captured when the menu opens and reused by whichever action is chosen; it is -1 if the
        // comment is not in mData.
        final int position = mData.indexOf(comment);
        // The option list is built from the comment author's account id.
        BusinessFun.showIdNameListDialog(getContext(), BusinessFun.getCommentOptions(comment.getDasAccount().getDasAccountID() + ""), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position_, long id) {
                IdNameBean menuItem = (IdNameBean) parent.getItemAtPosition(position_);
                // Option ids map to actions: "3" deletes, "1" replies and "2" reports.
                switch (menuItem.getId()) {
                    case "3":
                        presenter.commentDelete(comment.getPostID(), comment.getComID());
                        // The row is removed only when onCommentDeleteSuccess runs, using this
                        // index.
                        deletePosition = position;
                        break;
                    case "1":
                        String nickName = comment.getDasAccount().getName();
                        // The hint names the comment's author, and the target id tells the dialog
                        // which comment is being answered.
                        replyView.show(getFragmentManager(), "");
                        replyView.setTargetId(comment.getComID());
                        replyView.setHint(getString(R.string.hint_post_comment_reply, nickName));
                        replyPosition = position;
                        UmengEventUtils.logAppEvent("YiChe-Community_PostDetailedPostList_ClickAllReplyButton");
                        break;
                    case "2":
                        // Reporting takes two steps: fetch the reasons first, then
                        // onGetInformTypeListSuccess shows them and reports the row at
                        // reportPosition.
                        presenter.getInformTypeList();
                        reportPosition = position;
                        UmengEventUtils.logAppEvent("YiChe-Community_PostReportDetailedMore_ClickReportButton");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onInformPostReportedSuccess(String response) {
        CommonUtils.showToast(response);
    }

    @Override
    public void onGetInformTypeListSuccess(final List<IdNameBean> list) {
        // With no reasons, no dialog is shown.
        if (CommonUtils.isListEmpty(list)) {
            return;
        }
        BusinessFun.showIdNameListDialog(getActivity(), list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position_, long id) {
                // The chosen reason is read from the list by position, and the comment from mData
                // at the index saved when the menu was opened.
                IdNameBean reason = list.get(position_);
                presenter.informPostReported("0", reason.getId(), reason.getName(),
                        mData.get(reportPosition).getComID());
            }
        });
    }

    @Override
    public void onCommentDeleteSuccess(String response) {
        CommonUtils.showToast(response);
        // The local row is removed only when a delete is pending; the index is then reset, and a
        // count change of -1 is posted so listeners for this post can update its comment total.
        if (deletePosition != -1) {
            mData.remove(deletePosition);
            commentAdapter.notifyDataSetChanged();
            deletePosition = -1;
            updateEmptyView();
            EventBus.getDefault().post(new UpdatePostDetailCommentCount(postId, -1));
        }
    }

    @Override
    public void onDoCommentLikeSuccess(String response) {

    }

    @Override
    public void onReplyAddSuccess(String response, PostComment replyComment) {
        CommonUtils.showToast(response);
        // Only the replied-to row's last-reply text is updated, at the index saved when the reply
        // started.
        if (null != replyComment) {
            mData.get(replyPosition).setLastReplyContent(replyComment.getLastReplyContent());
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the paging cursor: with an empty list, a backward load uses the starting comment id
     * minus one (e.g. "105" gives "104") and a forward load uses "-1"; otherwise it uses the first
     * comment's id when going backward and the last comment's id when going forward.
     */
    private String getLastCommentId() {
        if (CommonUtils.isListEmpty(mData)) {
            if (loadMode == MODE_PREVIOUS) {
                return String.valueOf(CommonUtils.safeParseInt(commentId) - 1);
            }

            return "-1";
        } else {
            if (loadMode == MODE_PREVIOUS) {
                return mData.get(0).getComID();
            }

            return mData.get(mData.size() - 1).getComID();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked user is tracked and inserted as a tag; the dialog is reopened on any OK result,
        // even when no user came back.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CALL_USER) {
            if (data != null && data.getExtras() != null) {
                CallUser callUser = (CallUser) data.getSerializableExtra(EXTRA_CALL_USER_KEY);
                mentionedUsers.add(callUser);
                replyView.addCallUser(callUser);
            }
            scheduleShowReplyDialog();
        }
    }

    private void scheduleShowReplyDialog() {
        // Cancelling the earlier timer leaves at most one reopen pending.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the dialog is shown on the
                // UI thread after a 200 ms delay.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        replyView.show(getFragmentManager(), "");
                    }
                });
            }
        };
        mTimer.schedule(refreshTask, 200);
    }

    public String getMentionIds() {
        // Each id is followed by a comma, and the last comma is cut off: ids 12 and 34 give
        // "12,34", one id 5 gives "5", and no users give "".
        StringBuffer mentionIds = new StringBuffer();
        for (int i = 0; i < mentionedUsers.size(); i++) {
            mentionIds.append(mentionedUsers.get(i).getElementId());
            mentionIds.append(",");
        }

        return mentionIds.toString().length() > 1
                ? mentionIds.toString().substring(0, mentionIds.length() - 1) : "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps a pending reopen from touching the dialog after the
        // fragment is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }
}
