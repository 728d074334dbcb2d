// Stand-in for the RongCloud IM kit's io.rong.imkit.model.Event: the events the kit posts on its EventBus.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class Event {

    public static class ConnectEvent {
        private final boolean connected;

        public ConnectEvent(boolean connected) {
            this.connected = connected;
        }

        public boolean getConnectStatus() {
            return connected;
        }
    }

    public static class OnReceiveMessageEvent {
        private final Message message;
        private final int left;

        public OnReceiveMessageEvent(Message message, int left) {
            this.message = message;
            this.left = left;
        }

        public Message getMessage() {
            return message;
        }

        public int getLeft() {
            return left;
        }
    }

    public static class MessageLeftEvent {
        public int left;

        public MessageLeftEvent(int left) {
            this.left = left;
        }
    }

    public static class ConversationUnreadEvent {
        private final Conversation.ConversationType type;
        private final String targetId;

        public ConversationUnreadEvent(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }

        public Conversation.ConversationType getType() {
            return type;
        }

        public String getTargetId() {
            return targetId;
        }
    }

    public static class ConversationTopEvent {
        private final Conversation.ConversationType type;
        private final String targetId;
        private final boolean isTop;

        public ConversationTopEvent(Conversation.ConversationType type, String targetId, boolean isTop) {
            this.type = type;
            this.targetId = targetId;
            this.isTop = isTop;
        }

        public Conversation.ConversationType getConversationType() {
            return type;
        }

        public String getTargetId() {
            return targetId;
        }

        public boolean isTop() {
            return isTop;
        }
    }

    /**
     * Carries nothing in this stub, while the kit's event names the conversation whose read state
     * was synced.
     */
    public static class SyncReadStatusEvent {
    }

    /**
     * Empty here; the kit's event carries the message the read receipt is for.
     */
    public static class ReadReceiptEvent {
    }
}
