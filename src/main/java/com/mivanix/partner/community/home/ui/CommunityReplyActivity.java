/*
 * Shows one comment of a post with its paged list of replies, and lets the user reply to the
 * comment or to a reply, like the comment or a reply, report or delete a reply, and mention users.
 * initView reads the comment id, the starting reply id and the from-message flag from the intent,
 * then wires the list, the reply input and the tag click handling. initEvents creates the
 * presenter, which requests the comment detail and the first reply page and answers through the
 * contract callbacks. Replies live in mData, the same list the adapter was given, and each page
 * request reads loadType again when its result arrives. Positions picked in the reply menu are
 * kept in fields until the matching server callback comes back.
 */
package com.mivanix.partner.community.home.ui;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bobomee.android.mentions.edit.listener.MentionDeleteTagListener;
import com.bobomee.android.mentions.text.MentionTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostComment;
import com.mivanix.partner.bean.community.PostReply;
import com.mivanix.partner.bean.community.PostReplyListBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.mentions.user.CallUser;
import com.mivanix.partner.common.tools.widget.mentions.text.TagClickListener;
import com.mivanix.partner.common.tools.widget.mentions.text.parser.SimpleParserConverter;
import com.mivanix.partner.common.tools.widget.mentions.text.MentionTag;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.community.common.CommunityCache;
import com.mivanix.partner.community.home.adapter.CommunityReplyAdapter;
import com.mivanix.partner.community.home.contract.CommunityReplyContract;
import com.mivanix.partner.community.home.presenter.CommunityReplyPresenter;
import com.mivanix.partner.community.home.view.CommunityPostUserView;
import com.mivanix.partner.community.home.view.ReplyView;
import com.mivanix.partner.community.message.ui.CommunityCallUserActivity;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.CommunityReplyTranslate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 文件描述：评论
 * <p>
 */
