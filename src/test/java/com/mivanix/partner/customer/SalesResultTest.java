package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.market.activity.AuditSaleAchievementDetailActivity;
import com.mivanix.partner.market.activity.SalesResultListActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/**
 * Jobs 21 and 22 on the sale records screen (a card set to "dealt" opens it with the customer's
 * phone): my uploaded records of that customer, and the invoices waiting for my approval.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesResultTest {

    @Test
    public void myUploadsListTheCustomersSaleRecords() throws Exception {
        Store store = CustomerTestSupport.store("salesResults", "approveOrders");
        store.add("salesResults", record("1", "13900000211", "朗逸", "LSVAA4182E2000001"));
        store.add("salesResults", record("2", "13900000211", "帕萨特", "LSVAA4182E2000002"));
        store.add("salesResults", record("3", "13900000299", "途观", "LSVAA4182E2000003"));
        AppTestSupport.signIn("13800000021");

        SalesResultListActivity screen = AppTestSupport.open(SalesResultListActivity.class,
                AppTestSupport.intent(SalesResultListActivity.class).putExtra("phone", "13900000211")
                        .putExtra("CardInfoID", "SR-21").putExtra("isFilter", true));
        RecyclerView uploads = page(screen, 0);
        for (int i = 0; i < 5 && !AppTestSupport.settle(() -> uploads.getAdapter().getItemCount() >= 2); i++) {
            // the first request of a run also sets up the connection to the stand-in backend
        }
        List<String> shown = shown(uploads);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("大众 朗逸", "大众 帕萨特")));
        assertTrue(shown.stream().noneMatch(t -> t.contains("途观")));
    }

    @Test
    public void approvalsListTheWaitingInvoicesAndAnApprovalNeedsAFullFrameNumberThenReachesTheBackend() throws Exception {
        Store store = CustomerTestSupport.store("salesResults", "approveOrders");
        store.add("approveOrders", order(31, "NO-31", "13900000221"));
        store.add("approveOrders", order(32, "NO-32", "13900000222"));
        AppTestSupport.signIn("13800000022");

        SalesResultListActivity screen = AppTestSupport.open(SalesResultListActivity.class,
                AppTestSupport.intent(SalesResultListActivity.class));
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppTestSupport.settle();
        RecyclerView approvals = page(screen, 1);
        for (int i = 0; i < 5 && !AppTestSupport.settle(() -> approvals.getAdapter().getItemCount() == 2); i++) {
            // answered once the page is shown
        }
        List<String> shown = shown(approvals);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("NO-31")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("NO-32")));

        approvals.getLayoutManager().findViewByPosition(1).findViewById(R.id.root_layout).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(AuditSaleAchievementDetailActivity.class.getName(), next.getComponent().getClassName());
        AuditSaleAchievementDetailActivity audit = AppTestSupport.open(AuditSaleAchievementDetailActivity.class, next);
        EditText frame = audit.findViewById(R.id.et_frame_num);
        frame.setText("LSVAA4182E200003");
        audit.findViewById(R.id.tv_submit_pass).performClick();
        assertEquals("请输入车架号", AppTestSupport.toast());
        AppTestSupport.settle(); // the click listener takes the next click once the main looper has run

        frame.setText("LSVAA4182E2000032");
        audit.findViewById(R.id.tv_submit_pass).performClick();
        assertTrue(AppTestSupport.settle(() -> "3".equals(store.find("approveOrders", o -> o.getIntValue("OrderID") == 32).getString("BillStatus"))));
        assertEquals("LSVAA4182E2000032", store.find("approveOrders", o -> o.getIntValue("OrderID") == 32).getString("VinNumber"));
        assertTrue(AppTestSupport.settle(audit::isFinishing));
    }

    /** The list of the pager's page at the given position (the pager adapter tags its pages by position). */
    private static RecyclerView page(SalesResultListActivity screen, int position) {
        return AppTestSupport.list(screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView());
    }

    private static List<String> shown(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return AppTestSupport.texts(list);
    }

    private static JSONObject record(String id, String mobile, String car, String vin) {
        JSONObject record = new JSONObject();
        record.put("ID", id);
        record.put("CustomerMobile", mobile);
        record.put("CarSerialName", "大众");
        record.put("CarName", car);
        record.put("VINNumber", vin);
        record.put("CheckStatus", 1);
        record.put("DealedTime", "2026-11-20");
        return record;
    }

    private static JSONObject order(int id, String number, String mobile) {
        JSONObject order = new JSONObject();
        order.put("OrderID", id);
        order.put("OrderNumber", number);
        order.put("UserMobile", mobile);
        order.put("UserName", "客户" + id);
        order.put("OrderCreateTime", "2026-11-20 10:00:00");
        order.put("BillId", "B-" + id);
        order.put("CarName", "大众 朗逸");
        return order;
    }
}
