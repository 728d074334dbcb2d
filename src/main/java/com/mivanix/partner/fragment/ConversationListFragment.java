package com.mivanix.partner.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.cues_conversation.adapter.ConversationListAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.IMMessageBean;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.rongcould.IMUtil;
import com.mivanix.partner.rongcould.UIConversation;
import com.mivanix.partner.utils.ActivitySkiper;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.widget.ListPopupView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import com.mivanix.partner.common.base.fragment.oldf.BaseNetFragment;

/**
 * 会话 页面
 */
public class ConversationListFragment extends BaseNetFragment implements AdapterView.OnItemClickListener
        , AdapterView.OnItemLongClickListener, View.OnTouchListener {

    /**
     * Set when the list could not be loaded (not connected or empty result) so the next
     * ConnectEvent reloads it once.
     */
    private boolean isShowWithoutConnected = false;//连接成功后是否需要重新加载会话列表
    private boolean loadingList = false;
    private ListView listView;
    private ConversationListAdapter mAdapter;
    private LinearLayout llStatusBar;
    private TextView tvStatusContent;
    private ImageView ivStatusBar;
    private ListPopupView listPopupView;
    private int locationX = 0, locationY = 0;
    //当前悬浮框对应的会话
    private int popupPosition;
    private String popupTargetId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events can arrive while the
        // view is gone and the view fields are stale or null.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        listPopupView = null;
        mAdapter = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must come before the findViewById calls, which look up views inside the layout added
        // here.
        addContentView(R.layout.fragment_conversation_list);
        llStatusBar = (LinearLayout) view.findViewById(R.id.ll_status_bar);
        tvStatusContent = (TextView) view.findViewById(R.id.tv_status_bar);
        ivStatusBar = (ImageView) view.findViewById(R.id.iv_status_bar);
        llStatusBar.setVisibility(View.GONE);

        View emptyView = view.findViewById(R.id.rc_conversation_list_empty_layout);
        TextView textView = (TextView) view.findViewById(R.id.rc_empty_tv);
        textView.setText(getActivity().getResources().getString(R.string.rc_conversation_list_empty_prompt));

        listView = (ListView) view.findViewById(R.id.list_view);
        // The adapter already exists because initData ran in onCreate.
        listView.setAdapter(mAdapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnTouchListener(this);
        // Loading before connection is deferred to the ConnectEvent handler via the flag.
        if (!RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            isShowWithoutConnected = true;
        } else {
            Logger.d("onViewCreated getConversationList");
            getConversationList();
        }
    }

    private void initData() {
        mAdapter = new ConversationListAdapter(getActivity());
    }

    /**
     * 加载会话列表
     */
    private void getConversationList() {
        Logger.d("getConversationList");
        loadingList = true;
        UserManager.getInstance().getConversationList(new BllCallBack<List<IMMessageBean>>() {
            @Override
            public void onSuccess(BaseBean baseBeen, List<IMMessageBean> list) {
                // Each bean is merged by target id, so a reload does not duplicate rows already
                // added from incoming messages.
                if (list != null && !list.isEmpty()) {
                    Logger.d("会话列表数：" + list.size());
                    for (IMMessageBean imMessageBean : list) {
                        addMessageBeanToList(imMessageBean);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    Logger.d("会话列表为空");
                    // An empty result is treated like not connected, so the next connection
                    // triggers one more load.
                    isShowWithoutConnected = true;
                }
                loadingList = false;
            }

            @Override
            public void onFailure(String errorMessage) {
                loadingList = false;
                Logger.d("获取会话列表失败" + errorMessage);
            }
        });
    }


    /**
     * 会话页面同步阅读状态的监听器
     *
     * @param event
     */
    public void onEventMainThread(Event.SyncReadStatusEvent event) {
        Logger.d("SyncReadStatusEvent");
    }

    /**
     * 消息已读回执的监听器
     *
     * @param event
     */
    public void onEventMainThread(Event.ReadReceiptEvent event) {
        Logger.d("ReadReceiptEvent");
    }

    /**
     * 连接状态监听
     *
     * @param status
     */
    public void onEventMainThread(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        Logger.d("ConnectionStatus");
        if (status.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE)) {
            llStatusBar.setVisibility(View.VISIBLE);
            tvStatusContent.setText(R.string.rc_notice_network_unavailable);
            ivStatusBar.setImageResource(R.drawable.rc_notification_network_available);

        } else if (status.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)) {
            llStatusBar.setVisibility(View.VISIBLE);
            tvStatusContent.setText(R.string.rc_notice_tick);
            ivStatusBar.setImageResource(R.drawable.rc_notification_network_available);

        } else if (status.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            llStatusBar.setVisibility(View.GONE);

        } else if (status.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
            llStatusBar.setVisibility(View.VISIBLE);
            tvStatusContent.setText(R.string.rc_notice_disconnect);
            ivStatusBar.setImageResource(R.drawable.rc_notification_network_available);

        } else if (status.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING)) {
            llStatusBar.setVisibility(View.VISIBLE);
            tvStatusContent.setText(R.string.rc_notice_connecting);
            ivStatusBar.setImageResource(R.drawable.rc_notification_connecting_animated);
        }
    }

    /**
     * 当连接成功时回调此方法
     *
     * @param connectEvent
     */
    public void onEventMainThread(Event.ConnectEvent connectEvent) {
        Logger.d("ConnectEvent");
        if (isShowWithoutConnected) {
            isShowWithoutConnected = false;
            getConversationList();
        }
    }

    /**
     * 获取用户信息
     *
     * @param user
     */
    public void onEventMainThread(UserInfo user) {
        Logger.d("UserInfo");
        if (user != null) {
            int count = mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                // A user without a name refreshes nothing; the check sits inside the loop but only
                // depends on the user.
                if (user.getName() == null) {
                    break;
                }
                IMMessageBean messageBean = mAdapter.getItem(i);
                // Every row with a matching target id is refreshed, not just the first.
                if (user.getUserId().equals(messageBean.getTargetId())) {
                    UIConversation.refresh(messageBean, user);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 设置目标Conversation的未读消息条数
     *
     * @param event
     */
    public void onEventMainThread(Event.ConversationUnreadEvent event) {
        Logger.d("ConversationUnreadEvent");
        String targetId = event.getTargetId();
        int position = mAdapter.findPosition(targetId);
        if (position >= 0) {
            // The unread count is reset to zero rather than set to a value from the event.
            mAdapter.getItem(position).setUnReadMsgCount(0);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置对话置顶状态
     *
     * @param event
     */
    public void onEventMainThread(Event.ConversationTopEvent event) {
        Logger.d("ConversationTopEvent");
        String targetId = event.getTargetId();
        int position = mAdapter.findPosition(targetId);
        if (position >= 0) {
            IMMessageBean imMessageBean = mAdapter.getItem(position);
            // Already in the requested state, so nothing moves.
            if (event.isTop() == imMessageBean.isTop()) {
                return;
            }
            imMessageBean.setTop(!imMessageBean.isTop());
            // Removed before getPosition runs so the bean is not compared against itself; then
            // reinserted at its new sorted slot.
            mAdapter.getItems().remove(position);
            int index = getPosition(imMessageBean);
            mAdapter.getItems().add(index, imMessageBean);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 接收新消息
     *
     * @param event
     */
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        Logger.d("OnReceiveMessageEvent");
        Message message = event.getMessage();
        addMessageToList(message);
        // Unread counts are re-synced only once no messages are left to receive, not once per
        // message.
        if (event.getLeft() == 0) {
            syncUnreadCount();
        }
    }

    /**
     * 同步 UI 线程消息
     *
     * @param message
     */
    public void onEventMainThread(Message message) {
        Logger.d("Message");
        addMessageToList(message);
    }

    /**
     * 添加新的消息到会话列表
     *
     * @param message
     */
    private void addMessageToList(Message message) {
        String targetId = message.getTargetId();
        // Messages without a positive id are ignored entirely.
        if (message.getMessageId() > 0) {
            int position = mAdapter.findPosition(targetId);
            if (position < 0) {
                IMMessageBean imMessageBean = IMMessageBean.obtain(message);
                Logger.d("addMessageToList add " + imMessageBean.toString());
                int index = getPosition(imMessageBean);
                mAdapter.getItems().add(index, imMessageBean);
                mAdapter.notifyDataSetChanged();
            } else {
                IMMessageBean imMessageBean = mAdapter.getItem(position);
                // The row is taken out, updated with the new message, then reinserted so a newer
                // conversation time moves it up.
                mAdapter.getItems().remove(position);
                Logger.d("addMessageToList update " + imMessageBean.toString());
                imMessageBean.updata(message);
                int index = getPosition(imMessageBean);
                mAdapter.getItems().add(index, imMessageBean);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 添加会话到列表
     *
     * @param imMessageBean
     */
    private void addMessageBeanToList(IMMessageBean imMessageBean) {
        String targetId = imMessageBean.getTargetId();
        int position = mAdapter.findPosition(targetId);
        if (position < 0) {
            int index = getPosition(imMessageBean);

            Logger.d("addMessageBeanToList add:" + imMessageBean);
            mAdapter.getItems().add(index, imMessageBean);
        } else {

            IMMessageBean oldBean = mAdapter.getItem(position);
            Logger.d("addMessageBeanToList " + "old:" + oldBean.getUnReadMsgCount() + ",new:" + imMessageBean.getUnReadMsgCount());
            mAdapter.getItems().remove(position);
            int index = getPosition(imMessageBean);
            // When the list already holds a higher unread count than the loaded bean, the old
            // state is merged into the new bean before it replaces the row.
            if (oldBean.getUnReadMsgCount() > imMessageBean.getUnReadMsgCount()) {
                imMessageBean.update(oldBean, false);
            }
            mAdapter.getItems().add(index, imMessageBean);
        }
    }

    /**
     * 消息未读数接收事件
     *
     * @param event
     */
    public void onEventMainThread(Event.MessageLeftEvent event) {
        Logger.d("MessageLeftEvent");
        if (event.left == 0) {
            syncUnreadCount();
        }
    }

    /**
     * 同步未读数
     */
    private void syncUnreadCount() {
        if (mAdapter.getCount() > 0) {
            // One async lookup per row; each callback refreshes by the index captured now, which
            // may point at another row if the list changes before it returns.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                final int position = i;
                IMMessageBean imMessageBean = mAdapter.getItem(i);
                RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, imMessageBean.getTargetId(), new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        mAdapter.refresh(position, UIConversation.translate(conversation));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
            }
        }
    }

    /**
     * 会话列表点击监听
     *
     * @param parent
     * @param view
     * @param position
     * @param l
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // A tap while the popup is showing only dismisses it instead of opening the conversation.
        if (listPopupView == null || !listPopupView.isShowling()) {
            IMMessageBean imMessageBean = (IMMessageBean) parent.getItemAtPosition(position);
            if (imMessageBean != null) {
                String senderId = imMessageBean.getTargetId();
                if (TextUtils.isEmpty(senderId)) {
                    Logger.e("好友信息获取失败");
                } else {
                    ActivitySkiper.toConversation(getActivity(), imMessageBean.getTargetId(), imMessageBean.getSenderName() == null ? "" : imMessageBean.getSenderName());
                }
            }
        } else {
            listPopupView.dismiss();
        }
    }

    /**
     * 长按会话列表回调
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     * @return
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        IMMessageBean imMessageBean = (IMMessageBean) parent.getItemAtPosition(position);
        if (imMessageBean != null) {
            String senderId = imMessageBean.getTargetId();
            if (TextUtils.isEmpty(senderId)) {
                Logger.e("好友信息获取失败");
            } else {
                showDeletePopup(view, position, senderId);
            }
        }
        // Always consumes the long press so a normal click does not also fire.
        return true;
    }

    /**
     * 触摸列表回调
     *
     * @param view
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw screen coordinates of the latest touch; the popup is shown at this point on long
        // press.
        locationX = (int) event.getRawX();
        locationY = (int) event.getRawY();
        // Returns false so the list still handles scrolling and clicks.
        return false;
    }

    /**
     * 长按会话列表弹出悬浮框
     *
     * @param view
     * @param position
     * @param targetId
     */
    private void showDeletePopup(View view, final int position, final String targetId) {
        // The popup and its listener are created once and reused, so the target is read from these
        // fields when an item is chosen, not from the arguments.
        popupPosition = position;
        popupTargetId = targetId;
        if (listPopupView == null) {
            listPopupView = new ListPopupView(getActivity(), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int delPosition, long id) {
                    // Position captured at click time; the row removed on success is this index
                    // even if the list reordered meanwhile.
                    final int removePosition = popupPosition;
                    IMUtil.deleteConversation(popupTargetId, new BllCallBack<Boolean>() {
                        @Override
                        public void onSuccess(BaseBean baseBeen, Boolean aBoolean) {
                            if (aBoolean) {
                                listPopupView.dismiss();
                                mAdapter.remove(removePosition);
                            } else {
                                AppUtils.showToast("删除失败");
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            AppUtils.showToast(errorMessage);
                        }
                    });
                }
            });
        }
        listPopupView.show(view, locationX, locationY);
    }

    /**
     * 删除会话提示
     *
     * @param position
     * @param targetId
     */
    private void showDeleteDialog(final int position, final String targetId) {
        new AlertDialog.Builder(getActivity())
                .setTitle("删除会话")
                .setMessage("确定要删除该会话吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        IMUtil.deleteConversation(targetId, new BllCallBack<Boolean>() {
                            @Override
                            public void onSuccess(BaseBean baseBeen, Boolean aBoolean) {
                                if (aBoolean) {
                                    dialog.cancel();
                                    mAdapter.remove(position);
                                } else {
                                    AppUtils.showToast("删除失败");
                                }
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                AppUtils.showToast(errorMessage);
                            }
                        });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    /**
     * 获取插入会话下标
     *
     * @param item
     * @return
     */
    private int getPosition(IMMessageBean item) {
        // Sorted insertion: top conversations first, each group by descending conversation time.
        // Example: tops at times 9 and 5 and a non-top at 7; a new top at 6 goes to index 1, a new
        // non-top at 8 to index 2.
        int count = mAdapter.getCount();
        int position = 0;
        for (int i = 0; i < count; i++) {
            if (item.isTop()) {
                // Equal times stop the scan, so a new item goes ahead of existing items with the
                // same time.
                if (mAdapter.getItem(i).isTop() && mAdapter.getItem(i).getConversationTime() > item.getConversationTime()) {
                    position += 1;
                } else {
                    break;
                }
            } else {
                if (mAdapter.getItem(i).isTop() || mAdapter.getItem(i).getConversationTime() > item.getConversationTime()) {
                    position += 1;
                } else {
                    break;
                }
            }

        }
        return position;
    }

    @Override
    public void onPause() {
        // The popup is dismissed on pause so it is not left attached when the fragment is hidden.
        if (listPopupView != null && listPopupView.isShowling()) {
            listPopupView.dismiss();
        }
        super.onPause();
    }

}
