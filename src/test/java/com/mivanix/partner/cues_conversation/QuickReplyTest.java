/*
 * Tests the quick-reply screens opened from a chat and holds the record and texts helpers that
 * other tests import. Each test fills groups and replies in the Store, signs in, sets
 * sp_quick_reply_guide and opens QuickReplySendActivity for target im-7. The tests then check the
 * groups and the first group's replies, the add flow through QuickReplyEditActivity, and that
 * adding starts nothing when there are no groups.
 */
package com.mivanix.partner.cues_conversation;

import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.cues_conversation.activity.QuickReplyEditActivity;
import com.mivanix.partner.cues_conversation.activity.QuickReplySendActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.Store;

/** The quick replies of a chat, by group, as the chat's quick-send plugin opens them. */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyTest {

    /**
     * Builds a JSONObject from alternating keys and values: record("GroupId", "1", "GroupName",
     * "问候") gives GroupId "1" and GroupName "问候". Keys must be Strings. An odd number of arguments
     * throws ArrayIndexOutOfBoundsException when the last key is read, and a repeated key keeps
     * its last value.
     */
    static JSONObject record(Object... pairs) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.put((String) pairs[i], pairs[i + 1]);
        }
        return o;
    }

    /**
     * Collects the text of every TextView under root, depth first in child order. EditText and
     * Button extend TextView, so their text is included; views of any other kind add nothing.
     */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void sendScreenShowsTheGroupsAndTheFirstGroupsReplies() throws Exception {
        Store store = store();
        store.add("quickReplyGroups", record("GroupId", "1", "GroupName", "问候"));
        store.add("quickReplyGroups", record("GroupId", "2", "GroupName", "报价"));
        store.add("quickReplies", record("ID", "11", "GroupId", "1", "Message", "您好，欢迎到店"));
        store.add("quickReplies", record("ID", "12", "GroupId", "1", "Message", "周末有试驾活动"));
        store.add("quickReplies", record("ID", "21", "GroupId", "2", "Message", "落地价另议"));
        signIn("13800000001");
        SpHelper.getInstance().putBoolean("sp_quick_reply_guide", true);

        Intent intent = AppTestSupport.intent(QuickReplySendActivity.class).putExtra("target_id", "im-7");
        QuickReplySendActivity screen = open(QuickReplySendActivity.class, intent);
        // Waits for a reply of group 1, which shows that the first group's replies have loaded;
        // reply 21 of group 2 is never asserted.
        settle(() -> texts(screen.getWindow().getDecorView()).contains("您好，欢迎到店"));

        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("问候") && shown.contains("报价"));
        assertTrue(shown.toString(), shown.contains("您好，欢迎到店") && shown.contains("周末有试驾活动"));
    }

    @Test
    public void addingAReplyNeedsTextAndSavesItInTheShownGroup() throws Exception {
        Store store = store();
        store.add("quickReplyGroups", record("GroupId", "1", "GroupName", "问候"));
        store.add("quickReplyGroups", record("GroupId", "2", "GroupName", "报价"));
        signIn("13800000006");
        SpHelper.getInstance().putBoolean("sp_quick_reply_guide", true);
        QuickReplySendActivity send = open(QuickReplySendActivity.class,
                AppTestSupport.intent(QuickReplySendActivity.class).putExtra("target_id", "im-7"));
        settle(() -> texts(send.getWindow().getDecorView()).contains("报价"));

        send.findViewById(R.id.tv_add).performClick();
        // The add button starts the editor for a result, so its intent is read with
        // getNextStartedActivityForResult.
        Intent toEdit = Shadows.shadowOf(send).getNextStartedActivityForResult().intent;
        QuickReplyEditActivity edit = open(QuickReplyEditActivity.class, toEdit);
        // Saving with empty content shows the hint toast and adds nothing to quickReplies, and
        // both are checked at once, without waiting.
        edit.findViewById(R.id.btnRight).performClick();
        assertEquals(edit.getString(R.string.quick_reply_edit_no_input_hint), toast());
        assertTrue(store.all("quickReplies").isEmpty());

        ((EditText) edit.findViewById(R.id.et_content)).setText("欢迎来店看车");
        edit.findViewById(R.id.btnRight).performClick();
        // A valid save finishes the editor; the new reply must carry GroupId "1", the first group,
        // the one shown.
        settle(edit::isFinishing);
        assertEquals("添加成功", toast());
        assertEquals("1", store.find("quickReplies", q -> "欢迎来店看车".equals(q.getString("Message"))).getString("GroupId"));
    }

    @Test
    public void addWithNoGroupOpensNoEditPage() throws Exception {
        // All groups are removed, so the add button must not start the editor for a result.
        store().remove("quickReplyGroups", g -> true);
        signIn("13800000007");
        SpHelper.getInstance().putBoolean("sp_quick_reply_guide", true);
        QuickReplySendActivity send = open(QuickReplySendActivity.class,
                AppTestSupport.intent(QuickReplySendActivity.class).putExtra("target_id", "im-7"));
        // A settle without a condition lets the screen finish loading before the click.
        settle();

        send.findViewById(R.id.tv_add).performClick();
        assertNull(Shadows.shadowOf(send).getNextStartedActivityForResult());
    }
}
