package com.mivanix.partner.cues_conversation;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.AppTestSupport.text;
import static com.mivanix.partner.cues_conversation.ComplainTest.find;
import static com.mivanix.partner.cues_conversation.ConversationListTest.addConversations;
import static com.mivanix.partner.cues_conversation.ConversationListTest.rows;
import static com.mivanix.partner.cues_conversation.ConversationListTest.talkTab;
import static com.mivanix.partner.cues_conversation.QuickReplyTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.cues_conversation.activity.ChatActivity;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity_48;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Job 24: the chat screen as a conversation row of the talk tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** Opens the talk tab, taps the row with the given text and opens the chat it starts. */
    static ChatActivity chatFromRow(String rowText) throws Exception {
        FragmentActivity host = talkTab();
        settle(() -> texts(host.getWindow().getDecorView()).contains(rowText));
        RecyclerView rows = rows(host);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(rowText)) {
                rows.getChildAt(i).performClick();
            }
        }
        Intent toChat = nextStarted();
        toChat.setClass(host, ChatActivity.class);
        return open(ChatActivity.class, toChat);
    }

    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void received(String targetId, String text) {
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text));
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        RongIMClient.getInstance().insertMessage(message);
    }

    static List<String> shownMessages(ChatActivity chat) {
        ListView list = first(chat.findViewById(R.id.conversation), ListView.class);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return texts(list);
    }

    @Test
    public void rowOpensTheChatWithTheCustomersMessagesAndATypedTextIsSentToThem() throws Exception {
        Store store = store();
        addConversations(store);
        signIn("13800000024");
        received("2021", "这车还有优惠吗");
        received("2021", "落地价多少");

        ChatActivity chat = chatFromRow("小王  13911112222");
        assertEquals("小王", text(chat, R.id.tv_Title));
        assertEquals("(13911112222)", text(chat, R.id.tv_phone));
        assertTrue(shownMessages(chat).contains("这车还有优惠吗"));
        assertTrue(shownMessages(chat).contains("落地价多少"));

        first(chat.findViewById(R.id.conversation), EditText.class).setText("本周有两千元补贴");
        find(chat.findViewById(R.id.conversation), "发送").performClick();
        settle(() -> shownMessages(chat).contains("本周有两千元补贴"));
        assertTrue(shownMessages(chat).contains("本周有两千元补贴"));
        List<Message> all = RongIMClient.getInstance().listMessages(Conversation.ConversationType.PRIVATE, "2021");
        Message sent = all.get(all.size() - 1);
        assertEquals(Message.MessageDirection.SEND, sent.getMessageDirection());
        assertEquals("本周有两千元补贴", ((TextMessage) sent.getContent()).getContent());
    }

    @Test
    public void aCardedCustomersHeaderIconOpensTheirCardDetail() throws Exception {
        Store store = store();
        addConversations(store);
        signIn("13800000025");

        ChatActivity chat = chatFromRow("李女士  13733334444");
        assertEquals("(13733334444)", text(chat, R.id.tv_phone));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ivRight).getVisibility());
        chat.findViewById(R.id.ivRight).performClick();
        Intent toCard = nextStarted();
        assertEquals(CustomerCardDetailActivity_48.class.getName(), toCard.getComponent().getClassName());
        assertEquals("2022", toCard.getStringExtra("CUSTOMER_IM_ID"));
    }
}
