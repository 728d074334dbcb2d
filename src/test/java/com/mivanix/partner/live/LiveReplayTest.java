/*
 * Seeds one finished live and three comments, two for it and one for another live. It then reaches
 * the replay screen through the shared my-live list helper and checks the counts and comments
 * shown. The replay activity is kept in a field so that the @After method can take it through
 * pause, stop and destroy once the test has run.
 */
package com.mivanix.partner.live;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.live.activity.LiveReplayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Watching a replay: a finished live's row in the my-live list (opened by the home grid's
 * link) opens its replay, which shows the live's view and like counts and its comments from the
 * backend, and no other live's.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveReplayTest {
    /**
     * Set only after the replay is built, so it stays null if the test fails earlier, and
     * closeReplay checks for that.
     */
    private ActivityController<LiveReplayActivity> replay;

    private static JSONObject comment(String liveId, String id, String name, String text) {
        JSONObject comment = new JSONObject();
        comment.put("liveID", liveId);
        comment.put("barrageId", id);
        comment.put("showName", name);
        comment.put("text", text);
        return comment;
    }

    @After
    public void closeReplay() {
        // The replay screen subscribes to the app-wide event bus.
        if (replay != null) {
            // The controller runs the screen's pause, stop and destroy callbacks in order before
            // the next test starts.
            replay.pause().stop().destroy();
        }
    }

    @Test
    public void replayShowsTheLivesCountsAndComments() throws Exception {
        Store store = AppTestSupport.store();
        JSONObject live = new JSONObject();
        live.put("liveID", "L42");
        live.put("liveTitle", "周末新车直播");
        live.put("liveLookNumber", 321);
        // liveFriendlyNumber is stored as a string and liveLookNumber as an int. The screen must
        // show them as "45赞" and "321次观看".
        live.put("liveFriendlyNumber", "45");
        // With this liveStauts value, the row is expected to open LiveReplayActivity rather than
        // the detail screen.
        live.put("liveStauts", 3);
        live.put("livedate", "2026-12-20");
        store.add("liveComments", comment("L42", "c1", "王先生", "这款车有现车吗"));
        store.add("liveComments", comment("L42", "c2", "李女士", "落地价多少"));
        // A comment on L7 that must not appear on L42's replay.
        store.add("liveComments", comment("L7", "c3", "赵先生", "别的直播间"));
        // The owner is set to the signed-in user so the live appears in that user's list.
        live.put("userid", AppTestSupport.signIn("13800000042").getUserid());
        store.add("lives", live);

        RecyclerView list = AppTestSupport.list(LiveDetailTest.openMyLiveList().findViewById(R.id.live_recycleLayout));
        assertTrue(AppTestSupport.settle(() -> AppTestSupport.texts(list).contains("周末新车直播")));
        View row = list.getChildAt(0);
        // Steps row by row until a row's texts contain the title. The wait above must have shown
        // such a row; otherwise getChildAt returns null past the last child.
        for (int i = 0; !AppTestSupport.texts(row).contains("周末新车直播"); row = list.getChildAt(++i)) { }
        row.findViewById(R.id.root_layout).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(LiveReplayActivity.class.getName(), next.getComponent().getClassName());
        replay = Robolectric.buildActivity(LiveReplayActivity.class, next).setup();
        // The wait's result is not checked; the assertions that follow fail if the comments never
        // arrive.
        AppTestSupport.settle(() -> AppTestSupport.texts(replay.get().findViewById(R.id.recyclerView_comment)).toString().contains("落地价多少"));
        // Texts are collected from the whole window, so the comments are found wherever the screen
        // puts them.
        List<String> shown = AppTestSupport.texts(replay.get().getWindow().getDecorView());
        assertEquals("321次观看", AppTestSupport.text(replay.get(), R.id.tv_view_count));
        assertEquals("45赞", AppTestSupport.text(replay.get(), R.id.tv_like_count));
        assertTrue(shown.toString(), shown.toString().contains("这款车有现车吗") && shown.toString().contains("落地价多少")
                && !shown.toString().contains("别的直播间"));
    }
}
