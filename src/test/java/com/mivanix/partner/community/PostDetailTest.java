/*
 * Follows one post from the discover list into CommunityPostDetailActivity and checks its
 * comments, a like, a new comment and a reply against the stub store. comment seeds a comment
 * record and copies its store id into ComID. comments reads the texts from every
 * CommunityPostCommentFragment. commentRow measures and lays out that list and returns the bound
 * row that shows a given comment. The reply editor is a ReplyView fragment, fetched by its tag
 * each time it is opened.
 */
package com.mivanix.partner.community;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostComment;
import com.bobomee.android.mentions.edit.MentionEditText;
import com.mivanix.partner.community.home.fragment.CommunityHomeFragment_V42;
import com.mivanix.partner.community.home.fragment.FindPostListFragment;
import com.mivanix.partner.community.home.ui.CommunityPostCommentFragment;
import com.mivanix.partner.community.home.ui.CommunityPostDetailActivity;
import com.mivanix.partner.community.home.view.ReplyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A post opened from the feed, its comments, a like, a new comment and a reply under a comment. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    private static JSONObject comment(Store store, JSONObject post, int userId, String text) {
        JSONObject comment = store.add("communityComment", new JSONObject().fluentPut("PostID", post.getString("id"))
                .fluentPut("ComContent", text).fluentPut("CreateTime", "2026-12-02 09:00:00")
                .fluentPut("DasAccount", store.find("communityUser", u -> u.getIntValue("DasAccountID") == userId)));
        // The store assigns id on add, so ComID is copied from it afterwards and the comment id
        // the app sees matches the record.
        comment.put("ComID", comment.getString("id"));
        return comment;
    }

    /**
     * Texts in adapter order across every comment fragment; any item that isn't a PostComment
     * fails the cast.
     */
    private static List<String> comments(CommunityPostDetailActivity detail) {
        List<String> texts = new ArrayList<>();
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommunityPostCommentFragment) {
                RecyclerView list = AppTestSupport.list(fragment.getView());
                for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
                    texts.add(((PostComment) item).getComContent());
                }
            }
        }
        return texts;
    }

    @Test
    public void feedRowOpensThePostWithItsCommentsAndTheUserLikesAndComments() throws Exception {
        Store store = CommunityTestSupport.store();
        CommunityTestSupport.signIn(store, "13800000045");
        CommunityTestSupport.user(store, 2, "王小明");
        CommunityTestSupport.user(store, 3, "李四");
        JSONObject post = CommunityTestSupport.post(store, 2, "新车到店，欢迎看车", false);
        comment(store, post, 3, "什么价格？");
        comment(store, post, 2, "私信你了");

        CommunityHomeFragment_V42 tab = FeedTest.openTab();
        assertTrue(AppTestSupport.settle(() -> FeedTest.contents(tab, FindPostListFragment.class).size() == 1));
        // feed stays null when no discover page exists, and the click below then fails with a null
        // pointer.
        RecyclerView feed = null;
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof FindPostListFragment) {
                feed = AppTestSupport.list(page.getView());
            }
        }
        feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_post).performClick(); // after the banner
        Intent opened = AppTestSupport.nextStarted();
        // The feed row passes the post's store id as the detail screen's extra.
        assertEquals(post.getString("id"), opened.getStringExtra(CommunityPostDetailActivity.EXTRA_POST_ID));

        CommunityPostDetailActivity detail = AppTestSupport.open(CommunityPostDetailActivity.class, opened);
        assertTrue(AppTestSupport.settle(() -> comments(detail).size() == 2));
        // Newest first: the comment seeded last leads the list.
        assertEquals("[私信你了, 什么价格？]", comments(detail).toString());
        assertTrue(AppTestSupport.texts(detail.findViewById(R.id.view_post_item)).contains("新车到店，欢迎看车"));

        detail.findViewById(R.id.tv_like_count_bottom).performClick();
        assertTrue(AppTestSupport.settle(() -> store.all("communityPostLike").size() == 1));
        // The post object the test holds is read after the like, so the stub updates that same
        // record; 4 is its count after this one like.
        assertEquals(4, post.getIntValue("LikeCount"));

        detail.findViewById(R.id.tv_add_comment).performClick();
        // The settle lets the ReplyView fragment be added before it is looked up by its tag.
        AppTestSupport.settle();
        ReplyView reply = (ReplyView) detail.getSupportFragmentManager().findFragmentByTag("ReplyView");
        MentionEditText input = reply.getView().findViewById(R.id.et_reply_content);
        input.setText("周六可以试驾吗");
        reply.getView().findViewById(R.id.tv_reply_send).performClick();
        assertTrue(AppTestSupport.settle(() -> comments(detail).size() == 3));
        // The new comment goes to the top of the list and is saved as the third record.
        assertEquals("周六可以试驾吗", comments(detail).get(0));
        assertEquals(3, store.all("communityComment").size());

        // A reply to a comment, from its row's menu, shows under it.
        View row = commentRow(detail, "什么价格？");
        // Clicking the comment's root opens a dialog menu, and its first item starts a reply to
        // that comment.
        row.findViewById(R.id.root_layout).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.general_listview);
        // The item click is performed with a null view at position 0 and id 0.
        menu.performItemClick(null, 0, 0);
        AppTestSupport.settle();
        // The ReplyView is fetched again for this reply instead of reusing the earlier reference.
        ReplyView replyView = (ReplyView) detail.getSupportFragmentManager().findFragmentByTag("ReplyView");
        ((MentionEditText) replyView.getView().findViewById(R.id.et_reply_content)).setText("二十万左右");
        replyView.getView().findViewById(R.id.tv_reply_send).performClick();
        // The row is found again on every check, since the list rebinds its rows after the reply.
        assertTrue(AppTestSupport.settle(() -> ((TextView) commentRow(detail, "什么价格？").findViewById(R.id.tv_reply_1))
                .getText().toString().endsWith(": 二十万左右")));
        assertEquals(View.VISIBLE, commentRow(detail, "什么价格？").findViewById(R.id.layout_reply).getVisibility());
        assertEquals("回复成功", AppTestSupport.toast());
        // The rebound row still holds one author header, not one more per bind.
        assertEquals(1, ((ViewGroup) commentRow(detail, "什么价格？").findViewById(R.id.userview)).getChildCount());
    }

    /** The comment's row in the post's comment list, laid out. */
    private static View commentRow(CommunityPostDetailActivity detail, String comment) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommunityPostCommentFragment) {
                RecyclerView list = AppTestSupport.list(fragment.getView());
                // Width is exactly 1080 and height at most 1920, so only rows that fit get
                // created, and a comment further down would make this return null.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                // Laying out at the measured height binds the child rows searched below.
                list.layout(0, 0, 1080, list.getMeasuredHeight());
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (AppTestSupport.texts(list.getChildAt(i)).contains(comment)) {
                        return list.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }
}
