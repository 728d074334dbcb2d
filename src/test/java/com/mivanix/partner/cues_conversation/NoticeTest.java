package com.mivanix.partner.cues_conversation;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.cues_conversation.QuickReplyTest.record;
import static com.mivanix.partner.cues_conversation.QuickReplyTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mivanix.partner.message.CommonMessageActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Job 28: a system-notice type opened as the talk tab's notice rows open it lists that type's notices. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void noticeRowListsTheNoticesOfItsTypeAndMarksThemRead() throws Exception {
        Store store = store();
        store.add("pushMessages", record("msgtypelogic", "101", "MsgRecID", "501", "MsgTitle", "系统维护", "MsgContent", "今晚十点系统维护", "MsgAddTime", "2024-05-01 10:00", "MsgReadStatus", "0"));
        store.add("pushMessages", record("msgtypelogic", "101", "MsgRecID", "502", "MsgTitle", "新功能", "MsgContent", "报价单支持分享", "MsgAddTime", "2024-05-02 10:00", "MsgReadStatus", "0"));
        store.add("pushMessages", record("msgtypelogic", "102", "MsgRecID", "503", "MsgTitle", "活动", "MsgContent", "另一类通知", "MsgAddTime", "2024-05-03 10:00", "MsgReadStatus", "0"));
        signIn("13800000005");

        // As a notice row of the talk tab's search opens its type: a row without a type opens nothing.
        Activity talk = Robolectric.buildActivity(Activity.class).setup().get();
        CommonMessageActivity.startIfValid(talk, "", "系统通知");
        assertNull(nextStarted());
        CommonMessageActivity.startIfValid(talk, "101", "系统通知");
        Intent opened = nextStarted();
        assertEquals(CommonMessageActivity.class.getName(), opened.getComponent().getClassName());

        CommonMessageActivity screen = open(CommonMessageActivity.class, opened);
        settle(() -> texts(screen.getWindow().getDecorView()).contains("报价单支持分享"));
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("今晚十点系统维护") && shown.contains("系统通知"));
        assertFalse(shown.contains("另一类通知"));
        settle(() -> "1".equals(status(store, "502")));
        assertEquals("1", status(store, "501"));
        assertEquals("0", status(store, "503"));
    }

    private static String status(Store store, String id) {
        return store.find("pushMessages", m -> id.equals(m.getString("MsgRecID"))).getString("MsgReadStatus");
    }
}
