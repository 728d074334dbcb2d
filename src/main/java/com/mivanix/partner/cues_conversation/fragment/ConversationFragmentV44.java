package com.mivanix.partner.cues_conversation.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meldelix.engine.db.DBModel.IMConversation;
import com.meldelix.engine.db.browsing.ConversationDBUtil;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.FestivalAd;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.bean.event.RefreshIMListEvent;
import com.mivanix.partner.common.router.arouter.jump.CommunityRouter;
import com.mivanix.partner.common.router.arouter.jump.MessageRouter;
import com.mivanix.partner.common.tools.utils.ChatLauncher;
import com.mivanix.partner.common.tools.widget.FestivalMarqueeView;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.community.common.widget.RefreshSlideRecycleLayout;
import com.mivanix.partner.cues_conversation.activity.ChatActivity;
import com.mivanix.partner.cues_conversation.adapter.ConversationListAdapterV44;
import com.mivanix.partner.cues_conversation.contract.ConversationContract;
import com.mivanix.partner.cues_conversation.contract.FestivalAdContract;
import com.mivanix.partner.cues_conversation.presenter.ConversationPresenter;
import com.mivanix.partner.cues_conversation.presenter.FestivalAdPresenter;
import com.mivanix.partner.cues_conversation.util.ConversationConverter;
import com.mivanix.partner.homepage.homepage.view.MainTitleView;
import com.mivanix.partner.message.CommonMessageActivity;
import com.mivanix.partner.message.PushMessageActivity;

import java.util.List;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.Event;

/**
 * The talk tab: the conversation list and the notice rows, read from the local store and kept in
 * step with the server and then with the IM's conversations (ConversationPresenter), with the
 * festival ads above it. A notice row opens its notices, a conversation row its chat; its delete
 * button deletes the conversation on the server and then here. Screens that change what the tab
 * shows (a chat, the notice lists) ask it to refresh with a RefreshIMListEvent; a message arriving
 * from the IM refreshes it from the IM's conversations.
 */
