// Stand-in for the RongCloud IM kit's io.rong.imkit.RongIM: keeps the current user, the listeners and providers, and sends into the local in-memory store of RongIMClient (no server).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import io.rong.eventbus.EventBus;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.MediaMessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private static ConversationBehaviorListener conversationBehaviorListener;
    // Held for the kit's conversation list screen; with no list screen in this stand-in, it is not called.
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static RongIMClient.OnReceiveMessageListener onReceiveMessageListener;

    private OnSendMessageListener sendMessageListener;
    private boolean messageAttachedUserInfo;
    private final Map<IUnReadMessageObserver, List<Conversation.ConversationType>> unreadObservers = new LinkedHashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        RongContext.init(context);
        RongExtensionManager.getInstance().registerDefaultModule();
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                return INSTANCE.onReceived(message, left);
            }
        });
    }

    /**
     * An arriving message goes to the app's receive listener, then to the open views on the
     * EventBus (Event.OnReceiveMessageEvent), and the unread counts change.
     */
    private boolean onReceived(Message message, int left) {
        RongIMClient.OnReceiveMessageListener listener = onReceiveMessageListener;
        boolean handled = listener != null && listener.onReceived(message, left);
        EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, left));
        notifyUnreadObservers();
        return handled;
    }

    /** Connects through RongIMClient and tells the kit's views (Event.ConnectEvent) once connected. */
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                if (callback != null) {
                    callback.onSuccess(userId);
                }
                EventBus.getDefault().post(new Event.ConnectEvent(true));
                EventBus.getDefault().post(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
                EventBus.getDefault().post(new Event.ConnectEvent(false));
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
                if (callback != null) {
                    callback.onDatabaseOpened(status);
                }
            }
        });
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        onReceiveMessageListener = listener;
    }

    /** The kit decodes arriving messages by their type; here they arrive as objects, so there is nothing to record. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        RongContext.registerMessageTemplate(provider);
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
        EventBus.getDefault().post(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
        EventBus.getDefault().post(userInfo);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title, null);
    }

    /** Opens the app's conversation screen through its rong://&lt;package&gt;/conversation/&lt;type&gt; link. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, Bundle extras) {
        if (context == null || targetId == null || type == null) {
            return;
        }
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Runs the send listener, stores the message in the local store as sent by the current user
     * and reports success; the sent message is also posted on the EventBus for the open views.
     */
    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored in this stub. In the kit they are the text and
        // extra data of the push notification sent to a recipient who is offline.
        OnSendMessageListener listener = sendMessageListener;
        if (listener != null) {
            message = listener.onSend(message);
            if (message == null) {
                return;
            }
        }
        if (message.getContent() == null || message.getTargetId() == null || message.getConversationType() == null) {
            final Message failed = message;
            failed.setSentStatus(Message.SentStatus.FAILED);
            RongIMClient.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(failed, RongIMClient.ErrorCode.PARAMETER_ERROR);
                    }
                }
            });
            if (listener != null) {
                listener.onSent(failed, SentMessageErrorCode.UNKNOWN);
            }
            return;
        }
        String userId = RongIMClient.getInstance().getCurrentUserId();
        if (messageAttachedUserInfo && message.getContent().getUserInfo() == null && userId != null) {
            message.getContent().setUserInfo(RongUserInfoManager.getInstance().getUserInfo(userId));
        }
        message.setSenderUserId(userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENT);
        message.setSentTime(System.currentTimeMillis());
        final Message stored = RongIMClient.getInstance().insertMessage(message);
        final OnSendMessageListener sentListener = listener;
        RongIMClient.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAttached(stored);
                    if (callback instanceof IRongCallback.ISendMediaMessageCallback && stored.getContent() instanceof MediaMessageContent) {
                        ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(stored, 100);
                    }
                    callback.onSuccess(stored);
                }
                if (sentListener != null) {
                    sentListener.onSent(stored, null);
                }
                EventBus.getDefault().post(stored);
            }
        });
    }

    public void sendLocationMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(message, pushContent, pushData, callback);
    }

    public void getConversationList(final RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        final List<Conversation> list = RongIMClient.getInstance().listConversations(types);
        RongIMClient.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(list);
            }
        });
    }

    public void getConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        RongIMClient.getInstance().getConversation(type, targetId, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, final RongIMClient.ResultCallback<Boolean> callback) {
        final boolean removed = RongIMClient.getInstance().deleteConversation(type, targetId);
        RongIMClient.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(removed);
                }
            }
        });
        notifyUnreadObservers();
    }

    public void setConversationToTop(final Conversation.ConversationType type, final String targetId, final boolean top,
                                     final RongIMClient.ResultCallback<Boolean> callback) {
        final boolean done = RongIMClient.getInstance().setTop(type, targetId, top);
        RongIMClient.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(done);
                }
                if (done) {
                    EventBus.getDefault().post(new Event.ConversationTopEvent(type, targetId, top));
                }
            }
        });
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().setNotificationQuietHours(startTime, spanMinutes);
        operationDone(callback);
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().removeNotificationQuietHours();
        operationDone(callback);
    }

    public void getNotificationQuietHours(RongIMClient.GetNotificationQuietHoursCallback callback) {
        RongIMClient.getInstance().getNotificationQuietHours(callback);
    }

    /**
     * Quiet-hour changes always report onSuccess here. In the kit these calls go to the server,
     * and the callback's onError can be called instead, for example when the span is outside the
     * allowed range.
     */
    private static void operationDone(final RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        synchronized (unreadObservers) {
            unreadObservers.put(observer, types == null ? new ArrayList<Conversation.ConversationType>() : Arrays.asList(types));
        }
        notifyUnreadObservers();
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        synchronized (unreadObservers) {
            unreadObservers.remove(observer);
        }
    }

    private void notifyUnreadObservers() {
        final Map<IUnReadMessageObserver, Integer> counts = new LinkedHashMap<>();
        synchronized (unreadObservers) {
            for (Map.Entry<IUnReadMessageObserver, List<Conversation.ConversationType>> e : unreadObservers.entrySet()) {
                int count = 0;
                for (Conversation c : RongIMClient.getInstance().listConversations(
                        e.getValue().toArray(new Conversation.ConversationType[0]))) {
                    count += c.getUnreadMessageCount();
                }
                counts.put(e.getKey(), count);
            }
        }
        RongIMClient.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<IUnReadMessageObserver, Integer> e : counts.entrySet()) {
                    e.getKey().onCountChanged(e.getValue());
                }
            }
        });
    }

    public interface ConversationBehaviorListener {
        default boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
            return false;
        }

        default boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
            return false;
        }

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation uiConversation);

        boolean onConversationClick(Context context, View view, UIConversation uiConversation);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {
        /**
         * This stub defines only UNKNOWN. The kit's enum also has codes for specific send
         * failures, such as REJECTED_BY_BLACKLIST.
         */
        UNKNOWN(-1);

        private final int code;

        SentMessageErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }
}
