/*
 * Shows system messages from one fixed private RongIM conversation in a pull-to-refresh list and,
 * when a row is tapped, opens a web page, a customer card or the to-do list. The first load reads
 * a page of local history and falls back to server history when the local page is short or empty.
 * Pulling from the end loads older messages by timestamp. Every load ends in appendMessages, which
 * converts each Message into a SystemMessage, updates the paging cursors lastMessageId and
 * indexMessageTime, and fills both the adapter and messageList. New messages arrive through
 * EventBus and are inserted at the top.
 */
package com.mivanix.partner.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity_48;
import com.mivanix.partner.mine.adapter.MessageRemind1Adapter;
import com.mivanix.partner.mine.contract.MessageRemindContract;
import com.mivanix.partner.mine.presenter.MessageRemindPresenter;
import com.mivanix.partner.rongcould.message.SystemMessage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MessageRemindActivity extends BaseUIActivity implements AdapterView.OnItemClickListener, MessageRemindContract.View, PullToRefreshBase.OnRefreshListener<ListView> {

    @BindView(R.id.refresh_list)
    PullToRefreshListView refreshList;
    /**
     * Message id of the last loaded message; reset to -1 on each refresh and passed as the
     * starting id of the local query.
     */
    private int lastMessageId = -1;
    private static int historyPageSize = 20;
    private Observable<Message> messageObservable;

    /**
     * Copy of the adapter rows that onItemClick uses to look up the tapped message.
     */
    private List<SystemMessage> messageList; //消息集合

    private static final int DEFAULT_HISTORY_MESSAGE_COUNT = 20;
    private static final int DEFAULT_REMOTE_MESSAGE_COUNT = 10;
    /**
     * Used as the starting timestamp of older and remote queries, and to drop a returned first
     * message with the same sent time.
     */
    private long indexMessageTime;//已加载的最后一条消息时间

    private MessageRemind1Adapter adapter;
    private MessageRemindPresenter messageRemindPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_remind;
    }

    @Override
    protected void initData() {
        super.initData();
        messageList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        adapter = new MessageRemind1Adapter(this);

        // Only pulling up from the bottom triggers onRefresh, which loads older messages.
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshList.setOnRefreshListener(this);
        refreshList.setAdapter(adapter);
        refreshList.setOnItemClickListener(this);

        setTitleName(getString(R.string.message_remind_title));

        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initEvents() {
        messageRemindPresenter = new MessageRemindPresenter(this);
        presenter = messageRemindPresenter;

        // The first load starts after the presenter exists, because appendMessages needs it to
        // build placeholder rows.
        getHomePageData();
    }

    public void onEventMainThread(EventCenter<Message> eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_SYSTEM_MESSAGE":
                Message message = eventCenter.getData();
                if (message != null) {
                    SystemMessage data = null;
                    // Content that is not a SystemMessage is shown through a placeholder built by
                    // the presenter.
                    if (message.getContent() instanceof SystemMessage) {
                        data = (SystemMessage) message.getContent();
                        adapter.add(0, data);
                    } else {
                        data = messageRemindPresenter.createUnsupportedMessage(message);
                        adapter.add(0, data);
                    }
                    messageList.add(0, data);

                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that the destroyed activity stops receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i - 1 maps the row to messageList, which assumes one list row ahead of the messages.
        SystemMessage message = messageList.get(i-1);
        if(message.getType() == null) {
            return;
        }
        // Each branch below runs independently; a type that matches none of them does nothing.
        if(message.getType().equals(SystemMessage.NOTICE) && message.getPramData()!=null && !CommonUtils.isEmpty(message.getPramData().getUrl()))
        {
            JSBridgeActivity.callActivity(this, message.getPramData().getUrl());
        }

        if(message.getType().equals(SystemMessage.TRANSFERRECEIVE) && message.getPramData()!=null && !CommonUtils.isEmpty(message.getPramData().getCardid()))
        {
            Intent intent = new Intent(this,CustomerCardDetailActivity_48.class);

            Bundle bundle = new Bundle();
            bundle.putString("CUSTOMER_CARD_ID",  message.getPramData().getCardid());
            intent.putExtras(bundle);
            startActivity(intent);
        }

        if(message.getType().equals(SystemMessage.NEEDDEALT)) {
            startActivity(new Intent(this, MyTodoActivity.class));
        }

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling from the end always loads older messages and never triggers a full reload.
        loadOlderMessages();
    }

    /**
     * 刷新
     */
    private void getHomePageData() {
        onLoading();
        // Resetting the id to -1 restarts paging for a fresh first page.
        lastMessageId = -1;
        loadHistoryMessages(Conversation.ConversationType.PRIVATE, "15634667", lastMessageId, historyPageSize, 0, new
                IHistoryDataResultCallback<List<Message>>() {
                    @Override
                    public void onResult(List<Message> data) {
                        hideLoading();
                        // Both null (a failed query) and empty fall through to server history.
                        if (CommonUtils.isListEmpty(data))
                            getRemoteHistoryMessages(Conversation.ConversationType.PRIVATE, "15634667", historyPageSize);
                        else {
                            appendMessages(data, 0);
                            //如果本地已有消息小于20（即一页）则要去远程拉取最新消息
                            if (data.size() < historyPageSize) {
                                indexMessageTime = data.get(data.size() - 1).getSentTime();
                                getRemoteHistoryMessages(Conversation.ConversationType.PRIVATE, "15634667", historyPageSize);
                            }
                        }


                    }

                    @Override
                    public void onError() {
                        hideLoading();
                    }
                });
    }

    /**
     * 追加更多
     */
    private void loadOlderMessages() {
        onLoading();
        loadHistoryMessages(Conversation.ConversationType.PRIVATE, "15634667", lastMessageId, historyPageSize, -1, new
                IHistoryDataResultCallback<List<Message>>() {
                    @Override
                    public void onResult(List<Message> data) {
                        hideLoading();
                        // When local history runs out, the server is asked for messages around
                        // indexMessageTime.
                        if (CommonUtils.isListEmpty(data))
                            getRemoteHistoryMessages(Conversation.ConversationType.PRIVATE, "15634667", historyPageSize);
                        else {
                            appendMessages(data, -1);
                        }
                    }

                    @Override
                    public void onError() {
                        hideLoading();
                    }
                });
    }

    private void appendMessages(List<Message> data, int isPull) {
        // The work runs 500 ms later; onRefreshComplete ends the pull indicator even when data is
        // empty or null.
        refreshList.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshList.onRefreshComplete();
                if (!CommonUtils.isListEmpty(data)) {
                    // The last item sets both cursors, so the next page continues from it.
                    lastMessageId = data.get(data.size() - 1).getMessageId();
                    indexMessageTime = data.get(data.size() - 1).getSentTime();
                    List<SystemMessage> list = new ArrayList<>();
                    for (Message message : data) {
                        SystemMessage systemMessage=null;
                        if (message.getContent() instanceof SystemMessage) {
                            systemMessage = (SystemMessage) message.getContent();
                            // A SystemMessage with no type becomes a placeholder, NOTICE keeps its
                            // own time text, and every other type gets its time from the sent
                            // timestamp.
                            if (systemMessage.getType() == null) {
                                systemMessage = messageRemindPresenter.createUnsupportedMessage(message);
                            } else if (systemMessage.getType() != null && systemMessage.getType().equals(SystemMessage.NOTICE)) {
                            } else {
                                systemMessage.setTime(DateUtils.formatDateTimeMillis(message.getSentTime()));
                            }
                            list.add(systemMessage);
                        } else {
                            list.add(messageRemindPresenter.createUnsupportedMessage(message));
                        }
                    }
                    // isPull 0 (the first load) replaces both the adapter and messageList; any
                    // other value appends to both, keeping them in step.
                    if (isPull == 0) {
                        adapter.clear();
                        adapter.setData(list);
                        messageList.clear();
                        messageList.addAll(list);
                    } else {
                        adapter.addAll(list);
                        messageList.addAll(list);
                    }
                }

                // The empty view is decided from the adapter, so it also covers a load that
                // returned nothing.
                if (adapter.getCount() > 0) {
                    showEmptyUI(false);
                } else {
                    showEmptyUI(true, getString(R.string.non_data_normal), R.drawable.ic_data_null);
                }
            }
        }, 500);


    }

    /**
     * 刷新获取本地历史消息
     *
     * @param type               会话类型
     * @param targetId           目标 Id
     * @param oldestMessageId    最后一条消息的 Id
     * @param count              每次获取的消息数量
     * @param isPull             上拉还是下拉
     * @param iHistoryDataResult 回调
     */
    public void loadHistoryMessages(Conversation.ConversationType type, String targetId, int
            oldestMessageId, int count, final int isPull, final
                                    IHistoryDataResultCallback<List<Message>> iHistoryDataResult) {
        // With 0, local paging goes by message id; any other value pages by indexMessageTime.
        if (isPull == 0) {//刷新
            RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count, new
                    RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            if (iHistoryDataResult != null) {
                                iHistoryDataResult.onResult(messages);
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            if (iHistoryDataResult != null) {
                                // Errors are reported as a null result and never through onError,
                                // so callers treat them like an empty page.
                                iHistoryDataResult.onResult(null);
                            }
                        }
                    });
        } else {//更多
            int myCount = 0;
            int myAsc = 0;
            // With rows present, it asks for 20 messages with 0 as the last argument; with an
            // empty list, it asks for 10 with 10.
            if (adapter.getCount() > 0) {
                myCount = DEFAULT_HISTORY_MESSAGE_COUNT;
                myAsc = 0;
            } else {
                myCount = DEFAULT_REMOTE_MESSAGE_COUNT;
                myAsc = 10;
            }
            RongIMClient.getInstance().getHistoryMessages(type, targetId, indexMessageTime, myCount, myAsc, new
                    RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            if (iHistoryDataResult != null) {
                                if (!CommonUtils.isListEmpty(messages)) {
                                    // The query starts at indexMessageTime, so a first message
                                    // with that exact sent time is treated as already shown and is
                                    // dropped.
                                    if (indexMessageTime == messages.get(0).getSentTime())
                                        messages.remove(0);//去掉第一条
                                }
                                iHistoryDataResult.onResult(messages);
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            if (iHistoryDataResult != null) {
                                iHistoryDataResult.onResult(null);
                            }
                        }
                    });
        }
    }

    /**
     * 从服务器获取最老消息
     *
     * @param type
     * @param targetId
     * @param count
     */
    private void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, int
            count) {
        onLoading();
        // Uses indexMessageTime as the starting timestamp; the results are always appended rather
        // than replacing the list.
        getRemoteHistoryMessages(type, targetId, indexMessageTime, count, new IHistoryDataResultCallback<List<Message>>() {
            @Override
            public void onResult(List<Message> data) {
                hideLoading();
                // A null result from an error still goes through appendMessages, which ends the
                // refresh and updates the empty view.
                appendMessages(data, -1);
            }

            @Override
            public void onError() {
                hideLoading();
            }
        });
    }

    /**
     * 从服务器端获取更多消息
     *
     * @param type               会话类型
     * @param targetId           目标 Id
     * @param dateTime           开始获取消息的开始消息时间戳
     * @param count              每次获取的消息数量
     * @param iHistoryDataResult 回调
     */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long
            dateTime, int count, final IHistoryDataResultCallback<List<Message>> iHistoryDataResult) {
        RongIMClient.getInstance().getRemoteHistoryMessages(type, targetId, dateTime, count, new
                RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (iHistoryDataResult != null) {
                            if (!CommonUtils.isListEmpty(messages)) {
                                // Same boundary check as the local query: a first message sent at
                                // indexMessageTime is dropped.
                                if (indexMessageTime == messages.get(0).getSentTime())
                                    messages.remove(0);//去掉第一条
                            }
                            Logger.d("indexMessageTime: "+ indexMessageTime);
                            iHistoryDataResult.onResult(messages);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (iHistoryDataResult != null) {
                            iHistoryDataResult.onResult(null);
                        }
                    }
                });
    }

}