public class ConversationFragmentV44 extends BaseUIFragment
        implements ConversationContract.View, FestivalAdContract.View {
    RefreshSlideRecycleLayout refreshLayout;
    MainTitleView layoutTitle;
    ImageView ivStatusBar;
    TextView tvStatusContent;
    LinearLayout llStatusBar;
    PullToRefreshListView refreshList;
    TextView emptyText;
    LinearLayout emptyView;
    View layoutFestival;
    ImageView imageFestival;
    FestivalMarqueeView marqueeFestival;

    private ConversationPresenter conversationPresenter;
    private FestivalAdPresenter festivalAdPresenter;
    private ConversationListAdapterV44 adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversation_v44;
    }

    @Override
    protected void initView(View view) {
        if (!EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().register(this);
        }
        EventBus.getDefault().register(this);
        layoutTitle.setTitle(R.string.main_tab_talk);
        layoutTitle.setButton2(R.drawable.title_icon_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSearchActivity();
            }
        });
        adapter = new ConversationListAdapterV44(getActivity());
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                conversationPresenter.getConversationNetList();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
                openConversation(adapter.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View v, int position) {
                if (v.getId() == R.id.tv_delete) {
                    conversationPresenter.deleteConversation(Integer.parseInt(adapter.getItem(position).getIMID()));
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        conversationPresenter = new ConversationPresenter(getActivity());
        presenter = conversationPresenter;
        festivalAdPresenter = new FestivalAdPresenter();
        festivalAdPresenter.bindView(this);
        festivalAdPresenter.getFestivalAdList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && conversationPresenter != null) {
            conversationPresenter.getAddedConversationNetList();
        }
    }

    @Override
    public void onDestroyView() {
        EventBusCommon.getDefault().unregister(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * A chat or a notice list closed: the notices' unread counts and the IM's conversations are read again.
     */
    public void onEventMainThread(RefreshIMListEvent event) {
        conversationPresenter.refreshNotifications();
        conversationPresenter.getConversationRCList();
    }

    /**
     * A message arrived: once none are left to come, the IM's unread counts and last messages are read again.
     */
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        if (event.getLeft() == 0) {
            conversationPresenter.getConversationRCList();
        }
    }

    @Override
    public void getRCConversationListSuccess(List<IMConversation> list) {
        showConversationList();
    }

    /**
     * The server's conversations and notices are stored; the IM's unread counts and last messages
     * are merged over them.
     */
    @Override
    public void onGetNotificationFinish() {
        refreshLayout.finishRefresh();
        showConversationList();
        conversationPresenter.getConversationRCList();
    }

    @Override
    public void onGetNotificationFinish(List<IMConversation> imConversations) {
        showConversationList();
    }

    @Override
    public void onGetAddNetListSuccess(List<IMConversation> imConversations) {
        showConversationList();
        conversationPresenter.getConversationRCList();
    }

    /**
     * Gets the IM id the presenter deleted on the server; the row with that id goes here too.
     */
    @Override
    public void deleteConversationSuccess(int conversationId) {
        String imId = String.valueOf(conversationId);
        ConversationDBUtil.getInstance().deleteConversation(imId);
        int row = adapter.findPositionByTargetId(imId);
        if (row >= 0) {
            adapter.remove(row);
        }
        showEmpty();
    }

    /**
     * A row opens by its type, as the search's rows do: friend notices their push messages, types
     * 100-199 their notice list, 6 the community messages, 7 and 8 the feed and short-video comment
     * messages; any other row its chat.
     */
    private void openConversation(IMConversation conversation) {
        if (ConversationConverter.isSpecialType(conversation)) {
            PushMessageActivity.startByType(getActivity(), conversation.getCustomerType());
        } else if (ConversationConverter.isTypeInRange100To199(conversation)) {
            CommonMessageActivity.startIfValid(getActivity(), conversation.getCustomerType(), conversation.getCustomerNickName());
        } else if (ConversationConverter.isTypeSix(conversation)) {
            CommunityRouter.openCommunityMessage();
        } else if (ConversationConverter.isTypeSeven(conversation)) {
            MessageRouter.openMyFeedMessage(conversation.getCustomerNickName(), "19");
        } else if (ConversationConverter.isTypeEight(conversation)) {
            MessageRouter.openMyFeedMessage(conversation.getCustomerNickName(), "9");
        } else {
            toChatActivity(conversation);
        }
    }

    @Override
    public void toChatActivity(IMConversation conversation) {
        if (conversation == null || CommonUtils.isEmpty(conversation.getIMID())) {
            return;
        }
        Bundle bundle = new Bundle();
        String name;
        String phone;
        if (conversation.getIsCreateCard() == 1) {
            name = conversation.getCustomerCardName();
            phone = conversation.getCustomerCardPhone();
        } else {
            name = conversation.getCustomerNickName();
            phone = conversation.getCustomerPhone();
        }
        if (!CommonUtils.isEmpty(phone)) {
            bundle.putString(ChatActivity.CustomerPhone, phone);
        }
        bundle.putInt(ChatActivity.IsCreateCard, conversation.getIsCreateCard());
        ChatLauncher.startConversation(getActivity(), conversation.getIMID(), name == null ? "" : name, bundle);
    }

    @Override
    public void showConversationList() {
        adapter.setNewData(conversationPresenter.loadLocalConversations());
        showEmpty();
    }

    private void showEmpty() {
        emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the search screen by its route.
     */
    @Override
    public void toSearchActivity() {
        ARouter.getInstance().build("/im/ConversationSearch").navigation(getActivity());
    }

    @Override
    public void getFestivalAdListSuccess(List<FestivalAd> festivalAdBeans) {
        if (CommonUtils.isListEmpty(festivalAdBeans)) {
            layoutFestival.setVisibility(View.GONE);
            return;
        }
        layoutFestival.setVisibility(View.VISIBLE);
        marqueeFestival.showAds(festivalAdBeans);
    }
}
