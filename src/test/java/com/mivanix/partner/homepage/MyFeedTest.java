/*
 * Robolectric tests covering the signed-in user's feed list, a feed's detail with its comments and
 * reply thread, deleting a feed, publishing one from a template, commenting, and paging through
 * comments. Every screen reads and writes a stub server Store, and each test checks that store
 * after acting on a screen. setUp clears the feeds and comments and then seeds two feeds, f1 and
 * f2. follow() builds each started screen and records its controller, and tearDown destroys those
 * screens in reverse order. laidOut() forces a layout pass so that row holders exist before the
 * tests read or click them.
 */
package com.mivanix.partner.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.homepage.myfeed.ui.FeedTemplateListActivity;
import com.mivanix.partner.homepage.myfeed.ui.MyFeedCommentFragment;
import com.mivanix.partner.homepage.myfeed.ui.MyFeedDetailActivity;
import com.mivanix.partner.homepage.myfeed.ui.MyFeedListActivity;
import com.mivanix.partner.homepage.myfeed.ui.MyFeedReplyActivity;
import com.mivanix.partner.market.activity.SendTheFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My feeds, opened by their link (newest first), a feed's detail with its comments, deleting a feed, publishing one. */
@RunWith(RobolectricTestRunner.class)
public class MyFeedTest {
    /**
     * Host of the router link that opens the feed list.
     */
    private static final String HOST = "www.app-router.example";
    private Store store;
    /**
     * Controllers of every screen opened through follow, in the order they were opened, kept so
     * tearDown can destroy them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        store = AppTestSupport.store();
        // Clearing first means each test sees only f1, f2 and whatever it adds itself; counts such
        // as 2 and 3 depend on this.
        store.remove("feeds", f -> true);
        store.remove("feedComments", c -> true);
        AppTestSupport.signIn("13800000035");
        AppTestSupport.useStartConfig();
        // f1 was published on 12-01 and f2 on 12-03 with two images; the list is newest first, so
        // f2 is row 0 and f1 is row 1.
        store.add("feeds", JSON.parseObject("{'feedid':'f1','feedtype':100,'textcontent':'新款SUV到店','publishtime':'2026-12-01 09:30:00','commentnum':'2','likenum':'5'}"));
        store.add("feeds", JSON.parseObject("{'feedid':'f2','feedtype':210,'feedimglist':[{'thumfeedimgurl':'https://img.partner-app.example/1.jpg'},{'thumfeedimgurl':'https://img.partner-app.example/2.jpg'}],'textcontent':'周末试驾有礼','publishtime':'2026-12-03 15:00:00','commentnum':'0','likenum':'1'}"));
    }

    @After
    public void tearDown() {
        // The feed screens listen on the app-wide event bus until destroyed.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private <T extends Activity> T follow(Class<T> type) throws InterruptedException {
        Intent started = AppTestSupport.nextStarted();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
        assertEquals(type.getName(), target == null ? started.getComponent().getClassName() : target.activityInfo.name);
        started.setClassName(RuntimeEnvironment.getApplication(), type.getName());
        // setup() runs the screen through resume, and the controller is kept so tearDown can
        // destroy it.
        ActivityController<T> screen = Robolectric.buildActivity(type, started).setup();
        opened.add(screen);
        // Waits for the screen's first load, so callers get a screen that has already been filled.
        AppTestSupport.settle();
        return screen.get();
    }

    private MyFeedListActivity openList() throws InterruptedException {
        // Bare Activity used only as the context for nativeJump.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpPageUtils.nativeJump(from, "https://" + HOST + "/DynamicMyList?typeId=native_jumpPage");
        return follow(MyFeedListActivity.class);
    }

    private static RecyclerView laidOut(RecyclerView rows) {
        // Width exactly 1080 and height at most 1920; without this pass the RecyclerView binds no
        // holders and findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    private static String feedText(RecyclerView rows, int position) {
        // Reads the content text of the row at position; that row has to be laid out, otherwise
        // the holder is null.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void myFeedsListedAFeedsCommentsShownAndTheFeedDeleted() throws Exception {
        // Comments 101 and 102 are top level (parent '0'), and 103 replies to 101, so the list has
        // two rows and the reply appears under the first one.
        store.add("feedComments", JSON.parseObject("{'objectId':'f1','commentid':'101','commentparnetid':'0','nickname':'小王','commenttext':'什么时候有现车？','commenttime':'2026-12-01 10:00:00'}"));
        store.add("feedComments", JSON.parseObject("{'objectId':'f1','commentid':'102','commentparnetid':'0','nickname':'小李','commenttext':'价格多少','commenttime':'2026-12-01 11:00:00'}"));
        store.add("feedComments", JSON.parseObject("{'objectId':'f1','commentid':'103','commentparnetid':'101','nickname':'顾问','commenttext':'下周到','commenttime':'2026-12-01 12:00:00'}"));

        MyFeedListActivity list = openList();
        RecyclerView rows = laidOut(AppTestSupport.list(list.findViewById(R.id.recycleLayout_feed)));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("周末试驾有礼", feedText(rows, 0));
        assertEquals("新款SUV到店", feedText(rows, 1));
        // Nested image list of f2, one item for each of its two feedimglist entries.
        View images = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_media_content);
        assertEquals(2, AppTestSupport.list(images).getAdapter().getItemCount());

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        MyFeedDetailActivity detail = follow(MyFeedDetailActivity.class);
        assertTrue(AppTestSupport.texts(detail.findViewById(R.id.feed_view)).contains("新款SUV到店"));
        // Keeps the last fragment that is a MyFeedCommentFragment; it stays null if there is none.
        Fragment comments = null;
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            comments = page instanceof MyFeedCommentFragment ? page : comments;
        }
        RecyclerView commentRows = laidOut(comments.getView().findViewById(R.id.recycler_view));
        assertEquals(2, commentRows.getAdapter().getItemCount());
        List<String> first = AppTestSupport.texts(commentRows.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(first.contains("什么时候有现车？"));
        // A reply is shown inline on its parent row as "nickname: text".
        assertTrue(first.toString(), first.contains("顾问: 下周到"));
        assertTrue(AppTestSupport.texts(commentRows.findViewHolderForAdapterPosition(1).itemView).contains("价格多少"));

        // A comment opens with all its replies.
        commentRows.findViewHolderForAdapterPosition(0).itemView.performClick();
        MyFeedReplyActivity replies = follow(MyFeedReplyActivity.class);
        List<String> thread = AppTestSupport.texts(laidOut(replies.findViewById(R.id.ry_reply_list)));
        // The thread shows the comment, a reply count derived from one reply (全部 1 条回复), and the
        // reply itself.
        assertTrue(thread.toString(), thread.containsAll(Arrays.asList("什么时候有现车？", "全部 1 条回复", "下周到")));

        // Deleting: the more menu's delete, then the confirmation; the list reloads without it.
        detail.findViewById(R.id.image_more).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.general_listview);
        // Clicks menu item 0 through the ListView, using a row view built from the adapter for
        // position 0.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Finds the view labelled 删除 inside the confirmation dialog's window.
        AppTestSupport.shown(confirm.getWindow().getDecorView(), "删除").performClick();
        AppTestSupport.settle(detail::isFinishing);
        assertTrue(detail.isFinishing());
        // f1 is gone from the store, so the delete request reached the stub server.
        assertNull(store.find("feeds", f -> "f1".equals(f.getString("feedid"))));
        // The list screen is still alive underneath the detail screen, and its rows drop from 2 to
        // 1 when it reloads; they need a fresh layout before reading.
        AppTestSupport.settle(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("周末试驾有礼", feedText(laidOut(rows), 0));
    }

    @Test
    public void aFeedWrittenFromATemplateIsPublishedAndListedFirst() throws Exception {
        // Replaced so that exactly one authentication record exists, of type 1 with
        // hasAuthentication 1.
        store.remove("contentAuthentication", a -> true);
        store.add("contentAuthentication", JSON.parseObject("{'type':1,'hasAuthentication':1}"));
        store.remove("feedTemplateLabels", l -> true);
        store.remove("feedTemplates", t -> true);
        store.add("feedTemplateLabels", JSON.parseObject("{'labelId':1,'labelName':'新车上市'}"));
        store.add("feedTemplateLabels", JSON.parseObject("{'labelId':2,'labelName':'节日问候'}"));
        // One blank: the key 【车型】 marks where the value goes, and the name 车型 is used in the
        // empty-value toast, 请填写车型.
        store.add("feedTemplates", JSON.parseObject("{'labelId':1,'content':'【车型】今日到店，欢迎品鉴','usedTimes':12,'imageUrlList':[],'contentRuleList':[{'key':'【车型】','name':'车型','type':'1'}]}"));
        // Label 1 has two templates and label 2 has one, so the first label's page lists 2.
        store.add("feedTemplates", JSON.parseObject("{'labelId':1,'content':'新车上市，到店有礼','usedTimes':3,'imageUrlList':[],'contentRuleList':[]}"));
        store.add("feedTemplates", JSON.parseObject("{'labelId':2,'content':'节日快乐','usedTimes':1,'imageUrlList':[],'contentRuleList':[]}"));

        MyFeedListActivity list = openList();
        RecyclerView rows = laidOut(AppTestSupport.list(list.findViewById(R.id.recycleLayout_feed)));
        assertEquals(2, rows.getAdapter().getItemCount());
        list.findViewById(R.id.iv_publish).performClick();
        SendTheFeedActivity send = follow(SendTheFeedActivity.class);

        // The examples of the first label; the first one's blank is filled in before it is used.
        send.findViewById(R.id.tv_to_template).performClick();
        FeedTemplateListActivity examples = follow(FeedTemplateListActivity.class);
        // The first fragment holds label 1, 新车上市.
        Fragment newCars = examples.getSupportFragmentManager().getFragments().get(0);
        RecyclerView templates = laidOut(AppTestSupport.list(newCars.getView()));
        assertEquals(2, templates.getAdapter().getItemCount());
        assertTrue(AppTestSupport.texts(templates.findViewHolderForAdapterPosition(1).itemView).contains("新车上市，到店有礼"));
        // Copying row 0 opens a fill-in dialog with one row per rule; settle lets the dialog
        // appear before it is read.
        templates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_to_copy).performClick();
        AppTestSupport.settle();
        Dialog edit = ShadowDialog.getLatestDialog();
        // Pressing next with the blank empty is refused with a toast naming the rule.
        edit.findViewById(R.id.tv_to_next).performClick();
        assertEquals("请填写车型", AppTestSupport.toast());
        RecyclerView blanks = laidOut(edit.findViewById(R.id.recy_feed));
        ((EditText) blanks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_text)).setText("新款SUV");
        edit.findViewById(R.id.tv_to_next).performClick();
        // Filling "新款SUV" turns "【车型】今日到店，欢迎品鉴" into "新款SUV今日到店，欢迎品鉴"; the template screen
        // finishes and the text lands in the send screen.
        assertTrue(examples.isFinishing());
        assertEquals("新款SUV今日到店，欢迎品鉴", ((EditText) send.findViewById(R.id.et_text)).getText().toString());

        // Publishing finishes the send screen, and the list, still open underneath, grows from 2
        // to 3 with the new feed first.
        send.findViewById(R.id.tv_right).performClick();
        AppTestSupport.settle(send::isFinishing);
        assertTrue(send.isFinishing());
        AppTestSupport.settle(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("新款SUV今日到店，欢迎品鉴", feedText(laidOut(rows), 0));
    }

    /** Two blanks of a template that share a mark take their values in turn. */
    @Test
    public void aTemplatesBlanksSharingAMarkTakeTheirValuesInTurn() throws Exception {
        store.remove("contentAuthentication", a -> true);
        store.add("contentAuthentication", JSON.parseObject("{'type':1,'hasAuthentication':1}"));
        store.remove("feedTemplateLabels", l -> true);
        store.remove("feedTemplates", t -> true);
        store.add("feedTemplateLabels", JSON.parseObject("{'labelId':1,'labelName':'新车上市'}"));
        // Both rules use the same key, so each one fills the next occurrence: the first 【车型】 takes
        // blank 0 and the second takes blank 1.
        store.add("feedTemplates", JSON.parseObject("{'labelId':1,'content':'【车型】比【车型】更省油','usedTimes':1,'imageUrlList':[],'contentRuleList':[{'key':'【车型】','name':'新车','type':'1'},{'key':'【车型】','name':'旧车','type':'1'}]}"));

        openList().findViewById(R.id.iv_publish).performClick();
        SendTheFeedActivity send = follow(SendTheFeedActivity.class);
        send.findViewById(R.id.tv_to_template).performClick();
        FeedTemplateListActivity examples = follow(FeedTemplateListActivity.class);
        RecyclerView templates = laidOut(AppTestSupport.list(examples.getSupportFragmentManager().getFragments().get(0).getView()));
        templates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_to_copy).performClick();
        AppTestSupport.settle();
        Dialog edit = ShadowDialog.getLatestDialog();
        RecyclerView blanks = laidOut(edit.findViewById(R.id.recy_feed));
        ((EditText) blanks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_text)).setText("新款SUV");
        ((EditText) blanks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_text)).setText("老款轿车");
        edit.findViewById(R.id.tv_to_next).performClick();
        // "【车型】比【车型】更省油" with "新款SUV" and then "老款轿车" gives "新款SUV比老款轿车更省油".
        assertEquals("新款SUV比老款轿车更省油", ((EditText) send.findViewById(R.id.et_text)).getText().toString());
    }

    @Test
    public void aCommentWrittenOnAFeedOpenedByItsLinkIsSavedShownFirstAndCounted() throws Exception {
        // One stored comment on f1, so the comment tab starts as 评论 1.
        store.add("feedComments", JSON.parseObject("{'objectId':'f1','commentid':'201','commentparnetid':'0','nickname':'小王','commenttext':'什么时候有现车？','commenttime':'2026-12-01 10:00:00'}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens f1's detail directly; the data parameter is URL-encoded JSON naming the feed.
        JumpPageUtils.nativeJump(from, "https://www.partner-app.example/YiCheDynamicPublishCommentDetail?typeId=native_jumpPage&data=" + Uri.encode("{\"feedid\":\"f1\"}"));
        MyFeedDetailActivity detail = follow(MyFeedDetailActivity.class);
        SlidingTabLayout tabs = detail.findViewById(R.id.tabs);
        assertEquals("评论 1", tabs.getTitleView(0).getText().toString());

        detail.findViewById(R.id.tv_add_comment).performClick();
        AppTestSupport.settle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_content)).setText("周六上午有现车");
        input.findViewById(R.id.tv_input_send).performClick();
        // Sending raises the tab count from 1 to 2 once the request completes.
        AppTestSupport.settle(() -> "评论 2".equals(tabs.getTitleView(0).getText().toString()));
        assertEquals("评论 2", tabs.getTitleView(0).getText().toString());
        // The new comment was stored against f1.
        assertEquals("f1", store.find("feedComments", c -> "周六上午有现车".equals(c.getString("commenttext"))).getString("objectId"));
        RecyclerView commentRows = laidOut(detail.findViewById(R.id.recycler_view));
        List<String> mine = AppTestSupport.texts(commentRows.findViewHolderForAdapterPosition(0).itemView);
        // The new row is first and shows the text, the signed-in phone number as the author and 刚刚
        // as its time.
        assertTrue(mine.toString(), mine.containsAll(Arrays.asList("周六上午有现车", "13800000035", "刚刚")));
    }

    /** A feed's comments load a page at a time as the list reaches its end, up to the last one. */
    @Test
    public void aFeedsCommentsLoadPageByPageToTheLast() throws Exception {
        // 45 top-level comments on f1, ids 301 to 345.
        for (int i = 1; i <= 45; i++) {
            store.add("feedComments", JSON.parseObject("{'objectId':'f1','commentid':'" + (300 + i) + "','commentparnetid':'0','nickname':'小王','commenttext':'评论" + i + "','commenttime':'2026-12-01 10:00:00'}"));
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpPageUtils.nativeJump(from, "https://www.partner-app.example/YiCheDynamicPublishCommentDetail?typeId=native_jumpPage&data=" + Uri.encode("{\"feedid\":\"f1\"}"));
        MyFeedDetailActivity detail = follow(MyFeedDetailActivity.class);
        RecyclerView commentRows = detail.findViewById(R.id.recycler_view);
        // Each round scrolls to the last loaded item and lays the list out so that it reaches its
        // end, then settles while the next page loads; three rounds are enough to load all 45
        // here.
        for (int page = 0; page < 3; page++) {
            commentRows.scrollToPosition(commentRows.getAdapter().getItemCount() - 1);
            laidOut(commentRows);
            AppTestSupport.settle();
        }
        // getData counts only loaded comments, so 45 means every page was fetched.
        assertEquals(45, ((BaseQuickAdapter) commentRows.getAdapter()).getData().size());
    }
}
