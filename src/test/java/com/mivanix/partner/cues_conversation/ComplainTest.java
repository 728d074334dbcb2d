package com.mivanix.partner.cues_conversation;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.cues_conversation.QuickReplyTest.record;
import static com.mivanix.partner.cues_conversation.QuickReplyTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.cues_conversation.activity.ComplainListActivity;
import com.mivanix.partner.cues_conversation.activity.ComplainSubmitActivity;
import com.mivanix.partner.im.fragment.EpConversationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Job 27: reporting a customer from the chat's extension panel. */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest {

    /** The chat's message fragment, opened by the conversation link the IM kit starts chats with. */
    static FragmentActivity chat(String targetId) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.mivanix.partner/conversation/private?targetId=" + targetId));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EpConversationFragment()).commitNow();
        settle();
        return host;
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void panelOpensTheReasonsAndAReasonWithoutPicturesGetsTheCodesMessage() throws Exception {
        Store store = store();
        store.add("complaintReasons", record("ComplaintReasonID", 3, "Reason", "骚扰广告"));
        store.add("complaintReasons", record("ComplaintReasonID", 4, "Reason", "辱骂他人"));
        signIn("13800000002");

        FragmentActivity host = chat("im-9");
        find(host.getWindow().getDecorView(), "投诉").performClick();
        Intent toList = nextStarted();
        assertEquals(ComplainListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals("im-9", toList.getStringExtra("targetId"));

        ComplainListActivity list = open(ComplainListActivity.class, toList);
        settle(() -> texts(list.getWindow().getDecorView()).contains("辱骂他人"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("骚扰广告"));

        RecyclerView reasons = list.findViewById(R.id.recyclerview);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 480, 800);
        reasons.getChildAt(1).findViewById(R.id.layout_root).performClick();
        Intent toSubmit = nextStarted();
        assertEquals(4, toSubmit.getIntExtra("reasonId", -1));

        ComplainSubmitActivity submit = open(ComplainSubmitActivity.class, toSubmit);
        submit.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择图片", AppTestSupport.toast());
        assertTrue(store.all("complaints").isEmpty());
    }
}
