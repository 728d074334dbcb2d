/*
 * Checks the daily sign-in screens against a stub backend store. The sign-in calendar counts the
 * current month's sign-ins and steps back a month. The my tab shows the balance and the number of
 * open tasks, and signing in raises both the balance and the finished tasks. Each test empties the
 * collections it uses before adding its own rows, because the store is fetched per test and may
 * hold earlier rows.
 */
package com.mivanix.partner.mine;

import static com.mivanix.partner.AppTestSupport.intent;
import static com.mivanix.partner.AppTestSupport.list;
import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.AppTestSupport.text;
import static com.mivanix.partner.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.mine.activity.ECurrencyInfoActivity_4_2;
import com.mivanix.partner.mine.activity.EveryDaySignActivity;

import java.time.LocalDate;
import java.util.Arrays;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The sign-in calendar with the month's sign-ins; the my tab's balance, to-dos and sign-in (with the start data's sign-in text), and its e-coin page with the account and its tasks. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    @Test
    public void signPageCountsTheMonthsSignInsAndStepsBackAMonth() throws Exception {
        // Set up the store, the app's start configuration and the signed-in account before any
        // rows are added, since every row is keyed by this account's userid.
        Store store = store();
        MineSupport.startConfig();
        String me = signIn("13800000062").getUserid();
        // Clears every sign-in row, so the expected count of 2 comes only from the two rows added
        // below.
        store.remove("mineSigns", s -> true);
        // Both sign-ins fall on the first and second day of the current month, so they always land
        // in the month the page opens on.
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        store.add("mineSigns", new JSONObject().fluentPut("SignDate", month.toString()).fluentPut("userid", me));
        store.add("mineSigns", new JSONObject().fluentPut("SignDate", month.plusDays(1).toString()).fluentPut("userid", me));

        // As the "my" tab's sign button opens it (EveryDaySignActivity.startWithSuccessDialog).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EveryDaySignActivity.class).putExtra("showSuccessDialog", false);
        EveryDaySignActivity page = open(EveryDaySignActivity.class, intent);
        // The count arrives asynchronously, so this polls until it reads "2" rather than reading
        // it once.
        assertTrue(settle(() -> "2".equals(text(page, R.id.tv_sign_count))));
        assertEquals("本月已签到2天", text(page, R.id.tv_sign_text));
        // The page header is the month formatted as "yyyy年MM月", the same pattern the test builds
        // here.
        assertEquals(month.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(page, R.id.tv_current_time));

        // The left arrow steps the calendar one month back.
        page.findViewById(R.id.imageview_arrow_left).performClick();
        settle(); // the month loads, and the bound click (debounced) is let through again
        assertEquals(month.minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(page, R.id.tv_current_time));
        // After stepping back, the right arrow must be enabled so the user can return to the later
        // month.
        assertTrue(page.findViewById(R.id.imageview_arrow_right).isEnabled());
    }

    /** The sign-in adds its task's e-coins and finishes it; a second account's my tab shows only its own. */
    @Test
    public void myTabSignInAddsItsTaskEcoinsAndFinishesItAndASecondAccountSeesItsOwnTab() throws Exception {
        // The balance rows and the task groups are replaced for this account only; the second
        // account later has none.
        Store store = store();
        MineSupport.startConfig();
        String me = signIn("13800000062").getUserid();
        store.remove("ecoinRecords", r -> true);
        store.remove("ecoinTasks", r -> true);
        store.remove("mineSigns", s -> true);
        // Two balance changes, 30 and -12, give the starting balance of 18 asserted below.
        store.add("ecoinRecords", new JSONObject().fluentPut("Id", 1).fluentPut("ECoinChange", 30).fluentPut("userid", me));
        store.add("ecoinRecords", new JSONObject().fluentPut("Id", 2).fluentPut("ECoinChange", -12).fluentPut("userid", me));
        // Three tasks across two groups give "今日 3 项任务可完成" before any sign-in.
        store.add("ecoinTasks", new JSONObject().fluentPut("userid", me).fluentPut("EcoinTaskBaseModels", new JSONArray()
                .fluentAdd(group("每日任务", "每日签到", "分享文章"))
                .fluentAdd(group("新手任务", "完善资料"))));

        // Opens the main screen on the tab the test reads the balance, the tasks and the sign-in
        // button from.
        MainActivity main = open(MainActivity.class, intent(MainActivity.class).putExtra(MainActivity.EXTRA_TAB_ID, 4));
        assertTrue(settle(() -> "18".equals(text(main, R.id.tv_coin_num))));
        assertEquals("今日 3 项任务可完成", text(main, R.id.tv_ecoin_task));
        main.findViewById(R.id.tv_sign_in).performClick();
        // Signing in adds the sign-in task's 5 e-coins, so 18 becomes 23 and the button switches
        // to "已签到".
        assertTrue(settle(() -> "23".equals(text(main, R.id.tv_coin_num)) && "已签到".equals(text(main, R.id.tv_sign_in))));
        assertEquals("签到成功", AppTestSupport.toast());
        // The sign-in task is now finished, so the count of open tasks drops from 3 to 2.
        assertEquals("今日 2 项任务可完成", text(main, R.id.tv_ecoin_task));
        // Signing in also starts the sign-in calendar screen.
        assertEquals(EveryDaySignActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.layout_ecoin).performClick();
        // Opens the e-coin page from the intent that the tap on the e-coin layout started.
        ECurrencyInfoActivity_4_2 page = open(ECurrencyInfoActivity_4_2.class, nextStarted());
        RecyclerView tasks = list(page.findViewById(R.id.recycler_view));
        assertTrue(settle(() -> "23".equals(text(page, R.id.tv_ecoin_num)) && texts(tasks).contains("每日任务")));
        // The finished sign-in task shows "已完成", and the untouched share task still shows its
        // "去完成" button.
        assertTrue(texts(tasks).containsAll(Arrays.asList("每日签到", "已完成", "分享文章", "去完成")));
        // Scrolls the list so that the later rows get their views and their texts can be read.
        tasks.scrollToPosition(3);
        assertTrue(settle(() -> texts(tasks).containsAll(Arrays.asList("新手任务", "完善资料"))));

        // Switches to a second account that has no rows in any of these collections.
        signIn("13800000162");
        MainActivity other = open(MainActivity.class, intent(MainActivity.class).putExtra(MainActivity.EXTRA_TAB_ID, 4));
        assertTrue(settle(() -> "13800000162".equals(text(other, R.id.tv_name))));
        // The second account sees its own empty tab, not the first account's balance, sign-in
        // state or tasks.
        assertEquals("0", text(other, R.id.tv_coin_num));
        assertEquals("签到", text(other, R.id.tv_sign_in));
        assertEquals("今日 0 项任务可完成", text(other, R.id.tv_ecoin_task));
    }

    /**
     * Builds one task group in the shape the backend returns. Every task is worth "5" e-coins and
     * shows the "去完成" button, which is where the +5 in the sign-in test comes from.
     */
    private static JSONObject group(String title, String... tasks) {
        JSONArray items = new JSONArray();
        for (String task : tasks) {
            items.add(new JSONObject().fluentPut("EcoinTaskTitle", task).fluentPut("TaskECoinNum", "5").fluentPut("ButtonShow", "去完成"));
        }
        return new JSONObject().fluentPut("EcoinTaskBaseTitle", title).fluentPut("EcoinTaskModels", items);
    }
}
