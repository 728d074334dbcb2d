/*
 * These tests cover the chat screen reached from a talk-tab row. Customer messages are injected
 * through `RongIMClient.receiveMessage` as private messages from an IM id. They show up in the
 * row, with an unread count, and in the open chat; leaving the chat clears that count. The tests
 * also check a typed reply becoming a sent message, a location opening the map, a phone message
 * filling the header, the portrait opening the customer panel, and a carded customer's header icon
 * opening their card. Helpers for the tab and row lookup come from the sibling test classes.
 */
package com.mivanix.partner.cues_conversation;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.AppTestSupport.text;
import static com.mivanix.partner.cues_conversation.ComplainTest.find;
import static com.mivanix.partner.cues_conversation.ConversationListTest.addConversations;
import static com.mivanix.partner.cues_conversation.ConversationListTest.row;
import static com.mivanix.partner.cues_conversation.ConversationListTest.talkTab;
import static com.mivanix.partner.cues_conversation.QuickReplyTest.record;
import static com.mivanix.partner.cues_conversation.QuickReplyTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.cues_conversation.activity.ChatActivity;
import com.mivanix.partner.cues_conversation.activity.IMCustomerInfoActivity;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity_48;
import com.mivanix.partner.im.activity.DetailMapActivity;
import com.mivanix.partner.rongcould.message.AskMessage;
import com.mivanix.partner.rongcould.message.SendPhoneMessage;
import com.mivanix.partner.rongcould.message.SubmitDemandMessage;

import java.util.List;

