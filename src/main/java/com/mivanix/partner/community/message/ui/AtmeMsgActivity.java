/*
 * Shows the paged list of community messages in which the user was @-mentioned, fetched through
 * CommunityMsgPresenter with a key-based cursor. The first page is requested in onCreate and again
 * after a pull-to-refresh, both with key -1. Each non-empty response is appended through
 * onGetListData, and the last item's start key becomes the cursor for the next onLoadMore. Taps on
 * a row's user label, its quoted original post or its body open the author's profile, the original
 * post, or the comment, reply or post the mention belongs to. Of the presenter callbacks, only
 * onGetAtmeList does any work here.
 */
package com.mivanix.partner.community.message.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.base.RefreshListActivity;
import com.mivanix.partner.bean.community.CommentMsgBean;
import com.mivanix.partner.bean.community.CommunityMsgTypeBean;
import com.mivanix.partner.bean.community.CountComBean;
import com.mivanix.partner.bean.community.CountFansBean;
import com.mivanix.partner.bean.community.NoticeMsgBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.community.common.adapter.AtmeMessageAdapter;
import com.mivanix.partner.community.home.ui.CommunityPostDetailActivity;
import com.mivanix.partner.community.home.ui.CommunityReplyActivity;
import com.mivanix.partner.community.message.presenter.CommunityMsgPresenter;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.CommunityMsgTranslate;

import java.util.List;

/**
 * 社区@我的消息列表
 */
@IntentSchemeTag(tagClass = CommunityMsgTranslate.class)
public class AtmeMsgActivity extends RefreshListActivity<CommentMsgBean> implements CommunityMsgPresenter.View {

    /**
     * Created in initPresenter and also stored as the base class's presenter; every request in
     * this class goes through it.
     */
    private CommunityMsgPresenter msgPresenter;
    /**
     * Paging cursor: -1 means no page has been loaded yet, which is what isFirstPage tests;
     * otherwise it holds the start key of the last item received.
     */
    private int startKeyId = -1;

    /**
     * Opens this screen with the given text, which initView reads back and shows as the title.
     */
    public static void launch(Context context, String titleName) {
        Intent intent = new Intent(context, AtmeMsgActivity.class);
        intent.putExtra("titleName", titleName);
        context.startActivity(intent);
    }


    /**
     * Requests the first page once the base onCreate has run; msgPresenter must already be set by
     * initPresenter at this point, or the call throws a NullPointerException.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgPresenter.requestAtmeList(startKeyId);
    }


    /**
     * Dispatches on the id of the tapped child view; ids not listed here are ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.community_user_label:
                if (getItem(position) != null) {
                    openUserProfile(getItem(position).getUserInfo());
                }
                break;
            // Logs an analytics event, then opens the post referred to by the item's post info
            // using its origin post id; nothing opens when the item carries no post info.
            case R.id.rl_post_original:
                UmengEventUtils.logUmengEvent(this, "YiCheCommunity_AssignMy_ClickAskTopicContent");
                CommentMsgBean.RelatedPostInfo postInfo = getItem(position).getPostInfo();
                if (postInfo != null) {
                    openPostDetail(postInfo.getOriginPostId());
                }
                break;
            // Tapping the body opens whatever the mention points at, chosen by comment type in
            // openMsgTarget.
            case R.id.ll_post:
                openMsgTarget(getItem(position));
                break;
        }
    }

    /**
     * The title has to be set before the base initView runs. The list then gets a vertical
     * divider, the base default mode and an empty-state hint.
     */
    @Override
    protected void initView() {
        setTitleName(getIntent().getStringExtra("titleName"));
        super.initView();
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_list_line));
        addItemDecoration(itemDecoration);
        setDefalutModel();
        setEmptyView("您还没有被任何人@，\n去主动@感兴趣的人吧");
    }

    @Override
    protected void initEvents() {
        msgPresenter = new CommunityMsgPresenter();
        // RefreshListActivity's base (InsuBaseActivity) hides the base presenter field with a
        // private one of its own, so this screen binds and starts its presenter itself.
        msgPresenter.bindView(this);
        msgPresenter.initialize();
    }

    /**
     * Asks for the page after the current cursor; the cursor only moves forward in onGetAtmeList.
     */
    @Override
    public void onLoadMore() {
        msgPresenter.requestAtmeList(startKeyId);
    }

    /**
     * Resets the cursor before the request so that isFirstPage reports true while the first page
     * comes back.
     */
    @Override
    public void onRefreshing() {
        startKeyId = -1;
        msgPresenter.requestAtmeList(-1);
    }


    /**
     * An empty first page reaches onGetListData, which clears the old rows; an empty later page
     * neither reaches it nor moves the cursor, so the next load more repeats the same request. For
     * example, items with start keys 40, 37 and 31 leave startKeyId at 31.
     */
    @Override
    public void onGetAtmeList(CountComBean countComBean) {
        List<CommentMsgBean> replyMsgBeans = countComBean.getList();
        if (!CommonUtils.isListEmpty(replyMsgBeans)) {
            onGetListData(replyMsgBeans);
            startKeyId = replyMsgBeans.get(replyMsgBeans.size() - 1).getStartKeyId();
        } else if (isFirstPage()) {
            onGetListData(replyMsgBeans);
        }
    }

    @Override
    public boolean isFirstPage() {
        return startKeyId == -1;
    }

    /**
     * No-op: this screen only requests the @ list.
     */
    @Override
    public void onGetNoticeList(List<NoticeMsgBean> noticeList) {

    }

    @Override
    public void onGetMsgGather(List<CommunityMsgTypeBean> communityMsgTypeBeans) {

    }


    @Override
    public BaseQuickAdapter<CommentMsgBean, ? extends BaseViewHolder> createAdapter() {
        return new AtmeMessageAdapter();
    }

    @Override
    public void onGetComments(CountComBean countComBean) {

    }

    @Override
    public void onGetNewFans(CountFansBean countFansBean) {

    }


    /**
     * 进入个人页
     */
    private void openUserProfile(PostUserInfoBean user) {
        // The account id is passed to the profile screen as a string.
        CommunityMineActivity.callActivity(this, user.getDasAccountID() + "");
    }

    /**
     * 回复
     */
    private void openMsgTarget(CommentMsgBean commentMsgBean) {
        // comType 1 opens the comment with no reply id; 2 and 3 open the comment together with its
        // reply id; any other value falls back to opening the post itself.
        switch (commentMsgBean.getComType()) {
            case 1:
                openReplyDetail(commentMsgBean.getComID(), -1);
                break;

            case 2:
            case 3:
                openReplyDetail(commentMsgBean.getComID(), commentMsgBean.getReplyID());
                break;
            default:
                openPostDetail(commentMsgBean.getPostId());
                break;
        }
    }


    /**
     * 原贴
     */
    private void openPostDetail(int postId) {
        // The post id travels as a string under "post_id".
        Intent intent_dt = new Intent(this, CommunityPostDetailActivity.class);
        intent_dt.putExtra("post_id", postId + "");
        startActivity(intent_dt);
    }


    /**
     * Both ids are sent as strings. A replyId of -1 leaves "reply_id" out; any other value is sent
     * one higher, so replyId 7 goes out as "8". "from_msg" is always set to true.
     */
    private void openReplyDetail(int commentId, int replyId) {
        Intent replyIntent = new Intent(this, CommunityReplyActivity.class);
        replyIntent.putExtra("comment_id", "" + commentId);
        if (replyId != -1) {
            replyIntent.putExtra("reply_id", "" + (replyId + 1));
        }
        replyIntent.putExtra("from_msg", true);
        startActivity(replyIntent);
    }

}
