/*
 * Drives the chat's discount flow under Robolectric. The first test adds two activities to the
 * Store and signs in. It clicks the chat's "发送优惠" button and follows the started intent to
 * ActivityDiscountListActivity. It then picks the first row and confirms in the dialog, and reads
 * the conversation history back from RongIMClient to check the SendDiscountMessage that was sent.
 * The second test adds no activities and expects a toast and no started screen. Helpers come from
 * AppTestSupport, ComplainTest, QuickReplyTest and ChatTest, so changing their signatures affects
 * this file.
 */
package com.mivanix.partner.cues_conversation;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.cues_conversation.ComplainTest.chat;
import static com.mivanix.partner.cues_conversation.ComplainTest.find;
import static com.mivanix.partner.cues_conversation.QuickReplyTest.record;
import static com.mivanix.partner.cues_conversation.QuickReplyTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.cues_conversation.activity.ActivityDiscountListActivity;
import com.mivanix.partner.rongcould.message.SendDiscountMessage;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Sending an activity/discount card from the chat's extension panel; the chat shows it as its card. */
@RunWith(RobolectricTestRunner.class)
public class DiscountCardTest {

    @Test
    public void panelListsTheDealersActivitiesAndSendsTheChosenOneToTheCustomer() throws Exception {
        Store store = store();
        // Two activities give the list more than one row; the test picks row 0 and expects its id
        // 31 and its MessageTitle, not its ActivityTitle, on the card.
        store.add("activities", record("ActivityId", "31", "ActivityTitle", "国庆购车节", "MessageTitle", "国庆购车节优惠", "ActivityTypeStr", "限时"));
        store.add("activities", record("ActivityId", "32", "ActivityTitle", "老客户置换礼", "MessageTitle", "置换补贴", "ActivityTypeStr", "置换"));
        signIn("13800000003");

        FragmentActivity host = chat("im-7");
        find(host.getWindow().getDecorView(), "发送优惠").performClick();
        settle();
        // The click starts the list screen by intent; nextStarted hands that intent over, so the
        // list opens with exactly the extras the chat put in it.
        Intent toList = nextStarted();
        assertEquals(ActivityDiscountListActivity.class.getName(), toList.getComponent().getClassName());

        ActivityDiscountListActivity list = open(ActivityDiscountListActivity.class, toList);
        // Waits for the second title and then asserts the first, so both rows have loaded before
        // the list is laid out.
        settle(() -> texts(list.getWindow().getDecorView()).contains("老客户置换礼"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("国庆购车节"));

        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Measuring and laying out the RecyclerView makes it create its row views; without this,
        // getChildAt(0) would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        rows.getChildAt(0).findViewById(R.id.tv_select).performClick();
        // The select button asks for confirmation in a dialog, and that dialog's own "发送优惠" button
        // does the send.
        Dialog ask = ShadowDialog.getLatestDialog();
        find(ask.getWindow().getDecorView(), "发送优惠").performClick();
        settle();

        List<Message> sent = new ArrayList<>();
        // Reads up to 10 messages of the private conversation with im-7 through a callback; settle
        // below waits until onSuccess has filled the list.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "im-7", -1, 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        sent.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        settle(() -> !sent.isEmpty());
        // The first history message must carry a SendDiscountMessage; any other content type fails
        // this cast with a ClassCastException.
        SendDiscountMessage card = (SendDiscountMessage) sent.get(0).getContent();
        assertEquals("国庆购车节优惠", card.getTitle());
        assertEquals(31, card.getDiscountid());
        // Sending the card also finishes the list screen.
        assertTrue(list.isFinishing());
        // The chat's message ListView is laid out before it is read so its rows exist; the row
        // shows the MessageTitle "国庆购车节优惠".
        ListView shown = ChatTest.first(host.getWindow().getDecorView(), ListView.class);
        shown.measure(0, 0);
        shown.layout(0, 0, 480, 1600);
        assertTrue(texts(shown).toString(), texts(shown).contains("国庆购车节优惠"));
    }

    @Test
    public void aDealerWithoutActivitiesIsToldSoAndNoListOpens() throws Exception {
        store();
        signIn("13800000004");
        FragmentActivity host = chat("im-8");
        find(host.getWindow().getDecorView(), "发送优惠").performClick();
        // The toast is awaited because it appears after the click, and assertNull(nextStarted())
        // then shows that no list screen was started.
        settle(() -> "暂无优惠活动".equals(AppTestSupport.toast()));
        assertEquals("暂无优惠活动", AppTestSupport.toast());
        assertNull(nextStarted());
    }
}
