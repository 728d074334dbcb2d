/*
 * Posts two issues through the issue form, then empties the backend's issue list. The test expects
 * my issues to show both posts, which can only come from the app's own database. The form refuses
 * a post that comes too soon after the previous one. The test therefore backdates the stored time
 * of the last post between the two posts.
 */
package com.mivanix.partner.db;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.market.activity.IssueFActivity;
import com.mivanix.partner.market.activity.MineIssuesActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/**
 * Issue drafts (IssueBean): each posted issue is kept in the app's database and heads my issues
 * while the backend doesn't list it yet.
 */
@RunWith(RobolectricTestRunner.class)
public class IssueDraftTest {

    @Test
    public void postedIssuesShowFromTheCacheUntilTheBackendListsThem() throws Exception {
        Store store = AppTestSupport.store();
        // Cleared before signing in, so no issue from an earlier test can be listed.
        store.remove("issues", i -> true);
        AppTestSupport.signIn("13800001404");
        post("扫码后页面空白");
        // the screen takes a new post five seconds after the last one
        SpHelper.getInstance().putLong("sp_time_issue", System.currentTimeMillis() - 6000);
        post("消息提醒没有声音");
        // After this, the backend lists no issues, so both texts must come from the local cache.
        store.remove("issues", i -> true);

        MineIssuesActivity mine = AppTestSupport.open(MineIssuesActivity.class, AppTestSupport.intent(MineIssuesActivity.class));
        // Waits for the first post's text, then reads the list once for both.
        AppTestSupport.settle(() -> AppTestSupport.texts(mine.findViewById(R.id.list_view)).contains("扫码后页面空白"));
        List<String> shown = AppTestSupport.texts(mine.findViewById(R.id.list_view));
        assertTrue(shown.toString(), shown.containsAll(List.of("扫码后页面空白", "消息提醒没有声音")));
    }

    private static void post(String text) throws Exception {
        IssueFActivity form = AppTestSupport.open(IssueFActivity.class, AppTestSupport.intent(IssueFActivity.class));
        ((EditText) form.findViewById(R.id.et_content)).setText(text);
        form.findViewById(R.id.btnRight).performClick();
        // The form finishes only when the post is accepted, so this also checks the post went
        // through.
        assertTrue(AppTestSupport.settle(form::isFinishing));
    }
}
