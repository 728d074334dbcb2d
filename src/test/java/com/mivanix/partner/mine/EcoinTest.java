/*
 * Checks the e-coin record page's tabs against seeded records of the signed-in account and of
 * another account. The setup clears the ecoinRecords table and adds four records, and the helper
 * reads each tab's list through its adapter. Records come out newest first, split by month, and
 * the other account's record never appears.
 */
package com.mivanix.partner.mine;

import static com.mivanix.partner.AppTestSupport.intent;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.mivanix.partner.R;
import com.mivanix.partner.mine.activity.EcoinRecordActivity;
import com.mivanix.partner.mine.fragment.EcoinRecordListFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** The e-coin account's records, all of them and the spending tab, under month headers. */
@RunWith(RobolectricTestRunner.class)
public class EcoinTest {

    @Before
    public void signedIn() throws Exception {
        Store store = store();
        MineSupport.startConfig();
        String me = signIn("13800000062").getUserid();
        // Clears records left by earlier tests, so the row counts below depend only on the four
        // records added here.
        store.remove("ecoinRecords", r -> true);
        // This record belongs to another account and must not show on either tab.
        record(store, "another", 4, "2024-05-04 08:15:00", "每日签到", 5);
        // Own records span two months: 04-28 (+10), 05-02 (-20) and 05-03 (+5).
        record(store, me, 1, "2024-04-28 10:00:00", "完善资料", 10);
        record(store, me, 2, "2024-05-02 09:30:00", "兑换礼品", -20);
        record(store, me, 3, "2024-05-03 08:15:00", "每日签到", 5);
    }

    private static void record(Store store, String account, long id, String time, String note, int change) {
        // ECoinChange_String gets a "+" only for positive changes: 5 gives "+5", -20 gives "-20",
        // and 0 gives "0".
        store.add("ecoinRecords", new JSONObject().fluentPut("userid", account).fluentPut("Id", id).fluentPut("CreateTime", time)
                .fluentPut("RecordNote", note).fluentPut("ECoinChange", change).fluentPut("ECoinChange_String", (change > 0 ? "+" : "") + change));
    }

    /** The rows a tab's list shows: a month header's text, or a record's note and count. */
    private static List<String> rows(EcoinRecordActivity page, int statusType) {
        List<String> rows = new ArrayList<>();
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Each tab fragment carries its status type in its arguments, and only the requested
            // tab's fragment is read.
            if (f.getArguments().getInt(EcoinRecordListFragment.STATUS_TYPE_KEY) != statusType) {
                continue;
            }
            ListView list = (ListView) ((PullToRefreshAdapterViewBase<?>) f.getView().findViewById(R.id.refreshList)).getRefreshableView();
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Only view type 1 rows are read as records; other rows, such as month headers,
                // count only toward the total.
                if (adapter.getItemViewType(i) != 1) {
                    continue;
                }
                android.view.View row = adapter.getView(i, null, list);
                rows.add(((TextView) row.findViewById(R.id.tv_record_note)).getText() + " " + ((TextView) row.findViewById(R.id.tv_ecoin_count)).getText());
            }
            // The total adapter count goes in first, so one list holds both the header count and
            // the record rows.
            rows.add(0, adapter.getCount() + " rows");
        }
        return rows;
    }

    @Test
    public void recordsShowNewestFirstUnderOneHeaderPerMonthAndTheSpendingTabOnlySpending() throws Exception {
        EcoinRecordActivity page = open(EcoinRecordActivity.class, intent(EcoinRecordActivity.class));
        // Four entries on tab 0 (the count plus three records) and two on tab 2 (the count plus
        // one) mean both tabs have loaded.
        assertTrue(settle(() -> rows(page, 0).size() == 4 && rows(page, 2).size() == 2));
        // Five rows are the three records plus two month headers (May, April), newest first:
        // 05-03, 05-02, then 04-28.
        assertEquals(List.of("5 rows", "每日签到 +5", "兑换礼品 -20", "完善资料 +10"), rows(page, 0));
        // Tab 2 holds only the spending record (-20), under its single May header.
        assertEquals(List.of("2 rows", "兑换礼品 -20"), rows(page, 2));
    }
}