@IntentSchemeTag(tagClass = CommunityReplyTranslate.class)
public class CommunityReplyActivity extends BaseUIActivity implements CommunityReplyContract.View {
    /**
     * Reply input types. The type given to ReplyView.show is handed back in onSendBtnClick and
     * decides whether the text goes to the comment itself or to the reply at replyPosition.
     */
    private static final String REPLY_TYPE_COMMENT = "reply_comment";
    private static final String REPLY_TYPE_REPLY = "reply_reply";
    public static final String EXTRA_COMMENT_ID = "comment_id";
    public static final String EXTRA_REPLY_ID = "reply_id";
    public static final String EXTRA_FROM_MSG = "from_msg";
    /**
     * Paging directions for getReplyList. LOAD_HEAD fetches replies before the first loaded one
     * and is triggered by the header view. LOAD_TAIL fetches replies after the last loaded one, or
     * a fresh first page when the cursor is "-1".
     */
    public static final int LOAD_HEAD = 1;
    public static final int LOAD_TAIL = 2;
    /**
     * Request code for the mention picker, whose result carries a CallUser under
     * EXTRA_CALL_USER_KEY.
     */
    public static final int REQUEST_CALL_USER = 10003;
    public static final String EXTRA_CALL_USER_KEY = "EXTRA_CALL_USER";
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.userview)
    CommunityPostUserView userview;
    @BindView(R.id.tv_content)
    MentionTextView tvContent;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.tv_reply_count)
    TextView tvReplyCount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @OnClick({R.id.tv_add_reply})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_reply:
                replyView.setHint(getString(R.string.hint_post_comment_reply, comment.getDasAccount().getName()));
                if (!replyView.getReplyType().equals(REPLY_TYPE_COMMENT)) {
                    callUsers.clear();
                }
                replyView.show(getSupportFragmentManager(), REPLY_TYPE_COMMENT);
                replyView.setTargetId(commentId);
                UmengEventUtils.logAppEvent("YiChe-Community_ReplyAll_ClickReplyButtion");
                break;
            default:
        }
    }
    @BindView(R.id.tv_add_reply)
    TextView tvAddReply;
    @BindView(R.id.layout_handle)
    View layoutHandle;
    @BindView(R.id.layout_top)
    View layoutTop;
    @BindView(R.id.list_empty_view)
    View listEmptyView;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    private CommunityReplyPresenter replyPresenter;
    private CommunityReplyAdapter adapter;
    private View headerView;
    /**
     * This is the list instance handed to the adapter, so prepends and removals change the
     * adapter's data directly and are followed by explicit notify calls.
     */
    private List<PostReply> mData = new ArrayList<>();
    private ReplyView replyView;
    private String commentId;
    private boolean fromMsg = false;
    private String replyId;
    private PostComment comment;
    /**
     * A page shorter than this ends paging in the direction it was loaded.
     */
    private int pageSize = AppConstants.PAGE_SIZE;
    private int loadType = LOAD_TAIL;
    /**
     * Cached map keyed by comment id. A key being present counts as liked even when the server's
     * likeType says otherwise.
     */
    private Map likedComments;
    /**
     * Indexes into mData, or -1 when nothing is pending.
     */
    private int replyPosition = -1;
    private int deletePosition = -1;
    private int reportPosition = -1;
    /**
     * Server total for the comment's replies, lowered locally by one on each delete.
     */
    private int replyTotal = 0;
    /**
     * Users mentioned in the current input, sent as joined ids by getCallUserIds.
     */
    private List<CallUser> callUsers = new ArrayList<>();
    /**
     * Used to reopen the reply input shortly after returning from the mention picker.
     */
    private Timer mTimer;
    private TimerTask replyPollTask;
    private SimpleParserConverter tagConverter;
    /**
     * 初始化布局控件
     */
    @Override
    protected void initView() {
        setTitleName("回复");
        commentId = IntentUtils.getStringExtra(getIntent(), EXTRA_COMMENT_ID, "");
        // "-1" means no starting reply, so the first page loads from the beginning. Any other id
        // opens the list at that reply and adds a header for loading earlier ones.
        replyId = IntentUtils.getStringExtra(getIntent(), EXTRA_REPLY_ID, "-1");
        fromMsg = IntentUtils.getBooleanExtra(getIntent(), EXTRA_FROM_MSG, false);
        initRecyclerView();
        initReplyView();
        tvLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtils.logUmengEvent(CommunityReplyActivity.this, "YiChe-Community_ReplyAll_ClickFabulousButtion");
                toggleCommentLike();
            }
        });
        likedComments = CommunityCache.getInstance().getCommentLikeMap();
        tvEmptyTips.setText("快去回复吧");
        // Mention tags of type "user" or "at" open that user's profile. An "at" tag with an empty
        // id falls back to "0".
        tagConverter = new SimpleParserConverter(new TagClickListener() {
            @Override
            public void onClickTag(MentionTag mentionTag, View view) {
                if (mentionTag != null) {
                    if (mentionTag.getType().equals("user")) {
                        CommunityMineActivity.callActivity(CommunityReplyActivity.this.activity, mentionTag.getId() + "");
                    }
                    if (mentionTag.getType().equals("at")) {
                        int id = Integer.parseInt(CommonUtils.isEmpty(mentionTag.getId()) ? "0" : mentionTag.getId());
                        CommunityMineActivity.callActivity(CommunityReplyActivity.this.activity, id + "");
                    }
                }
            }
        });
        // Without LinkMovementMethod the clickable spans in the comment text would not receive
        // taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setParserConverter(tagConverter);
    }
    /**
     * Depends on replyId already being read from the intent, since replyId decides whether the
     * header is added.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommunityReplyAdapter(this);
        adapter.setNewData(mData);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new CommunityReplyAdapter.OnItemHandleClickListener() {
            @Override
            public void onItemClick(PostReply postReply) {
                showReplyMenu(postReply);
            }

            @Override
            public void onLikeClick(PostReply postReply) {
                replyPresenter.doReplyLike(postReply.getLikeType() + "", postReply.getPostID(), postReply.getComID(), postReply.getRepID());
                UmengEventUtils.logUmengEvent(CommunityReplyActivity.this, "YiChe-Community_ReplyAll_ClickReplyFabulousButtion");
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadType = LOAD_TAIL;
                // The tail cursor is the id of the last loaded reply (see getPagingReplyId).
                loadReplies(getPagingReplyId());
            }
        }, recyclerView);

        // The header exists only when the screen opens at a specific reply. Tapping it loads the
        // page before the first loaded reply.
        if (!replyId.equals("-1")) {
            headerView = LayoutInflater.from(this).inflate(R.layout.view_community_load_more_header, null, false);
            ((TextView) headerView.findViewById(R.id.tv_load_more)).setBackgroundResource(R.drawable.community_reply_load_more);
            adapter.addHeaderView(headerView);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadType = LOAD_HEAD;
                    loadReplies(getPagingReplyId());
                }
            });
        } else {
            removeHeaderView();
        }
    }

    /**
     * 初始化回复控件
     */
    private void initReplyView() {
        replyView = new ReplyView();
        replyView.setCallback(new ReplyView.Callback() {
            @Override
            public void onKeyboardShow(float off, float effectOffset,int desiredHeight) {
            }
            @Override
            public void onSendBtnClick(String content, View view, String type) {
                //发表评论或回复
                String userIds = getCallUserIds();
                switch (type) {
                    case REPLY_TYPE_COMMENT:
                        UmengEventUtils.logUmengEvent(CommunityReplyActivity.this, "YiChe-Community_ReplyAll_ClickBottomReportButtion");
                        if (CommunityReplyActivity.this.comment != null) {
                            replyPresenter.replyAdd(CommunityReplyActivity.this.comment.getPostID(), commentId, content, "", userIds);
                        } else {
                            replyView.dismiss();
                        }
                        break;
                    case REPLY_TYPE_REPLY:
                        if (replyPosition != -1 && replyPosition < mData.size()) {
                            PostReply postReply = mData.get(replyPosition);
                            replyPresenter.replyAdd(postReply.getPostID(), postReply.getComID(), content, postReply.getDasAccount().getDasAccountID() + "", userIds);
                        }
                        break;
                }
            }
        });
        replyView.setOnAtClickListener(new ReplyView.OnAtClickListener() {
            @Override
            public void onAtClick() {
                CommunityCallUserActivity.launchForResult(activity, REQUEST_CALL_USER);
                replyView.dismiss();
            }
        });
        replyView.setMentionDeleteTagListener(new MentionDeleteTagListener() {
            @Override
            public void deleteTag(String content) {

                // Removes every mentioned user whose "@" plus display name equals the trimmed
                // deleted text. The loop walks backwards so removals do not shift the indexes
                // still to be visited.
                if (content.trim().startsWith("@")) {
                    for (int i = callUsers.size() - 1; i >= 0; i--) {
                        String delTag = content.trim();
                        if (delTag.equals("@" + callUsers.get(i).getDisplayName())) {
                            callUsers.remove(i);
                        }
                    }
                }
            }
        });
        replyView.setHint("回复");
    }
    /**
     * 初始化监听器等
     */
    @Override
    protected void initEvents() {
        replyPresenter = new CommunityReplyPresenter();
        // The presenter is also stored in the base class field presenter. It then requests the
        // comment detail and the first page starting at replyId.
        replyPresenter.attachView(this);
        presenter = replyPresenter;
        replyPresenter.commentDetail(commentId);
        onRefresh(replyId);
    }
    /**
     * 刷新
     */
    public void onRefresh(String replyId) {
        loadType = LOAD_TAIL;
        // Re-enables load-more, which an earlier short page may have turned off.
        adapter.setEnableLoadMore(true);
        loadReplies(replyId);
    }
    private void loadReplies(String replyId) {
        // loadType must be set before this call. onGetReplyListSuccess reads it again to decide
        // where the page goes.
        replyPresenter.getReplyList(commentId, replyId, loadType, pageSize);
    }
    private void removeHeaderView() {
        // headerView is set to null after removal, so repeated calls do nothing.
        if (headerView == null) {
            return;
        }
        adapter.removeHeaderView(headerView);
        headerView = null;
    }
    @Override
    public void onCommentDetailSuccess(PostComment postComment) {
        // Fills the comment area from the detail. The top and action layouts are made visible only
        // here.
        comment = postComment;
        userview.setPostUserInfo(comment.getDasAccount());
        tvContent.setText(comment.getComContent());
        tvDate.setText(DateUtils.getTimeAgoDescription(comment.getCreateTime()));
        // 数据统计
        updateReplyCount(comment.getRelpyCount());
        // 处理点赞样式
        updateLikeView(comment.getLikeType(), this.comment.getLikeCountShow());
        layoutTop.setVisibility(View.VISIBLE);
        layoutHandle.setVisibility(View.VISIBLE);
        tvAddReply.setText(getString(R.string.hint_post_comment_reply, comment.getDasAccount().getName()));
        if (!CommonUtils.isEmpty(replyId) && !replyId.equals("-1")) {
            // 回复评论跳转
            appbar.setExpanded(false, false);
        }
        if (fromMsg) {
            setRightButtonText("帖子详情 >");
            setRightButtonVisible(true);
            setRightButtonTextColor(getResources().getColor(R.color.c3477FF));
        } else {
            setRightButtonVisible(false);
        }
    }
    @Override
    public void onCommentDetailFail(String errorMessage) {
        // Without the comment detail the screen closes.
        finishActivity();
    }
    @Override
    public void onGetReplyListSuccess(String replyId, PostReplyListBean dataList) {
        // An empty or missing page turns off load-more. The header is removed after an empty head
        // load, or when the server total is zero or less.
        if (dataList == null || CommonUtils.isListEmpty(dataList.getDataList())) {
            // 回复为空.
            boolean isReplyEmpty = (dataList != null && dataList.getTotal() <= 0);
            if (loadType == LOAD_HEAD || isReplyEmpty) {
                removeHeaderView();
            }
            adapter.setEnableLoadMore(false);
        } else {
            replyTotal = dataList.getTotal();
            updateReplyCount(replyTotal);
            List<PostReply> newList = dataList.getDataList();
            if (loadType == LOAD_HEAD) {
                // Head pages are prepended. A pending deletePosition is shifted by the inserted
                // count so it still points at the same reply: for example, position 3 with 10 new
                // replies becomes 13.
                mData.addAll(0, newList);
                if (deletePosition != -1) {
                    deletePosition += newList.size();
                }
                // The adapter's positions include the header rows, so the insert range starts
                // after them.
                adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount(), newList.size());
                if (newList.size() < pageSize) {
                    removeHeaderView();
                }
            } else {
                // 下拉刷新
                if (replyId.equals("-1")) {
                    removeHeaderView();
                    mData.clear();
                    mData.addAll(newList);
                    adapter.replaceData(mData);
                    recyclerView.smoothScrollToPosition(0);
                } else {
                    // 加载更多
                    mData.addAll(newList);
                    adapter.notifyDataSetChanged();
                }
                adapter.loadMoreComplete();
                // With a pageSize of 20 and 12 replies returned, load-more is turned off. A full
                // page keeps it on.
                if (newList.size() < pageSize) {
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.setEnableLoadMore(true);
                }
            }
        }
        updateEmptyView();
    }
    /**
     * 更新空布局
     */
    private void updateEmptyView() {
        if (CommonUtils.isListEmpty(adapter.getData())) {
            listEmptyView.setVisibility(View.VISIBLE);
        } else {
            listEmptyView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onReplyAddSuccess(String message, PostComment comment) {
        // Reloads from the beginning so the new reply appears. The header is dropped because the
        // list is no longer anchored at replyId.
        CommonUtils.showToast(message);
        removeHeaderView();
        onRefresh("-1");
    }
    @Override
    public void onDoCommentLikeSuccess(String message) {
    }
    @Override
    public void onDoReplyLikeSuccess(String message) {
    }

    /**
     * 获取分页请求id
     */
    private String getPagingReplyId() {
        // Builds the paging cursor. With data loaded, a head load uses the first reply's id and a
        // tail load uses the last reply's id. With an empty list, a head load uses replyId minus
        // one (for example "57" gives "56"), and a tail load uses "-1".
        if (CommonUtils.isListEmpty(mData)) {
            if (loadType == LOAD_HEAD) {
                return String.valueOf(CommonUtils.safeParseInt(replyId) - 1);
            }
            return "-1";
        } else {
            return loadType == LOAD_HEAD ? mData.get(0).getRepID() : mData.get(mData.size() - 1).getRepID();
        }
    }

    /**
     * 回复操作菜单
     */
    private void showReplyMenu(final PostReply reply) {
        // The position is looked up when the reply is tapped. A reply no longer in mData shows no
        // menu. The options are built from the reply author's account id.
        final int position = mData.indexOf(reply);
        if (position < 0)
            return;
        List<IdNameBean> list = BusinessFun.getCommentOptions(reply.getDasAccount().getDasAccountID() + "");
        BusinessFun.showIdNameListDialog(this, list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int selectPosition, long id) {
                IdNameBean clickItem = (IdNameBean) parent.getItemAtPosition(selectPosition);
                // Item ids come from BusinessFun.getCommentOptions. Here "1" replies, "2" reports
                // and "3" deletes.
                switch (clickItem.getId()) {
                    case "1":
                        String userName = reply.getDasAccount().getName();
                        // Same mention-reset rule as for replying to the comment: mentions survive
                        // only when the input type is unchanged.
                        if (!replyView.getReplyType().equals(REPLY_TYPE_REPLY)) {
                            callUsers.clear();
                        }
                        replyView.show(getSupportFragmentManager(), REPLY_TYPE_REPLY);
                        replyView.setTargetId(reply.getRepID());
                        replyView.setHint(getString(R.string.hint_post_comment_reply, userName));
                        replyPosition = position;
                        UmengEventUtils.logUmengEvent(CommunityReplyActivity.this, "YiChe-Community_ReplyAll_ClickReplyButtion");
                        break;
                    case "2":
                        replyPresenter.getInformTypeList();
                        // Kept until the inform types arrive in onGetInformTypeListSuccess.
                        reportPosition = position;
                        UmengEventUtils.logUmengEvent(CommunityReplyActivity.this, "YiChe-Community_ReplyAll_ClickReportButtion");
                        break;
                    case "3":
                        replyPresenter.replyDelete(reply.getPostID(), reply.getComID(), reply.getRepID());
                        // Only the request is sent here. The row is removed in
                        // onReplyDeleteSuccess, using this position.
                        deletePosition = position;
                        UmengEventUtils.logUmengEvent(CommunityReplyActivity.this, "YiChe-Community_ReplyAll_ClickDeleteButtion");
                        break;
                }
            }
        });
    }
    @Override
    public void onReplyDeleteSuccess(String message) {
        CommonUtils.showToast(message);
        if (deletePosition != -1) {
            mData.remove(deletePosition);
            adapter.notifyDataSetChanged();
            updateEmptyView();
            deletePosition = -1;
            replyTotal--;
            updateReplyCount(replyTotal);
        }
    }

    /**
     * 更新回复数
     */
    private void updateReplyCount(int replyCount) {
        // Negative counts show as zero, for example a total of 0 reduced to -1 by a delete.
        replyCount = replyCount <= 0 ? 0 : replyCount;
        tvReplyCount.setText(getString(R.string.post_comment_reply_num_tips, CommonUtils.formatCount(replyCount + "")));
    }
    @Override
    public void onGetInformTypeListSuccess(final List<IdNameBean> informTypes) {
        if (CommonUtils.isListEmpty(informTypes)) {
            return;
        }
        BusinessFun.showIdNameListDialog(this, informTypes, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IdNameBean informType = informTypes.get(position);
                replyPresenter.informPostReported("1", informType.getId(), informType.getName(), mData.get(reportPosition).getRepID());
            }
        });
    }

    @Override
    public void onInformPostReportedSuccess(String message) {
        CommonUtils.showToast(message);
    }
    /**
     * The comment counts as liked when likeType is 1 or its id is in the cache. A liked comment is
     * unliked and its count lowered; otherwise it is liked, for example a count of 5 becomes 6
     * with likeType 1. The cache and view change before the request is sent, and the success
     * callback does nothing further.
     */
    private void toggleCommentLike() {
        if (comment == null) {
            return;
        }
        int likeType = 0;
        if (comment.getLikeType() == 1 || likedComments.containsKey(comment.getComID())) {
            comment.setLikeCount(comment.getLikeCount() - 1);
        } else {
            likeType = 1;
            comment.setLikeCount(comment.getLikeCount() + 1);
        }
        saveLikeState(comment.getComID(), likeType, comment.getLikeCount());
        updateLikeView(likeType, comment.getLikeCountShow());
        comment.setLikeType(likeType);
        replyPresenter.doCommentLike(likeType + "", comment.getPostID(), commentId);
    }
    private void updateLikeView(int likeType, String likeCount) {
        // A cache entry forces the liked style even when likeType is 0. This reads comment, so it
        // must run only after the detail has loaded.
        if (likeType == 1 || likedComments.containsKey(comment.getComID())) {
            CommonUtils.setLeftDrawable(tvLikeCount, CommonUtils.getDrawable(this, R.mipmap.ic_community_like_detail));
            tvLikeCount.setTextColor(getResources().getColor(R.color.text_agree));
        } else {
            CommonUtils.setLeftDrawable(tvLikeCount, CommonUtils.getDrawable(this, R.mipmap.ic_community_unlike_detail));
            tvLikeCount.setTextColor(getResources().getColor(R.color.cAFAFBE));
        }
        tvLikeCount.setText(likeCount);
    }
    /**
     * The cache is written only when the map actually changes.
     */
    private void saveLikeState(String commentId, int likeType, int likeCount) {
        if (likeType == 1) {
            if (!likedComments.containsKey(commentId)) {
                likedComments.put(commentId, likeType);
                CommunityCache.getInstance().saveCommentLikeMap(likedComments);
            }
        } else {
            if (likedComments.containsKey(commentId)) {
                likedComments.remove(commentId);
                CommunityCache.getInstance().saveCommentLikeMap(likedComments);
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_reply;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. The picked user is added both to callUsers and to the
        // input. The input, which was dismissed when the picker opened, is then reopened even if
        // no user came back.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CALL_USER:
                    if (data != null && data.getExtras() != null) {
                        CallUser user = (CallUser) data.getSerializableExtra(EXTRA_CALL_USER_KEY);
                        callUsers.add(user);
                        replyView.addCallUser(user);
                    }
                    showReplyDialogDelayed();
                default:
                    break;
            }
        }
    }
    /**
     * Cancels any earlier timer so only one reopen is pending. After 200 ms the input is shown
     * again with its last type. The task hops to the UI thread because TimerTask runs on the
     * timer's own thread.
     */
    private void showReplyDialogDelayed() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        replyPollTask = new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        replyView.show(getSupportFragmentManager(), replyView.getReplyType());
                    }
                });
            }
        };
        mTimer.schedule(replyPollTask, 200);
    }

    /**
     * 获取@人的ids
     */
    public String getCallUserIds() {
        // Joins mention ids with commas and drops the trailing comma. For example, ids 7 and 9
        // give "7,9," and then "7,9". No users gives "".
        StringBuffer bufferIds = new StringBuffer();
        for (int i = 0; i < callUsers.size(); i++) {
            bufferIds.append(callUsers.get(i).getElementId());
            bufferIds.append(",");
        }
        String ids = bufferIds.toString().length() > 1 ? bufferIds.toString().substring(0, bufferIds.length() - 1) : "";
        return ids;
    }
    @Override
    protected void onDestroy() {
        // Stops the timer so a pending reopen cannot run after the activity is gone.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (replyPollTask != null) {
            replyPollTask.cancel();
            replyPollTask = null;
        }
    }
    @Override
    protected void onClickRight(View v) {
        UmengEventUtils.logUmengEvent(this, "YiCheCommunity_ReplyPageClick");
        Intent detailIntent = new Intent(this, CommunityPostDetailActivity.class);
        detailIntent.putExtra("post_id", comment.getPostID());
        startActivity(detailIntent);
    }
}
