/*
 * These tests cover the topic picker and a single topic's page, both filled from the stub store.
 * The picker shows the topics under two heading rows: the first five under "热门话题" and the rest
 * under "其他话题". Tapping a topic finishes the picker with that topic in its result. The topic page
 * lists only the posts tagged with its id, newest first.
 */
package com.mivanix.partner.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.community.home.ui.TopicPostListActivity;
import com.mivanix.partner.community.home.ui.TopicListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The topic list (the picker the publish screen opens) and a topic's page, from the backend's topics and posts. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    @Test
    public void topicListShowsTheTopicsUnderHotAndOtherHeadingsAndReturnsThePickedOne() throws Exception {
        Store store = CommunityTestSupport.store();
        AppTestSupport.signIn("13800000047");
        // Six topics with ids 101 to 106, named "话题1" to "话题6". Their third argument runs 9 down
        // to 4.
        for (int i = 1; i <= 6; i++) {
            CommunityTestSupport.topic(store, 100 + i, "话题" + i, 10 - i);
        }
        // A bare host activity gives `startForResult` a caller whose started intent can be read
        // back through its shadow.
        Activity creator = Robolectric.buildActivity(Activity.class).setup().get();
        TopicListActivity.startForResult(creator, 7);
        TopicListActivity topics = open(TopicListActivity.class, shadowOf(creator).getNextStartedActivity());
        RecyclerView list = AppTestSupport.list(topics.findViewById(R.id.fl_content));
        // 8 rows: the 6 topics plus the 2 heading rows.
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 8));

        // On screen: the hot heading, then the first topics with their counts.
        List<String> shown = AppTestSupport.texts(list);
        // Only the first rows are compared, because `texts` reads what is drawn and depends on how
        // much was laid out.
        assertEquals(Arrays.asList("热门话题", "话题1", "1010人参与"), shown.subList(0, 3));
        // The first five come under the hot heading, the rest under the other one.
        List<String> rows = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            rows.add(((HomeTopicItem) item).getTagName());
        }
        // The headings are adapter items too, carrying their title as tag name.
        assertEquals(Arrays.asList("热门话题", "话题1", "话题2", "话题3", "话题4", "话题5", "其他话题", "话题6"), rows);

        // Position 0 is the hot heading and 1 is "话题1", so position 2 picks "话题2".
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_content).performClick();
        assertTrue(topics.isFinishing());
        Intent result = shadowOf(topics).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(topics).getResultCode());
        assertEquals("话题2", ((HomeTopicItem) result.getParcelableExtra("EXTRA_CALL_TOPIC")).getTagName());
    }

    @Test
    public void topicPageListsThePostsUnderTheTopic() throws Exception {
        Store store = CommunityTestSupport.store();
        AppTestSupport.signIn("13800000047");
        CommunityTestSupport.user(store, 2, "王小明");
        CommunityTestSupport.topic(store, 301, "新车上市", 1);
        // Each of the two posts gets a `TopicInfos` array naming topic 301, which ties it to the
        // topic. The third post has no topics and must not appear.
        for (String content : new String[]{"新车到店", "周末试驾"}) {
            JSONArray topics = new JSONArray();
            topics.add(new JSONObject().fluentPut("TopicId", 301).fluentPut("TopicName", "新车上市"));
            CommunityTestSupport.post(store, 2, content, false).put("TopicInfos", topics);
        }
        CommunityTestSupport.post(store, 2, "别的话题", false);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TopicPostListActivity.startWithTopicId(from, 301);
        TopicPostListActivity page = open(TopicPostListActivity.class, shadowOf(from).getNextStartedActivity());
        RecyclerView list = AppTestSupport.list(page.findViewById(R.id.refresh_layout));
        List<String> posts = new ArrayList<>();
        // Waits on the adapter's data, since the posts load asynchronously after the page opens.
        assertTrue(settle(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 2));
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            posts.add(((PostItemBean) item).getContent());
        }
        // Reverse of the insertion order, so the newer post leads.
        assertEquals(Arrays.asList("周末试驾", "新车到店"), posts);
    }
}
