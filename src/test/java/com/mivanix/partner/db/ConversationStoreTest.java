/*
 * Covers how the talk tab keeps its conversations and how the hidden log page shows the syncs.
 * Each test signs in with two backend conversations and loads the tab once, so the sync runs and
 * stores them. Then the store is emptied and a fresh tab must still show them from the local
 * database. One case first switches accounts through the RxBus user-change event. Another opens
 * the log through settings and expects a line for each sync: one with a backend count of 2 and one
 * with a count of 0.
 */
package com.mivanix.partner.db;

import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.cues_conversation.fragment.ConversationFragmentV44;
import com.mivanix.partner.mine.activity.LogActivity;
import com.mivanix.partner.mine.activity.SettingActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/**
 * IM conversation records and the app log: the talk tab keeps the conversations it syncs in the
 * app's database and logs each sync; the settings' hidden log page lists those lines.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationStoreTest {
    private Store store;

    @Before
    public void signedIn() throws Exception {
        store = AppTestSupport.store();
        store.remove("conversations", c -> true);
        // Two conversations with different ModifyTime values and last messages; the tests look for
        // these last messages to know a load has finished.
        store.add("conversations", JSON.parseObject("{'IMID':'3101','CustomerNickName':'周先生','CustomerPhone':'13911113101',"
                + "'IsCreateCard':0,'LastLeadMsg':'首付多少','ModifyTime':'2024-05-01 10:00:00.000'}"));
        store.add("conversations", JSON.parseObject("{'IMID':'3102','CustomerNickName':'孙女士','CustomerPhone':'13911113102',"
                + "'IsCreateCard':0,'LastLeadMsg':'明天试驾','ModifyTime':'2024-05-02 10:00:00.000'}"));
        AppTestSupport.signIn("13800001402");
    }

    /** The talk tab as the main screen's tab manager adds it. */
    private static View talkTab() {
        // A bare FragmentActivity stands in as host; commitNow attaches the fragment
        // synchronously, so its view exists when this returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ConversationFragmentV44(), ConversationFragmentV44.class.getSimpleName()).commitNow();
        // The decor view is returned so that texts() covers everything the tab put on the window.
        return host.getWindow().getDecorView();
    }

    @Test
    public void syncedConversationsAreShownFromTheDatabaseOnceTheBackendHasNone() throws Exception {
        View first = talkTab();
        // The first load must come from the backend, since the database is still empty for this
        // account.
        assertTrue(settle(() -> texts(first).contains("明天试驾") && texts(first).contains("首付多少")));

        // With the backend empty, the second tab can only get these rows from the database; a
        // row's title is nickname, two spaces, then phone.
        store.remove("conversations", c -> true);
        View again = talkTab();
        settle();
        assertTrue(texts(again).toString(), texts(again).containsAll(List.of("周先生  13911113101", "孙女士  13911113102", "明天试驾")));
    }

    @Test
    public void afterAnAccountSwitchTheTalkTabStillKeepsItsConversations() throws Exception {
        View first = talkTab();
        assertTrue(settle(() -> texts(first).contains("明天试驾")));

        // Another account signs in; the login screens tell the app's stores so.
        RxBus.getInstance().dispatch("event_user_changed", AppTestSupport.signIn("13800001403"));
        settle();
        View synced = talkTab();
        // The new account syncs from the still-filled backend before its store is emptied below.
        assertTrue(settle(() -> texts(synced).contains("明天试驾")));

        store.remove("conversations", c -> true);
        View again = talkTab();
        settle();
        assertTrue(texts(again).toString(), texts(again).containsAll(List.of("周先生  13911113101", "孙女士  13911113102")));
    }

    @Test
    public void theHiddenLogPageListsEachSync() throws Exception {
        View first = talkTab();
        assertTrue(settle(() -> texts(first).contains("明天试驾")));
        // This second tab's sync finds zero conversations, which gives the log its "0" line.
        store.remove("conversations", c -> true);
        talkTab();
        settle();

        SettingActivity settings = AppTestSupport.open(SettingActivity.class, AppTestSupport.intent(SettingActivity.class));
        // The hidden entries show only after btnRight has been clicked three times.
        for (int i = 0; i < 3; i++) {
            settings.findViewById(R.id.btnRight).performClick();
        }
        RecyclerView rows = settings.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        // A height of 4000 lets every row be laid out so that its texts can be read.
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Clicks each row whose texts contain the log entry's label; the loop does not stop at
            // the first match.
            if (texts(rows.getChildAt(i)).contains("日志")) {
                rows.getChildAt(i).performClick();
            }
        }
        Intent next = AppTestSupport.nextStarted();
        assertEquals(LogActivity.class.getName(), next.getComponent().getClassName());
        LogActivity log = AppTestSupport.open(LogActivity.class, next);
        ListView lines = ((PullToRefreshListView) log.findViewById(R.id.refresh_list)).getRefreshableView();
        // Waits for more rows than the headers plus one.
        settle(() -> lines.getAdapter().getCount() > lines.getHeaderViewsCount() + 1);
        lines.measure(0, 0);
        lines.layout(0, 0, 1080, 4000);
        List<String> shown = texts(lines);
        // The count of 2 comes from the first sync; the line ending in a count of 0 comes from the
        // sync after the store was emptied.
        assertTrue(shown.toString(), shown.contains("通过服务器获取会话数  ： 2")
                && shown.stream().anyMatch(line -> line.endsWith("会话数  ： 0")));

        // Nothing older than the last line: the page says so.
        log.onPullUpToRefresh(null);
        settle();
        assertEquals(log.getString(R.string.tip_no_more_data), AppTestSupport.toast());
    }
}
