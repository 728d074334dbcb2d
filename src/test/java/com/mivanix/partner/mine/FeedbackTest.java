/*
 * Submits feedback twice, first with only spaces and then with real text, and checks the refusal
 * message, the success panel and the one stored feedback row.
 */
package com.mivanix.partner.mine;

import static com.mivanix.partner.AppTestSupport.intent;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.mivanix.partner.R;
import com.mivanix.partner.mine.activity.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Feedback to the product team; nothing written and no picture gets the screen's own message. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void emptyFeedbackIsRefusedAndWrittenFeedbackReachesTheBackend() throws Exception {
        Store store = store();
        // Clears earlier rows, so the count of one below can only be this submission.
        store.remove("feedbacks", f -> true);
        MineSupport.startConfig();
        signIn("13800000066");
        FeedBackActivity page = open(FeedBackActivity.class, intent(FeedBackActivity.class));
        EditText text = page.findViewById(R.id.et_text);

        // Whitespace-only text counts as empty and is refused before any request.
        text.setText("   ");
        page.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入反馈内容", toast());

        // Drains the main looper, so work posted by the refused click is done before the second
        // submit.
        shadowOf(Looper.getMainLooper()).idle();
        text.setText("客户列表希望能按到店时间排序");
        page.findViewById(R.id.bt_submit).performClick();
        View success = page.findViewById(R.id.ll_success);
        // The success panel becomes visible only once the backend call returns, so the test waits
        // for it.
        assertTrue(settle(() -> success.getVisibility() == View.VISIBLE));
        assertEquals(1, store.all("feedbacks").size());
        // The stored Content is the text exactly as typed.
        assertEquals("客户列表希望能按到店时间排序", store.all("feedbacks").get(0).getString("Content"));
    }
}
