/*
 * Checks the community message screens against messages seeded in the stub store. The first test
 * reaches CommunityMessageActivity by clicking the main screen's notice row, then opens the
 * comment kind. The second test opens that activity directly, opens the notice kind and asks for a
 * page past the end. rows reads kind beans or message beans from an adapter, message seeds one
 * record for a recipient from a sender, and noticeRow finds the main screen's row by its label.
 */
package com.mivanix.partner.community;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.CommentMsgBean;
import com.mivanix.partner.bean.community.CommunityMsgTypeBean;
import com.mivanix.partner.community.message.ui.CommentMsgActivity;
import com.mivanix.partner.community.message.ui.CommunityMessageActivity;
import com.mivanix.partner.community.message.ui.NoticeListActivity;
import com.mivanix.partner.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Community messages from the talk tab's community row, by kind, and a kind's messages (the
 * comments on the signed-in user's posts, no one else's; the notices, paged to their end).
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            // One helper serves both lists: kind rows give their type name and message rows their
            // reply text; any other item type fails the cast.
            rows.add(item instanceof CommunityMsgTypeBean ? ((CommunityMsgTypeBean) item).getTypeName() : ((CommentMsgBean) item).getReplyContent());
        }
        return rows;
    }

    /**
     * Adds a communityMessage for recipient to, with the sender's communityUser record embedded as
     * UserInfo. Every seeded message shares the same post content and timestamp.
     */
    private static void message(Store store, int to, String kind, String text, int from) {
        store.add("communityMessage", new JSONObject().fluentPut("ToDasAccountID", to).fluentPut("MsgType", kind).fluentPut("ReplyContent", text)
                .fluentPut("Content", "新车到店").fluentPut("CreateTime", "2026-12-03 08:00:00")
                .fluentPut("UserInfo", store.find("communityUser", u -> u.getIntValue("DasAccountID") == from)));
    }

    private static View noticeRow(FragmentActivity main) {
        RecyclerView rows = main.findViewById(R.id.rc_slid_recycle_view);
        // measure with zero, unspecified specs, then a 480 by 1600 layout, gives the list a size
        // so that it creates the child views searched below.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only laid-out children are searched, and null comes back when no row carries the
            // label yet, which the caller waits on.
            if (AppTestSupport.texts(rows.getChildAt(i)).contains("社区消息")) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void messagesListTheKindsAndAKindOpensItsMessages() throws Exception {
        Store store = CommunityTestSupport.store();
        // Every seeded notice type is removed and replaced by one type labelled with the text
        // noticeRow looks for.
        store.remove("noticeTypes", r -> true);
        store.add("noticeTypes", new JSONObject().fluentPut("MsgTypeLogic", "4").fluentPut("MsgTypeNameLogic", "社区消息")
                .fluentPut("MsgRecipientIMID", "3004"));
        int me = CommunityTestSupport.signIn(store, "13800000048");
        CommunityTestSupport.user(store, 802, "王小明");
        // Only the comment kind is given an unread count.
        store.add("communityMessageType", new JSONObject().fluentPut("TypeId", 1).fluentPut("TypeName", "评论").fluentPut("UnReadCount", 2));
        store.add("communityMessageType", new JSONObject().fluentPut("TypeId", 3).fluentPut("TypeName", "新增粉丝"));
        message(store, me, "comment", "价格多少？", 802);
        message(store, me, "comment", "有现车吗？", 802);
        // A comment sent by the signed-in user to someone else; it must not appear in the user's
        // own comment list.
        message(store, 802, "comment", "给王小明的评论", me);
        // A like with no reply text; its kind differs, so it stays out of the comment list.
        message(store, me, "like", null, 802);

        // The talk tab's community notice row.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.intent(MainActivity.class)).setup().get();
        assertTrue(AppTestSupport.settle(() -> noticeRow(main) != null));
        // The row is looked up again for the click rather than reused from the wait.
        noticeRow(main).performClick();
        // The result is not asserted; the wait only lets the click's routing start an activity
        // before nextStarted reads it.
        AppTestSupport.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent routed = AppTestSupport.nextStarted();
        assertEquals(CommunityMessageActivity.class.getName(), routed.getComponent().getClassName());
        CommunityMessageActivity messages = AppTestSupport.open(CommunityMessageActivity.class, routed);
        RecyclerView kinds = AppTestSupport.list(messages.getWindow().getDecorView());
        assertTrue(AppTestSupport.settle(() -> rows(kinds).size() == 2));
        // Both seeded kinds appear, in seeding order.
        assertEquals("[评论, 新增粉丝]", rows(kinds).toString());

        // The click target is the row's cl_content view, not the item view.
        kinds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_content).performClick();
        Intent opened = AppTestSupport.nextStarted();
        assertEquals(CommentMsgActivity.class.getName(), opened.getComponent().getClassName());
        CommentMsgActivity comments = AppTestSupport.open(CommentMsgActivity.class, opened);
        RecyclerView list = AppTestSupport.list(comments.findViewById(R.id.fl_content));
        assertTrue(AppTestSupport.settle(() -> rows(list).size() == 2));
        // Only the two comments addressed to the user, in the reverse of their seeding order.
        assertEquals("[有现车吗？, 价格多少？]", rows(list).toString());
    }

    @Test
    public void noticesListTheUsersNoticesAndALoadMorePastTheLastSaysThereIsNoMore() throws Exception {
        Store store = CommunityTestSupport.store();
        int me = CommunityTestSupport.signIn(store, "13800000049");
        CommunityTestSupport.user(store, 802, "王小明");
        store.add("communityMessageType", new JSONObject().fluentPut("TypeId", 5).fluentPut("TypeName", "官方公告"));
        message(store, me, "notice", "社区规范更新", 802);
        message(store, me, "notice", "春节活动开始", 802);

        // Opened directly from an intent, skipping the main screen.
        CommunityMessageActivity messages = AppTestSupport.open(CommunityMessageActivity.class, AppTestSupport.intent(CommunityMessageActivity.class));
        RecyclerView kinds = AppTestSupport.list(messages.getWindow().getDecorView());
        assertTrue(AppTestSupport.settle(() -> rows(kinds).size() == 1));
        kinds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_content).performClick();
        Intent opened = AppTestSupport.nextStarted();
        assertEquals(NoticeListActivity.class.getName(), opened.getComponent().getClassName());
        NoticeListActivity notices = AppTestSupport.open(NoticeListActivity.class, opened);
        BaseQuickAdapter list = (BaseQuickAdapter) AppTestSupport.list(notices.getWindow().getDecorView()).getAdapter();
        // Both seeded notices must load on the first page.
        assertTrue(AppTestSupport.settle(() -> list.getData().size() == 2));

        // onLoadMore is called directly instead of scrolling; with both notices already loaded
        // there is nothing left to fetch.
        notices.onLoadMore();
        // The wait's result is ignored; the assert after it reports the toast that was actually
        // shown.
        AppTestSupport.settle(() -> notices.getString(R.string.tip_no_more_data).equals(AppTestSupport.toast()));
        assertEquals(notices.getString(R.string.tip_no_more_data), AppTestSupport.toast());
        // The load past the end neither appends rows nor clears the two already shown.
        assertEquals(2, list.getData().size());
    }
}
