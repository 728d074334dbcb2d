/*
 * Checks the notice rows of the main screen's talk tab. notices() empties the conversation, notice
 * type and push message collections, so each test builds only its own rows. The first test follows
 * a system-notice row into CommonMessageActivity. It checks that only notices of that type show,
 * that they are marked read in the Store, and that going back hides the row's unread icon. The
 * second test adds three other types and checks which screen and extras each row starts, using
 * routed() for starts that arrive late.
 */
package com.mivanix.partner.cues_conversation;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.cues_conversation.ConversationListTest.row;
import static com.mivanix.partner.cues_conversation.ConversationListTest.talkTab;
import static com.mivanix.partner.cues_conversation.QuickReplyTest.record;
import static com.mivanix.partner.cues_conversation.QuickReplyTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.community.message.ui.CommunityMessageActivity;
import com.mivanix.partner.homepage.myfeed.ui.MyFeedMessageListActivity;
import com.mivanix.partner.message.CommonMessageActivity;
import com.mivanix.partner.message.PushMessageActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The talk tab's notice rows: each opens its notices, and reading them clears the row's count. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /**
     * Removes every record of the three collections with an always-true filter, so whatever
     * store() returns in them cannot add rows or counts; feedMessages is not cleared here.
     */
    private static Store notices() throws Exception {
        Store store = store();
        for (String collection : new String[]{"conversations", "noticeTypes", "pushMessages"}) {
            store.remove(collection, r -> true);
        }
        return store;
    }

    @Test
    public void aNoticeRowListsTheNoticesOfItsTypeAndReadingThemClearsItsCount() throws Exception {
        Store store = notices();
        // Type 101 ties this row to the push messages whose msgtypelogic is 101; note the
        // lower-case key on the messages.
        store.add("noticeTypes", record("MsgTypeLogic", "101", "MsgTypeNameLogic", "系统通知", "MsgRecipientIMID", "3101"));
        store.add("pushMessages", record("msgtypelogic", "101", "MsgRecID", "501", "MsgTitle", "系统维护", "MsgContent", "今晚十点系统维护", "MsgAddTime", "2024-05-01 10:00", "MsgReadStatus", "0"));
        store.add("pushMessages", record("msgtypelogic", "101", "MsgRecID", "502", "MsgTitle", "新功能", "MsgContent", "报价单支持分享", "MsgAddTime", "2024-05-02 10:00", "MsgReadStatus", "0"));
        // Message 503 has type 102, so it must stay out of the row's count and off the screen, and
        // it must stay unread.
        store.add("pushMessages", record("msgtypelogic", "102", "MsgRecID", "503", "MsgTitle", "活动", "MsgContent", "另一类通知", "MsgAddTime", "2024-05-03 10:00", "MsgReadStatus", "0"));
        signIn("13800000005");

        FragmentActivity main = talkTab();
        settle(() -> texts(main.getWindow().getDecorView()).contains("系统通知"));
        View row = row(main, "系统通知");
        // The row previews the content of 502, the later-dated notice, and counts 2, the two
        // unread notices of type 101.
        assertTrue(texts(row).contains("报价单支持分享"));
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_unread_message)).getText().toString());

        row.performClick();
        Intent opened = nextStarted();
        assertEquals(CommonMessageActivity.class.getName(), opened.getComponent().getClassName());
        CommonMessageActivity screen = open(CommonMessageActivity.class, opened);
        settle(() -> texts(screen.getWindow().getDecorView()).contains("报价单支持分享"));
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("今晚十点系统维护") && shown.contains("系统通知"));
        assertFalse(shown.contains("另一类通知"));
        // Read status is written after the screen opens, so the test waits on 502 and then asserts
        // 501; 503, of the other type, keeps "0".
        settle(() -> "1".equals(status(store, "502")));
        assertEquals("1", status(store, "501"));
        assertEquals("0", status(store, "503"));

        // After leaving by the title bar's back button, the row's unread icon must turn GONE; the
        // check is awaited because the change comes after the click.
        screen.findViewById(R.id.btnLeft).performClick();
        settle(() -> row(main, "系统通知").findViewById(R.id.iv_unread_message_icon).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(main, "系统通知").findViewById(R.id.iv_unread_message_icon).getVisibility());
    }

    @Test
    public void noticeRowsOfTheOtherTypesShowBeforeTheirFirstNoticeAndOpenTheirOwnScreens() throws Exception {
        Store store = notices();
        // Types 1, 4 and 108 each lead to a different screen; no push messages are added, so these
        // rows show from their types alone.
        store.add("noticeTypes", record("MsgTypeLogic", "1", "MsgTypeNameLogic", "新居好友", "MsgRecipientIMID", "3001"));
        store.add("noticeTypes", record("MsgTypeLogic", "4", "MsgTypeNameLogic", "社区消息", "MsgRecipientIMID", "3004"));
        store.add("noticeTypes", record("MsgTypeLogic", "108", "MsgTypeNameLogic", "动态评论", "MsgRecipientIMID", "3108"));
        // Two comments on product 19 give the comment row its count of 2 and the product id that
        // is passed to the list.
        store.add("feedMessages", record("productId", "19", "commentid", "601", "nickname", "小李", "context", "车不错", "commenttime", "2024-05-01 10:00"));
        store.add("feedMessages", record("productId", "19", "commentid", "602", "nickname", "小张", "context", "多少钱", "commenttime", "2024-05-02 10:00"));
        signIn("13800000006");

        FragmentActivity main = talkTab();
        settle(() -> texts(main.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("新居好友", "社区消息", "动态评论")));

        row(main, "新居好友").performClick();
        Intent opened = nextStarted();
        assertEquals(PushMessageActivity.class.getName(), opened.getComponent().getClassName());
        // The row for type 1 passes its type, "1", as an extra.
        assertEquals("1", opened.getStringExtra(PushMessageActivity.MSG_TYPE_EXTRA));

        row(main, "社区消息").performClick();
        // The community and comment rows start their screens later, through the router, so
        // routed() waits for the start instead of reading it at once.
        assertEquals(CommunityMessageActivity.class.getName(), routed().getComponent().getClassName());

        row(main, "动态评论").performClick();
        opened = routed();
        assertEquals(MyFeedMessageListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("19", opened.getStringExtra(MyFeedMessageListActivity.EXTRA_PRODUCT_ID));
        assertEquals("2", ((TextView) row(main, "动态评论").findViewById(R.id.tv_unread_message)).getText().toString());
        MyFeedMessageListActivity comments = open(MyFeedMessageListActivity.class, opened);
        // Opening the comment list must set the read flag on every feed message in the Store.
        settle(() -> store.all("feedMessages").stream().allMatch(m -> m.getBooleanValue("read")));
        comments.findViewById(R.id.btnLeft).performClick();
        settle(() -> row(main, "动态评论").findViewById(R.id.iv_unread_message_icon).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(main, "动态评论").findViewById(R.id.iv_unread_message_icon).getVisibility());
    }

    /** The screen the router started, once its interceptors have run on their own thread. */
    private static Intent routed() throws InterruptedException {
        // peekNextStartedActivity only looks at the next started intent without taking it;
        // nextStarted then takes it once it is there.
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    private static String status(Store store, String id) {
        // Looks up the push message whose MsgRecID matches; the tests expect "0" before a notice
        // is read and "1" after.
        return store.find("pushMessages", m -> id.equals(m.getString("MsgRecID"))).getString("MsgReadStatus");
    }
}
