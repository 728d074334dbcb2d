/*
 * Shows a pull-to-refresh, paged list of received messages for one message type: type 0 is
 * comments and any other type is likes. The type comes from the arguments bundle.
 * CommunityMsgPresenter loads pages keyed by lastStartKeyId, where -1 asks for the first page and
 * each appended page moves the cursor to its last item. Taps on a row's user label, post area or
 * comment text open the user page, the post detail or the reply page, and the first two also log
 * an analytics event.
 */
package com.mivanix.partner.community.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.CommentMsgBean;
import com.mivanix.partner.bean.community.CommunityMsgTypeBean;
import com.mivanix.partner.bean.community.CountComBean;
import com.mivanix.partner.bean.community.CountFansBean;
import com.mivanix.partner.bean.community.NoticeMsgBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.community.common.adapter.CommunityMessageAdapter;
import com.mivanix.partner.community.home.ui.CommunityPostDetailActivity;
import com.mivanix.partner.community.home.ui.CommunityReplyActivity;
import com.mivanix.partner.community.message.presenter.CommunityMsgPresenter;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;

import java.util.ArrayList;
import java.util.List;

public class TopicMessageFragment extends RefreshListFragment<CommentMsgBean> implements CommunityMsgPresenter.View {

    /**
     * Message category read from the arguments. 0 selects comments and other values select likes;
     * it also picks the empty text, the analytics event names and the tap routing.
     */
    private int type = 0;
    private CommunityMessageAdapter adapter;
    /**
     * Backing list handed to the adapter, which receives later pages through adapter.addData.
     */
    private List<CommentMsgBean> mData = new ArrayList<>();
    private CommunityMsgPresenter presenter;
    /**
     * Paging cursor: -1 requests the first page, otherwise it holds the start key of the last item
     * already shown.
     */
    private int lastStartKeyId = -1;