import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** The chat screen as a conversation row of the talk tab opens it, the customer's messages arriving on the tab and in it (read there), and their panel. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** Opens the talk tab, taps the row with the given text and opens the chat it starts. */
    static ChatActivity chatFromRow(String rowText) throws Exception {
        // Opens the tab and waits until the row's text is drawn before tapping it. Without the
        // wait the row lookup could find nothing.
        FragmentActivity host = talkTab();
        settle(() -> texts(host.getWindow().getDecorView()).contains(rowText));
        row(host, rowText).performClick();
        Intent toChat = nextStarted();
        // The row's intent carries the conversation as a data URI rather than a component. The
        // class is set explicitly so `open` can build the activity.
        toChat.setClass(host, ChatActivity.class);
        return open(ChatActivity.class, toChat);
    }

    /**
     * Depth-first, parent before children: returns the root itself if it matches, otherwise the
     * first match in child order, or null.
     */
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

    /** The customer's message, as it arrives from the IM. */
    static void received(String targetId, MessageContent content) {
        // Messages are always private and come from the given target id, the conversation's IM id.
        RongIMClient.getInstance().receiveMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content));
    }

    static List<String> shownMessages(ChatActivity chat) {
        // The message `ListView` sits somewhere inside the conversation fragment, so it is found
        // by type.
        ListView list = first(chat.findViewById(R.id.conversation), ListView.class);
        // Measuring and laying out at 480x1600 makes the list create its item views; without this
        // it would report no children and no texts.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return texts(list);
    }

    @Test
    public void rowOpensTheChatWithTheCustomersMessagesAndATypedTextIsSentToThem() throws Exception {
        Store store = store();
        addConversations(store);
        signIn("13800000024");
        // Both messages arrive before the chat exists, so they must come from the IM history when
        // the chat opens.
        received("2021", TextMessage.obtain("这车还有优惠吗"));
        received("2021", TextMessage.obtain("落地价多少"));

        // A row's label is the name, two spaces, then the phone.
        ChatActivity chat = chatFromRow("小王  13911112222");
        assertEquals("小王", text(chat, R.id.tv_Title));
        assertEquals("(13911112222)", text(chat, R.id.tv_phone));
        assertTrue(shownMessages(chat).contains("这车还有优惠吗"));
        assertTrue(shownMessages(chat).contains("落地价多少"));

        // The first `EditText` in the conversation fragment is taken as the input box.
        first(chat.findViewById(R.id.conversation), EditText.class).setText("本周有两千元补贴");
        find(chat.findViewById(R.id.conversation), "发送").performClick();
        settle(() -> shownMessages(chat).contains("本周有两千元补贴"));
        assertTrue(shownMessages(chat).contains("本周有两千元补贴"));
        // The last message stored for "2021" should be the outgoing one just sent.
        List<Message> all = RongIMClient.getInstance().listMessages(Conversation.ConversationType.PRIVATE, "2021");
        Message sent = all.get(all.size() - 1);
        assertEquals(Message.MessageDirection.SEND, sent.getMessageDirection());
        assertEquals("本周有两千元补贴", ((TextMessage) sent.getContent()).getContent());

        // A location message is shown by its place name, and tapping it should start
        // `DetailMapActivity`.
        received("2021", LocationMessage.obtain(39.92, 116.46, "北京市朝阳区国贸", null));
        settle(() -> shownMessages(chat).contains("北京市朝阳区国贸"));
        find(chat.findViewById(R.id.conversation), "北京市朝阳区国贸").performClick();
        assertEquals(DetailMapActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aCustomersMessageShowsInTheOpenChatAndOnTheTabWithItsUnreadCount() throws Exception {
        Store store = store();
        addConversations(store);
        // A third conversation with no phone and no unread count, dated after the other two.
        store.add("conversations", record("IMID", "2023", "CustomerNickName", "赵先生", "IsCreateCard", 0, "ModifyTime", "2024-05-03 10:00:00.000"));
        signIn("13800000028");

        FragmentActivity main = talkTab();
        settle(() -> row(main, "赵先生") != null);
        received("2023", TextMessage.obtain("你好"));
        settle(() -> texts(row(main, "赵先生")).contains("你好"));
        View row = row(main, "赵先生");
        assertTrue(texts(row).contains("你好"));
        // One received message shows as unread count "1" on the row.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread_message)).getText().toString());

        row.performClick();
        Intent toChat = nextStarted();
        toChat.setClass(main, ChatActivity.class);
        ChatActivity chat = open(ChatActivity.class, toChat);
        assertTrue(shownMessages(chat).contains("你好"));
        // A `SendPhoneMessage` carries the customer's mobile; the open chat's header is expected
        // to show it in parentheses.
        SendPhoneMessage phone = SendPhoneMessage.obtain();
        phone.setUsermobile("13955556666");
        received("2023", phone);
        received("2023", TextMessage.obtain("周末能试驾吗"));
        settle(() -> shownMessages(chat).contains("周末能试驾吗"));
        assertTrue(shownMessages(chat).contains("周末能试驾吗"));
        assertEquals("(13955556666)", text(chat, R.id.tv_phone));

        // Leaving the chat should mark its messages read: the row then shows an empty count and
        // hides the unread icon.
        chat.findViewById(R.id.iv_chat_back).performClick();
        settle(() -> texts(row(main, "赵先生")).contains("周末能试驾吗"));
        View updated = row(main, "赵先生");
        assertTrue(texts(updated).contains("周末能试驾吗"));
        assertEquals("", ((TextView) updated.findViewById(R.id.tv_unread_message)).getText().toString());
        assertEquals(View.GONE, updated.findViewById(R.id.iv_unread_message_icon).getVisibility());
    }

    @Test
    public void theCustomersPortraitInTheChatOpensTheirPanelWithTheirData() throws Exception {
        Store store = store();
        addConversations(store);
        // The customer info is keyed by the phone that matches 小王's conversation. The liked-car
        // list is expected on the panel as "NO1. " and "NO2. " entries in list order.
        store.add("customerInfos", record("Phone", "13911112222", "DTCustomerGender", 1, "DTPurchaseIntention", "67.5",
                "LocationName", "北京市朝阳区", "DTLikeCarName", java.util.Arrays.asList("宝马3系", "奥迪A4L")));
        signIn("13800000029");
        received("2021", TextMessage.obtain("有现车吗"));

        ChatActivity chat = chatFromRow("小王  13911112222");
        ListView list = first(chat.findViewById(R.id.conversation), ListView.class);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        View message = null;
        // Keeps the last laid-out item whose texts contain the message, so the portrait is looked
        // up within that item.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("有现车吗")) {
                message = list.getChildAt(i);
            }
        }
        first(message, AsyncImageView.class).performClick();
        Intent toPanel = nextStarted();
        assertEquals(IMCustomerInfoActivity.class.getName(), toPanel.getComponent().getClassName());

        IMCustomerInfoActivity panel = open(IMCustomerInfoActivity.class, toPanel);
        settle(() -> texts(panel.getWindow().getDecorView()).contains("北京市朝阳区"));
        List<String> shown = texts(panel.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("小王", "13911112222", "北京市朝阳区", "67.5", "NO1. 宝马3系", "NO2. 奥迪A4L")));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.big_data_layout).getVisibility());
    }

    @Test
    public void aPriceAskWithoutTagsOrPortraitAndADemandWithAnEmptyListShowInTheChatWithTheMessagesAfterThem() throws Exception {
        Store store = store();
        addConversations(store);
        signIn("13800000030");
        // An ask message built from raw JSON bytes with a car, an extra value and a user, but no
        // tags or portrait. The assert confirms the user name is parsed.
        AskMessage ask = new AskMessage("{\"carid\":\"101\",\"carname\":\"宝马3系\",\"extra\":\"7\",\"user\":{\"id\":\"2021\",\"name\":\"小王\"}}".getBytes("UTF-8"));
        assertEquals("小王", ask.getUserInfo().getName());
        received("2021", ask);
        // A demand message whose item list is empty.
        received("2021", new SubmitDemandMessage("{\"demanditem\":[]}".getBytes("UTF-8")));
        received("2021", TextMessage.obtain("什么时候能提车"));

        List<String> shown = shownMessages(chatFromRow("小王  13911112222"));
        // The ask shows its car name, and the text sent after both still appears, so neither
        // message stopped the ones after it from showing.
        assertTrue(shown.toString(), shown.contains("宝马3系") && shown.contains("什么时候能提车"));
    }

    @Test
    public void aCardedCustomersHeaderIconOpensTheirCardDetail() throws Exception {
        Store store = store();
        addConversations(store);
        signIn("13800000025");

        // 李女士's conversation is the carded one (`IsCreateCard` 1), with name and phone from the
        // card fields.
        ChatActivity chat = chatFromRow("李女士  13733334444");
        assertEquals("(13733334444)", text(chat, R.id.tv_phone));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ivRight).getVisibility());
        chat.findViewById(R.id.ivRight).performClick();
        Intent toCard = nextStarted();
        assertEquals(CustomerCardDetailActivity_48.class.getName(), toCard.getComponent().getClassName());
        // The card is opened by the conversation's IM id, not by a card id.
        assertEquals("2022", toCard.getStringExtra("CUSTOMER_IM_ID"));
    }
}
