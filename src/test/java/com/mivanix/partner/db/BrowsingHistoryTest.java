/*
 * Checks that a caller's "seen" mark, set when the caller's clues are opened on the phone-clue
 * search, survives into a later search on a new screen. The test fills the store with exactly
 * three callers, searches once, and opens the first and third rows. A second search on a fresh
 * activity must then show the mark on the middle row only. `search` drives the screen's own
 * keyword-and-enter path and lays the list out. `unseen` reads the mark's visibility row by row.
 */
package com.mivanix.partner.db;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.cues_phone.activity.SearchCustomerListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/**
 * Browsing history (BrowsingState): the phone-clue list marks a caller as seen once its clues are
 * opened, and a later list, on a new screen, reads the marks back from the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingHistoryTest {

    @Test
    public void openedCallersStaySeenOnTheNextSearch() throws Exception {
        Store store = AppTestSupport.store();
        // Every existing phone customer is removed first, so the search returns exactly the three
        // callers added below.
        store.remove("phoneCustomers", c -> true);
        for (String id : new String[]{"1401", "1402", "1403"}) {
            // Each caller's phone is built from its id, so all three contain the keyword 139 used
            // by `search`.
            store.add("phoneCustomers", JSON.parseObject("{'CustomerInfoId':'" + id + "','CustomerName':'客户" + id
                    + "','CustomerPhone':'1390000" + id + "','IsCreateCard':'0','LastCustomerLeadRelationID':'0','LastLeadCreateTime':'2026-12-01 10:30:00'}"));
        }
        AppTestSupport.signIn("13800001401");

        ListView list = search();
        // Before anything is opened, every row shows the unseen mark.
        assertEquals("[true, true, true]", unseen(list).toString());
        // Child indexes count header views, so header count + 0 and header count + 2 are the first
        // and third callers; hence the expected [false, true, false] below.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.linear_clues).performClick();
        list.getChildAt(list.getHeaderViewsCount() + 2).findViewById(R.id.linear_clues).performClick();

        assertEquals("[false, true, false]", unseen(search()).toString());
    }

    /** The phone-clue search as its screen runs it: a keyword and the keyboard's enter key. */
    private static ListView search() throws Exception {
        // A new activity on each call, so the second search cannot reuse the first screen's
        // in-memory marks.
        SearchCustomerListActivity screen = AppTestSupport.open(SearchCustomerListActivity.class,
                AppTestSupport.intent(SearchCustomerListActivity.class));
        EditText keyword = screen.findViewById(R.id.et_search);
        keyword.setText("139");
        // Only the key-down event is sent; the search starts from it.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.refresh_list)).getRefreshableView();
        // getCount includes header views, so three data rows means a count of at least 3 plus the
        // header count.
        AppTestSupport.settle(() -> list.getAdapter().getCount() >= 3 + list.getHeaderViewsCount());
        // Without measure and layout the ListView has no child views, and getChildAt would return
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Whether each row shows the not-yet-seen mark. */
    private static List<Boolean> unseen(ListView list) {
        List<Boolean> marks = new ArrayList<>();
        // Starts after the header views; a row without the mark view is skipped, so the result can
        // be shorter than the number of rows.
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            View mark = list.getChildAt(i).findViewById(R.id.browsing_state);
            if (mark != null) {
                marks.add(mark.getVisibility() == View.VISIBLE);
            }
        }
        return marks;
    }
}
