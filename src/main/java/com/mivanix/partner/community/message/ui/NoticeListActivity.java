/*
 * Lists community notices with pull-to-refresh and load-more. It pages through
 * CommunityMsgPresenter.requestNoticeList with a cursor taken from the last notice received, where
 * -1 means the first page. Tapping a notice follows its jump URL, and tapping the user label opens
 * that user's community profile. Of the presenter's view callbacks, only onGetNoticeList is used.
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
import com.mivanix.partner.bean.community.CommunityMsgTypeBean;
import com.mivanix.partner.bean.community.CountComBean;
import com.mivanix.partner.bean.community.CountFansBean;
import com.mivanix.partner.bean.community.NoticeMsgBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.community.common.adapter.NoticeMessageAdapter;
import com.mivanix.partner.community.home.ui.CommunityPostDetailActivity;
import com.mivanix.partner.community.message.presenter.CommunityMsgPresenter;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.CommunityMsgTranslate;

import java.util.List;

/**
 * 社区通知
 */
@IntentSchemeTag(tagClass = CommunityMsgTranslate.class)
public class NoticeListActivity extends RefreshListActivity<NoticeMsgBean> implements CommunityMsgPresenter.View {
    private CommunityMsgPresenter msgPresenter;
    /**
     * -1 marks the first page; otherwise holds the start key of the last notice received.
     */
    private int nextKeyId = -1;

    public static void launch(Context context, String titleName) {
        Intent intent = new Intent(context, NoticeListActivity.class);
        intent.putExtra("titleName", titleName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first request is made after the base onCreate returns, and needs msgPresenter to
        // have been created by initPresenter by then.
        msgPresenter.requestNoticeList(nextKeyId);
    }

    @Override
    public boolean isFirstPage() {
        return nextKeyId == -1;
    }

    @Override
    public BaseQuickAdapter<NoticeMsgBean, ? extends BaseViewHolder> createAdapter() {
        return new NoticeMessageAdapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_post:
                // Routes through the item's own jump URL rather than to a fixed screen.
                JumpPageUtils.nativeJump(NoticeListActivity.this, getItem(position).getJumpUrl());
                break;
            case R.id.community_user_label:
                NoticeMsgBean noticeMsgBean = getItem(position);
                // Rows without a bean are ignored for the profile tap.
                if (noticeMsgBean != null) {
                    openUserProfile(noticeMsgBean.getUserInfo());
                }
                break;
        }
    }

    @Override
    protected void initView() {
        // The title comes from the "titleName" extra written by launch.
        setTitleName(getIntent().getStringExtra("titleName"));
        super.initView();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_list_line));
        addItemDecoration(dividerItemDecoration);

        setDefalutModel();
        setEmptyView("暂无社区通知");
    }

    @Override
    protected void initEvents() {
        msgPresenter = new CommunityMsgPresenter();
        // RefreshListActivity's base (InsuBaseActivity) hides the base presenter field with a
        // private one of its own, so this screen binds and starts its presenter itself.
        msgPresenter.bindView(this);
        msgPresenter.initialize();
    }

    @Override
    public void onLoadMore() {
        msgPresenter.requestNoticeList(nextKeyId);
    }

    @Override
    public void onRefreshing() {
        // The assignment inside the call resets the cursor, so the reply is handled as a first
        // page.
        msgPresenter.requestNoticeList(nextKeyId = -1);
    }

    @Override
    public void onGetNoticeList(List<NoticeMsgBean> data) {
        // Every page is passed on; an empty one clears the old rows when it is the first page and
        // reports that there is no more when it is a later one.
        onGetListData(data);
        // The cursor advances only after onGetListData, so during that call isFirstPage still
        // answers for the request that produced this page. For example, a first reply whose last
        // notice has start key 40 is handled as page one, and the next load-more then requests
        // with 40. An empty page leaves the cursor where it is.
        if (!CommonUtils.isListEmpty(data)) {
            nextKeyId = data.get(data.size() - 1).getStartKeyId();
        }
    }

    @Override
    public void onGetNewFans(CountFansBean data) {

    }

    @Override
    public void onGetMsgGather(List<CommunityMsgTypeBean> data) {

    }

    @Override
    public void onGetAtmeList(CountComBean data) {

    }

    @Override
    public void onGetComments(CountComBean data) {

    }

    private void openUserProfile(PostUserInfoBean user) {
        // The account id becomes a string by concatenation; for example, 42 becomes "42".
        CommunityMineActivity.callActivity(this, user.getDasAccountID() + "");
    }

    private void openPostDetail(int postId) {
        Intent intent = new Intent(this, CommunityPostDetailActivity.class);
        intent.putExtra("post_id", postId + "");
        startActivity(intent);
    }
}