    /**
     * Stores type under "type" in the fragment arguments, where onViewCreated reads it back, so it
     * is kept when the fragment is recreated.
     */
    public static TopicMessageFragment newInstance(int type) {
        TopicMessageFragment topicMessageFragment = new TopicMessageFragment();
        Bundle args = topicMessageFragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putInt("type", type);
        topicMessageFragment.setArguments(args);
        return topicMessageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that presenter exists before onViewCreated issues the first load; the
        // base class field gets the same instance.
        presenter = new CommunityMsgPresenter();
        super.presenter = presenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key yields 0, the comments type.
            type = args.getInt("type");
        }
        adapter = new CommunityMessageAdapter(mData, type);
        // Taps on the row's child views go to onItemChildClick below.
        adapter.setOnItemChildClickListener(this);
        setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_list_line));
        addItemDecoration(dividerItemDecoration);
        setAdapter(adapter);
        // The inline assignment resets the cursor to -1 before the request, so isFirstPage reports
        // true while the first page loads.
        presenter.loadMessages(type, lastStartKeyId = -1);
    }

    /**
     * Reloads from the first page with the same cursor reset as onRefreshing.
     */
    public void refresh() {
        presenter.loadMessages(type, lastStartKeyId = -1);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initPresenter() {
        // Replaces the presenter made in onCreate; the base presenter is reassigned too so both fields
        // point at the same instance.
        presenter = new CommunityMsgPresenter();
        super.presenter = presenter;
    }

    @Override
    protected void setEmptyView() {
        // Type 0 gets text saying no comments have been received yet; any other type gets text
        // saying no likes have been received yet.
        if (type == 0) {
            setEmptyView("你还没有收到评论");
        } else {
            setEmptyView("你还没有收到赞");
        }
    }

    @Override
    public boolean isFirstPage() {
        // True until appendData stores a cursor, and true again after each reset to -1.
        return lastStartKeyId == -1;
    }

    @Override
    protected void appendData(List<CommentMsgBean> datas) {
        // Expects a non-empty page, because its last item's start key becomes the cursor. For
        // example, a page ending in start key 118 makes the next onLoadMore request from 118.
        lastStartKeyId = datas.get(datas.size() - 1).getStartKeyId();
        adapter.addData(datas);
    }

    @Override
    public void onGetComments(CountComBean bean) {
        // A null result is dropped without touching the list; otherwise the bean's list goes to
        // the base class's list handling.
        if (bean == null) return;
        onGetListData(bean.getList());
    }

    /**
     * Only onGetComments feeds this screen; this and the next three presenter callbacks do nothing
     * here.
     */
    @Override
    public void onGetNewFans(CountFansBean bean) {

    }

    @Override
    public void onGetAtmeList(CountComBean bean) {

    }

    @Override
    public void onGetMsgGather(List<CommunityMsgTypeBean> msgTypes) {

    }

    @Override
    public void onGetNoticeList(List<NoticeMsgBean> datas) {

    }

    @Override
    public void onLoadMore() {
        // Requests the page after the current cursor without resetting it.
        presenter.loadMessages(type, lastStartKeyId);
    }

    @Override
    public void onRefreshing() {
        presenter.loadMessages(type, lastStartKeyId = -1);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on which child view of the row was tapped; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.community_user_label:
                if (this.adapter.getItem(position) == null) return;
                CommentMsgBean comment = this.adapter.getItem(position);
                openUserInfo(comment.getUserInfo());
                break;
            case R.id.ll_post:
                openTopicContent(this.adapter.getItem(position));
                break;
            case R.id.tv_comment:
                CommentMsgBean bean = this.adapter.getItem(position);
                openCommentTarget(bean);
                break;
        }
    }

    private void openUserInfo(PostUserInfoBean bean) {
        if (type == 0) {
            UmengEventUtils.logUmengEvent(getActivity(), "YiChe-Community_Comment_ClickImageAndNameButton");
        } else {
            UmengEventUtils.logUmengEvent(getActivity(), "YiChe-Community_Fabulous_ClickImageAndNameButton");
        }
        // The account id is turned into a string for the launched user page.
        CommunityMineActivity.callActivity(getActivity(), bean.getDasAccountID() + "");
    }

    /**
     * Handles a tap on the comment text. comType 1 opens the post detail with the comID as the
     * comment target, and 2 and 3 open the reply page for comID with the reply id; other values do
     * nothing.
     */
    private void openCommentTarget(CommentMsgBean bean) {
        switch (bean.getComType()) {
            case 1:
                openPostDetail(bean.getPostId(), bean.getComID());
                break;
            case 2:
            case 3:
                openReplyPage(bean.getComID(), bean.getReplyID());
                break;
            default:
                break;
        }
    }

    /**
     * Handles a tap on the post area, which opens the target with no comment or reply (-1). The
     * one exception is the likes screen, where comType 3 passes the reply id.
     */
    private void openTopicContent(CommentMsgBean bean) {
        if (type == 0) {
            UmengEventUtils.logUmengEvent(getActivity(), "YiChe-Community_Comment_CheckTopicContent");
        } else {
            UmengEventUtils.logUmengEvent(getActivity(), "YiChe-Community_Fabulous_CheckTopicContent");
        }
        if (type == 0) {
            switch (bean.getComType()) {
                case 1:
                    openPostDetail(bean.getPostId(), -1);
                    break;
                case 2:
                case 3:
                    openReplyPage(bean.getComID(), -1);
                    break;
                default:
                    break;
            }
        } else {
            switch (bean.getComType()) {
                case 1:
                    openPostDetail(bean.getPostId(), -1);
                    break;
                case 2:
                    openReplyPage(bean.getComID(), -1);
                    break;
                case 3:
                    openReplyPage(bean.getComID(), bean.getReplyID());
                    break;
                default:
                    break;
            }
        }
    }

    private void openPostDetail(int postId, int commentId) {
        Intent intent = new Intent(getActivity(), CommunityPostDetailActivity.class);
        intent.putExtra("post_id", postId + "");
        // -1 means no target, so the comment_id extra is left out; otherwise the id is sent one
        // higher as text, e.g. comID 41 is sent as "42".
        if (commentId != -1)
            intent.putExtra("comment_id", (commentId + 1) + "");
        startActivity(intent);
    }

    private void openReplyPage(int commentId, int replyId) {
        Intent intent = new Intent(getActivity(), CommunityReplyActivity.class);
        intent.putExtra("comment_id", commentId + "");
        // Uses the same convention as openPostDetail: reply id 7 is sent as "8", and -1 leaves the
        // extra out. comment_id is always sent here, unchanged.
        if (replyId != -1) {
            intent.putExtra("reply_id", (replyId + 1) + "");
        }
        startActivity(intent);
    }
}
