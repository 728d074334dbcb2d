/*
 * These tests cover the main screen's talk tab. Conversations come from the stub store's
 * "conversations" records, and a row's label is the name, two spaces, then the phone. A row's
 * intent carries target id and title in its data URI and phone and card flag as extras. A row's
 * delete button removes the record from the store. The festival banner appears only when ads
 * exist, and an empty list shows the empty view. The tab's search screen finds rows by phone
 * digits or name. The other chat tests reuse this class's static helpers.
 */
package com.mivanix.partner.cues_conversation;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.cues_conversation.QuickReplyTest.record;
import static com.mivanix.partner.cues_conversation.QuickReplyTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.cues_conversation.activity.ChatActivity;
import com.mivanix.partner.cues_conversation.activity.ConversationSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The main screen's talk tab: its conversation list, synced from the backend; a row opens its chat, its delete button removes it; its search finds rows by name or phone. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    /** The main screen, opened on its default tab: talk. */
    static FragmentActivity talkTab() throws Exception {
        // An explicit intent to `MainActivity`; `setup` runs it up to resumed so the tab loads its
        // data.
        return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    /**
     * Forces a 480x1600 measure and layout so the `RecyclerView` creates child views for the
     * visible rows.
     */
    static RecyclerView rows(FragmentActivity host) {
        RecyclerView rows = host.findViewById(R.id.rc_slid_recycle_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        return rows;
    }

    /** The tab's row that shows the text. */
    static View row(FragmentActivity host, String text) {
        // Only laid-out children are checked, so a row beyond the 1600-pixel height would not be
        // found and null is returned.
        RecyclerView rows = rows(host);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    static void addConversations(Store store) {
        // Clears any earlier conversations so the store holds exactly these two.
        store.remove("conversations", c -> true);
        // "2021" is uncarded, so its label uses the nickname and customer phone. It has 2 unread
        // and is the older record.
        store.add("conversations", record("IMID", "2021", "CustomerNickName", "小王", "CustomerPhone", "13911112222",
                "IsCreateCard", 0, "LastLeadMsg", "这车还有优惠吗", "UnreadMessageCount", 2, "ModifyTime", "2024-05-01 10:00:00.000"));
        // "2022" is carded (`IsCreateCard` 1), so its name and phone come from the card fields; it
        // is the newer record.
        store.add("conversations", record("IMID", "2022", "CustomerCardName", "李女士", "CustomerCardPhone", "13733334444",
                "IsCreateCard", 1, "LastLeadMsg", "周六到店", "ModifyTime", "2024-05-02 10:00:00.000"));
    }

    @Test
    public void tabShowsTheBackendsConversationsAndARowOpensItsChat() throws Exception {
        Store store = store();
        addConversations(store);
        signIn("13800000021");

        FragmentActivity host = talkTab();
        // "周六到店" is the second record's last message; seeing it means the list has loaded.
        settle(() -> texts(host.getWindow().getDecorView()).contains("周六到店"));
        View root = host.getWindow().getDecorView();
        assertTrue(texts(root).contains("小王  13911112222"));
        assertTrue(texts(root).contains("李女士  13733334444"));
        assertTrue(texts(root).contains("这车还有优惠吗"));
        assertEquals(View.GONE, host.findViewById(R.id.rc_conversation_list_empty_layout).getVisibility());

        row(host, "李女士  13733334444").performClick();
        Intent toChat = nextStarted();
        // The intent names no component, only data, so the activity it reaches is resolved through
        // the package manager.
        assertEquals(ChatActivity.class.getName(), host.getPackageManager().resolveActivity(toChat, 0).activityInfo.name);
        assertEquals("2022", toChat.getData().getQueryParameter("targetId"));
        assertEquals("李女士", toChat.getData().getQueryParameter("title"));
        assertEquals("13733334444", toChat.getStringExtra(ChatActivity.CustomerPhone));
        assertEquals(1, toChat.getIntExtra(ChatActivity.IsCreateCard, -1));
    }

    @Test
    public void deleteRemovesTheConversationOnTheServerAndFromTheTab() throws Exception {
        Store store = store();
        addConversations(store);
        signIn("13800000022");

        FragmentActivity host = talkTab();
        settle(() -> texts(host.getWindow().getDecorView()).contains("周六到店"));
        // The delete button lives inside the row.
        row(host, "小王  13911112222").findViewById(R.id.tv_delete).performClick();
        settle(() -> !texts(host.getWindow().getDecorView()).contains("小王  13911112222"));

        assertFalse(texts(host.getWindow().getDecorView()).contains("小王  13911112222"));
        assertTrue(texts(host.getWindow().getDecorView()).contains("李女士  13733334444"));
        // Only the carded conversation "2022" remains on the server side.
        assertEquals(1, store.all("conversations").size());
        assertEquals("2022", store.all("conversations").get(0).getString("IMID"));
    }

    @Test
    public void festivalBannerShowsTheBackendsAdsAndAnEmptyListShowsTheEmptyView() throws Exception {
        Store store = store();
        store.remove("conversations", c -> true);
        // The second ad has an empty title. The banner check expects the first ad's title as "端午:"
        // and the second ad's dealer and name.
        store.add("festivalAds", record("DealerName", "城东店", "TitleName", "端午", "Name", "张经理", "Info", "端午安康"));
        store.add("festivalAds", record("DealerName", "城西店", "TitleName", "", "Name", "刘经理", "Info", "到店有礼"));
        signIn("13800000023");

        FragmentActivity host = talkTab();
        settle(() -> texts(host.getWindow().getDecorView()).contains("到店有礼"));
        assertEquals(View.VISIBLE, host.findViewById(R.id.layout_festival).getVisibility());
        assertTrue(texts(host.findViewById(R.id.marquee_festival)).containsAll(java.util.Arrays.asList("端午安康", "端午:", "城西店", "刘经理")));
        // No conversations were added, so the empty view shows alongside the banner.
        assertEquals(View.VISIBLE, host.findViewById(R.id.rc_conversation_list_empty_layout).getVisibility());
    }

    @Test
    public void withoutAdsTheBannerStaysHidden() throws Exception {
        Store store = store();
        // Removes all ads so the banner has nothing to show.
        store.remove("festivalAds", ad -> true);
        addConversations(store);
        signIn("13800000026");
        FragmentActivity host = talkTab();
        settle(() -> texts(host.getWindow().getDecorView()).contains("周六到店"));
        assertEquals(View.GONE, host.findViewById(R.id.layout_festival).getVisibility());
    }

    @Test
    public void tabSearchFindsConversationsByPhoneOrNameAndNoMatchShowsTheEmptyView() throws Exception {
        Store store = store();
        addConversations(store);
        signIn("13800000027");
        FragmentActivity host = talkTab();
        settle(() -> texts(host.getWindow().getDecorView()).contains("周六到店"));

        host.findViewById(R.id.iv_button_2).performClick();
        // The router starts the screen once its interceptors have run on their own thread.
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent toSearch = nextStarted();
        assertEquals(ConversationSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        ConversationSearchActivity search = open(ConversationSearchActivity.class, toSearch);

        ListView found = search(search, "1373");
        // "1373" matches only 李女士's phone "13733334444", so exactly one row is laid out.
        assertEquals(1, found.getChildCount());
        assertTrue(texts(found).contains("李女士  13733334444"));
        assertTrue(texts(search(search, "小王")).contains("小王  13911112222"));

        found = search(search, "赵");
        // "赵" matches neither conversation, so no rows show and the empty layout shows its title
        // string.
        assertEquals(0, found.getChildCount());
        assertTrue(texts(search.findViewById(R.id.ll_empty_layout)).contains(search.getString(R.string.non_im_data_title)));

        found = search(search, "李女士");
        // Tapping the first result starts the same chat intent a tab row does.
        found.performItemClick(found.getChildAt(0), 0, 0);
        Intent toChat = nextStarted();
        assertEquals("2022", toChat.getData().getQueryParameter("targetId"));
        assertEquals("13733334444", toChat.getStringExtra(ChatActivity.CustomerPhone));
    }

    /** Types the keyword and presses the keyboard's search key, as the search box takes it. */
    private static ListView search(ConversationSearchActivity screen, String keyword) {
        // The search runs on the keyboard's search action, not on each text change; the list is
        // then laid out so its children can be counted.
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = screen.findViewById(R.id.listView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }
}
