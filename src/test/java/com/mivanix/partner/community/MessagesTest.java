package com.mivanix.partner.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.CommentMsgBean;
import com.mivanix.partner.bean.community.CommunityMsgTypeBean;
import com.mivanix.partner.community.message.ui.CommentMsgActivity;
import com.mivanix.partner.community.message.ui.CommunityMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 48: community messages, by kind, and a kind's messages (the comments on the user's posts). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            rows.add(item instanceof CommunityMsgTypeBean ? ((CommunityMsgTypeBean) item).getTypeName() : ((CommentMsgBean) item).getReplyContent());
        }
        return rows;
    }

    private static void message(Store store, int to, String kind, String text, int from) {
        store.add("communityMessage", new JSONObject().fluentPut("ToDasAccountID", to).fluentPut("MsgType", kind).fluentPut("ReplyContent", text)
                .fluentPut("Content", "新车到店").fluentPut("CreateTime", "2026-12-03 08:00:00")
                .fluentPut("UserInfo", store.find("communityUser", u -> u.getIntValue("DasAccountID") == from)));
    }

    @Test
    public void messagesListTheKindsAndAKindOpensItsMessages() throws Exception {
        Store store = CommunityTestSupport.store();
        int me = CommunityTestSupport.signIn(store, "13800000048");
        CommunityTestSupport.user(store, 2, "王小明");
        store.add("communityMessageType", new JSONObject().fluentPut("TypeId", 1).fluentPut("TypeName", "评论").fluentPut("UnReadCount", 2));
        store.add("communityMessageType", new JSONObject().fluentPut("TypeId", 3).fluentPut("TypeName", "新增粉丝"));
        message(store, me, "comment", "价格多少？", 2);
        message(store, me, "comment", "有现车吗？", 2);
        message(store, 2, "comment", "给王小明的评论", me);
        message(store, me, "like", null, 2);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityMessageActivity.launch(from);
        CommunityMessageActivity messages = AppTestSupport.open(CommunityMessageActivity.class, shadowOf(from).getNextStartedActivity());
        RecyclerView kinds = AppTestSupport.list(messages.getWindow().getDecorView());
        assertTrue(AppTestSupport.settle(() -> rows(kinds).size() == 2));
        assertEquals("[评论, 新增粉丝]", rows(kinds).toString());

        kinds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_content).performClick();
        Intent opened = AppTestSupport.nextStarted();
        assertEquals(CommentMsgActivity.class.getName(), opened.getComponent().getClassName());
        CommentMsgActivity comments = AppTestSupport.open(CommentMsgActivity.class, opened);
        RecyclerView list = AppTestSupport.list(comments.findViewById(R.id.fl_content));
        assertTrue(AppTestSupport.settle(() -> rows(list).size() == 2));
        assertEquals("[有现车吗？, 价格多少？]", rows(list).toString());
    }
}
