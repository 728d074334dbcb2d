/*
 * Lists the community message categories fetched by CommunityMsgPresenter and opens the matching
 * list screen for the tapped category. Messages are marked read once, when the screen is created.
 * The category list is requested again on every onStart, so it reloads whenever the user comes
 * back from a category screen. Only onGetMsgGather does any work; the other presenter callbacks
 * are empty.
 */
package com.mivanix.partner.community.message.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.base.RecyclerListActivity;
import com.mivanix.partner.bean.community.CommunityMsgTypeBean;
import com.mivanix.partner.bean.community.CountComBean;
import com.mivanix.partner.bean.community.CountFansBean;
import com.mivanix.partner.bean.community.NoticeMsgBean;
import com.mivanix.partner.community.common.adapter.CommunityMsgTypeAdapter;
import com.mivanix.partner.community.message.presenter.CommunityMsgPresenter;

import java.util.List;

/**
 * 社区消息界面
 */
@Route(path = "/community/CommunityMessage")
public class CommunityMessageActivity extends RecyclerListActivity<CommunityMsgTypeBean>
        implements CommunityMsgPresenter.View {

    public static final int TYPE_COMMENT = 0;//评论
    public static final int TYPE_PRAISE = 1;//点赞
    private CommunityMsgPresenter msgPresenter;


    /**
     * Jump to CommunityMessageActivity,default is 评论
     */
    public static void launch(Context context) {
        launchWithType(context, TYPE_COMMENT);
    }

    public static void launchWithType(Context context, int type) {
        Intent intent = new Intent(context, CommunityMessageActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per creation and relies on initPresenter having set msgPresenter during the
        // base onCreate.
        msgPresenter.markMessagesRead();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs on return from a category screen, so the category list is fetched
        // again each time.
        msgPresenter.requestMsgGather();
    }


    @Override
    protected void initView() {
        // The header and title are set before the base initView runs; a vertical
        // LinearLayoutManager is applied afterwards.
        setHeadVisible(true);
        setTitleName("社区消息");
        super.initView();
        setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public BaseQuickAdapter<CommunityMsgTypeBean, ? extends BaseViewHolder> createAdapter() {
        return new CommunityMsgTypeAdapter();
    }

    @Override
    protected void initEvents() {
        msgPresenter = new CommunityMsgPresenter();
        presenter = msgPresenter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A position with no item is ignored. typeId 1 opens comments, 2 praise, 3 fans, 4 @
        // mentions and 5 official notices, each titled with the item's typeName; any other id does
        // nothing.
        CommunityMsgTypeBean CommunityMsgTypeBean = (CommunityMsgTypeBean) adapter.getItem(position);
        if (CommunityMsgTypeBean == null) return;

        switch (CommunityMsgTypeBean.getTypeId()) {
            case 1:
                //评论
                CommentMsgActivity.launch(this, CommunityMsgTypeBean.getTypeName());
                break;
            case 2:
                //赞
                PraiseMsgActivity.launch(this, CommunityMsgTypeBean.getTypeName());
                break;
            case 3:
                //粉丝
                FansMsgActivity.launch(this, CommunityMsgTypeBean.getTypeName());
                break;
            case 4:
                //@我的
                AtmeMsgActivity.launch(this, CommunityMsgTypeBean.getTypeName());
                break;
            case 5:
                //官方公告
                NoticeListActivity.launch(this, CommunityMsgTypeBean.getTypeName());
                break;
        }

    }

    @Override
    public void onGetComments(CountComBean countComBean) {

    }

    @Override
    public void onGetAtmeList(CountComBean countComBean) {

    }

    @Override
    public void onGetNewFans(CountFansBean countFansBean) {

    }

    @Override
    public void onGetNoticeList(List<NoticeMsgBean> list) {

    }

    @Override
    public void onGetMsgGather(List<CommunityMsgTypeBean> communityMsgTypeBeans) {
        // The whole category list is handed to the base onGetListData on each call.
        onGetListData(communityMsgTypeBeans);
    }

    @Override
    public boolean isFirstPage() {
        // Always false, whatever has been loaded.
        return false;
    }
}
