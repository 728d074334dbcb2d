/*
 * Drives the issue form and the my-issues list against the stub backend's "issues" collection. Two
 * older issues are seeded, the form's empty-content refusal is checked, a new issue is sent and
 * found in the store, a quick second post is refused, and the list is read back for its order. The
 * steps depend on each other: the second refusal relies on the first post having just gone out,
 * and the list check expects the new issue above the two seeded ones.
 */
package com.mivanix.partner.market;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.market.activity.IssueFActivity;
import com.mivanix.partner.market.activity.MineIssuesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An issue or suggestion is refused without content (the code's message), a written one
 * is posted to the backend, and my issues list the backend's posts, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class IssueTest {

    @Test
    public void anIssueIsPostedAndListedWithTheEarlierOnes() throws Exception {
        Store store = AppTestSupport.store();
        AppTestSupport.signIn("13800000037");
        // The two PublishTime values are a month apart, which gives the list a definite order: the
        // June issue must show above the May one.
        store.add("issues", JSON.parseObject("{'FeedId':9001,'Type':100,'TextContent':'客户列表加载慢','PublishTime':'2020-05-01 10:00:00'}"));
        store.add("issues", JSON.parseObject("{'FeedId':9002,'Type':100,'TextContent':'希望增加夜间模式','PublishTime':'2020-06-01 10:00:00'}"));

        IssueFActivity form = AppTestSupport.open(IssueFActivity.class, AppTestSupport.intent(IssueFActivity.class));
        // The content box is still empty here, so this click must raise the empty-content toast
        // and leave the form open.
        form.findViewById(R.id.btnRight).performClick();
        assertEquals("您还没有填写发布内容", AppTestSupport.toast());

        ((EditText) form.findViewById(R.id.et_content)).setText("海报分享后无法返回");
        form.findViewById(R.id.btnRight).performClick();
        // Posting completes asynchronously, so the test waits for the form to finish before it
        // reads the store.
        AppTestSupport.settle(form::isFinishing);
        assertTrue(form.isFinishing());
        // Exactly one stored issue with this text shows that the click posted once.
        assertEquals(1, store.where("issues", i -> "海报分享后无法返回".equals(i.getString("TextContent"))).size());

        // A second post within five seconds of the first is refused.
        IssueFActivity again = Robolectric.buildActivity(IssueFActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_content)).setText("再发一条");
        // This form has content, so the refusal can only come from the timing of the earlier post,
        // not from the form's state.
        again.findViewById(R.id.btnRight).performClick();
        assertEquals("发布操作过于频繁", AppTestSupport.toast());

        MineIssuesActivity mine = AppTestSupport.open(MineIssuesActivity.class, AppTestSupport.intent(MineIssuesActivity.class));
        List<String> shown = AppTestSupport.texts(mine.findViewById(R.id.list_view));
        // indexOf returns -1 for a missing text, so the first check makes sure the new issue is
        // shown. The chained comparisons then require newest first: the new issue, then June, then
        // May. The rendered texts are the failure message.
        assertTrue(shown.toString(), shown.indexOf("海报分享后无法返回") >= 0
                && shown.indexOf("海报分享后无法返回") < shown.indexOf("希望增加夜间模式")
                && shown.indexOf("希望增加夜间模式") < shown.indexOf("客户列表加载慢"));
    }
}
