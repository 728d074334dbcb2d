// Stand-in for the RongCloud SDK's io.rong.imlib.RongIMClient: an in-process client holding the current user and a local in-memory store of conversations and messages (no server).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One store serves whichever user is connected and is read and written even while
     * disconnected, where the SDK opens a separate local database for each user on connect.
     */
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private int lastMessageId;
    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus connectionStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener connectionStatusListener;
    private OnReceiveMessageListener onReceiveMessageListener;
    private String quietHoursStartTime = "";
    private int quietHoursSpanMinutes;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Runs a callback on the main thread after the current call returns, as the SDK does. */
    public void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Connects the given user. The stand-in has no server: the user id is the token up to its
     * first '@' (the whole token when it has none); an empty token is refused as incorrect.
     */
    public void connect(final String token, final ConnectCallback callback) {
        if (token == null || token.trim().isEmpty()) {
            setConnectionStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                    }
                }
            });
            return;
        }
        int at = token.indexOf('@');
        final String userId = at > 0 ? token.substring(0, at) : token.trim();
        synchronized (this) {
            currentUserId = userId;
        }
        setConnectionStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                    callback.onSuccess(userId);
                }
            }
        });
    }

    /** Drops the connection; the local store is kept for the next connect of the same user. */
    public void logout() {
        synchronized (this) {
            currentUserId = null;
        }
        setConnectionStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return connectionStatus;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.connectionStatusListener = listener;
    }

    private void setConnectionStatus(final ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatus == status) {
            return;
        }
        connectionStatus = status;
        final ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onChanged(status);
                }
            });
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? Conversation.ConversationType.PRIVATE : type).getValue() + "/" + targetId;
    }

    /**
     * Stores a message in its conversation: gives it an id, a unique id and a time when it has
     * none, and makes it the conversation's latest message.
     */
    public Message insertMessage(Message message) {
        // Every content type is stored and the message is returned at once, where the SDK keeps
        // only contents whose MessageTag flag includes ISPERSISTED and reports an insert through a
        // callback.
        synchronized (this) {
            String k = key(message.getConversationType(), message.getTargetId());
            message.setMessageId(++lastMessageId);
            if (message.getUId() == null) {
                message.setUId(UUID.randomUUID().toString());
            }
            if (message.getSentTime() == 0) {
                message.setSentTime(System.currentTimeMillis());
            }
            message.setObjectName(message.getObjectName());
            List<Message> list = messages.get(k);
            if (list == null) {
                list = new ArrayList<>();
                messages.put(k, list);
            }
            list.add(message);
            Conversation conversation = conversations.get(k);
            if (conversation == null) {
                conversation = new Conversation();
                conversation.setConversationType(message.getConversationType());
                conversation.setTargetId(message.getTargetId());
                conversations.put(k, conversation);
            }
            conversation.setLatestMessage(message.getContent());
            conversation.setLatestMessageId(message.getMessageId());
            conversation.setObjectName(message.getObjectName());
            conversation.setSenderUserId(message.getSenderUserId());
            conversation.setSentStatus(message.getSentStatus());
            conversation.setSentTime(message.getSentTime());
            // Every received message adds one to the unread count here, whatever its type; the SDK
            // counts only contents whose MessageTag flag includes ISCOUNTED.
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
            }
            return message;
        }
    }

    /** The kit takes each arriving message through this listener (RongIM.init sets it). */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.onReceiveMessageListener = listener;
    }

    /**
     * A message from the other side of its conversation arrives. The stand-in has no server, so a
     * run or a test gives it here: it is stored as received (sent by the target unless it names its
     * sender) and handed to the receive listener on the main thread, none left to come.
     */
    public Message receiveMessage(Message message) {
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        if (message.getSenderUserId() == null) {
            message.setSenderUserId(message.getTargetId());
        }
        if (message.getSentStatus() == null) {
            message.setSentStatus(Message.SentStatus.SENT);
        }
        final Message stored = insertMessage(message);
        final OnReceiveMessageListener listener = onReceiveMessageListener;
        if (listener != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onReceived(stored, 0);
                }
            });
        }
        return stored;
    }

    public synchronized List<Conversation> listConversations(Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        List<Conversation.ConversationType> wanted = types == null ? null : Arrays.asList(types);
        for (Conversation c : conversations.values()) {
            if (wanted == null || wanted.isEmpty() || wanted.contains(c.getConversationType())) {
                result.add(c);
            }
        }
        Collections.sort(result, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return result;
    }

    public synchronized Conversation findConversation(Conversation.ConversationType type, String targetId) {
        return conversations.get(key(type, targetId));
    }

    public synchronized boolean deleteConversation(Conversation.ConversationType type, String targetId) {
        messages.remove(key(type, targetId));
        return conversations.remove(key(type, targetId)) != null;
    }

    public synchronized boolean setTop(Conversation.ConversationType type, String targetId, boolean top) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation == null) {
            return false;
        }
        conversation.setTop(top);
        return true;
    }

    /** The messages of one conversation, oldest first. */
    public synchronized List<Message> listMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, final ResultCallback<Conversation> callback) {
        final Conversation conversation = findConversation(type, targetId);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(conversation);
            }
        });
    }

    /** The conversation's messages are read: its unread count goes to 0. */
    public synchronized boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
        }
        return conversation != null;
    }

    public void getUnreadCount(final ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation c : listConversations(types)) {
            count += c.getUnreadMessageCount();
        }
        final int total = count;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(total);
            }
        });
    }

    /** Up to count messages older than the one with oldestMessageId (-1: the latest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   final ResultCallback<List<Message>> callback) {
        final List<Message> result = new ArrayList<>();
        List<Message> all = listMessages(type, targetId);
        for (int i = all.size() - 1; i >= 0 && result.size() < count; i--) {
            if (oldestMessageId < 0 || all.get(i).getMessageId() < oldestMessageId) {
                result.add(all.get(i));
            }
        }
        deliver(callback, result);
    }

    /**
     * Messages around sentTime, newest first: up to after messages sent later, then up to before
     * messages sent at that time or earlier.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, long sentTime, int before, int after,
                                   final ResultCallback<List<Message>> callback) {
        List<Message> all = listMessages(type, targetId);
        List<Message> newer = new ArrayList<>();
        List<Message> older = new ArrayList<>();
        for (Message m : all) {
            if (m.getSentTime() > sentTime) {
                if (newer.size() < after) {
                    newer.add(m);
                }
            }
        }
        for (int i = all.size() - 1; i >= 0 && older.size() < before; i--) {
            if (all.get(i).getSentTime() <= sentTime) {
                older.add(all.get(i));
            }
        }
        Collections.reverse(newer);
        newer.addAll(older);
        deliver(callback, newer);
    }

    /** The stand-in has no server, so the server history is always empty. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count,
                                         final ResultCallback<List<Message>> callback) {
        deliver(callback, new ArrayList<Message>());
    }

    private void deliver(final ResultCallback<List<Message>> callback, final List<Message> result) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    /** Typing status goes to the other side over the network; with no server there is no one to tell. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
    }

    /**
     * Keeps the quiet hours in memory and returns at once, where the SDK's call also takes an
     * OperationCallback and saves them on the server; here they are lost when the process ends.
     */
    public synchronized void setNotificationQuietHours(String startTime, int spanMinutes) {
        quietHoursStartTime = startTime == null ? "" : startTime;
        quietHoursSpanMinutes = spanMinutes;
    }

    /**
     * Takes no callback, unlike the SDK's call, which reports the server's answer through an
     * OperationCallback.
     */
    public synchronized void removeNotificationQuietHours() {
        quietHoursStartTime = "";
        quietHoursSpanMinutes = 0;
    }

    /**
     * Answers from memory and never calls onError, where the SDK asks the server and can fail.
     */
    public void getNotificationQuietHours(final GetNotificationQuietHoursCallback callback) {
        final String start;
        final int span;
        synchronized (this) {
            start = quietHoursStartTime;
            span = quietHoursSpanMinutes;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(start, span);
            }
        });
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class GetNotificationQuietHoursCallback {
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * Only five states are defined here; the SDK's enum has more.
         */
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            DISCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline.");

            private final int code;
            private final String message;

            ConnectionStatus(int code, String message) {
                this.code = code;
                this.message = message;
            }

            public int getValue() {
                return code;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS(0), DATABASE_OPEN_ERROR(33002);

        private final int code;

        DatabaseOpenStatus(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_ID_REJECT(31002),
        RC_CONN_TOKEN_INCORRECT(31004),
        RC_CONN_PACKAGE_NAME_INVALID(31007),
        RC_CONN_APP_BLOCKED_OR_DELETED(31008),
        RC_CONN_USER_BLOCKED(31009),
        RC_CONNECTION_EXIST(34001),
        UNKNOWN(-1);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    /**
     * Holds a handful of the SDK's error codes; the SDK's enum defines many more, so code naming
     * one that is missing here will not compile against this stub.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        RC_CONN_ID_REJECT(31002, "Connection rejected"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "Token incorrect"),
        RC_CONN_PACKAGE_NAME_INVALID(31007, "Package name invalid"),
        RC_CONN_APP_BLOCKED_OR_DELETED(31008, "App blocked or deleted"),
        RC_CONN_USER_BLOCKED(31009, "User blocked"),
        BIZ_ERROR_CLIENT_NOT_INIT(33001, "Client not initialized"),
        BIZ_ERROR_INVALID_PARAMETER(33003, "Invalid parameter"),
        PARAMETER_ERROR(-3, "Parameter error");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
