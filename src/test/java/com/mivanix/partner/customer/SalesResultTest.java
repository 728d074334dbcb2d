/*
 * Drives the sale-record screens from two entry points. The first test marks a sale on a chat
 * customer's V4.8 card. It fills the form with a picked car, today's date, a frame number and a
 * camera photo the test writes to disk, submits past the missing-voucher prompt and checks the
 * stored record. It then follows the records screen that opens next to the new row and its detail.
 * The second test opens a customer's sale records from the customer tab and switches to the
 * approvals page. There it approves the second waiting order, first with a frame number one
 * character short and then with a full one.
 */
package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity_48;
import com.mivanix.partner.market.activity.AuditSaleAchievementDetailActivity;
import com.mivanix.partner.market.activity.EditSaleAchievementActivity;
import com.mivanix.partner.market.activity.SaleAchievementDetailActivity;
import com.mivanix.partner.market.activity.SalesResultListActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/**
 * A sale marked on a customer's card (the V4.8 card of a carded chat customer) and
 * the sale records screen it opens; the invoices waiting for my approval on the sale records screen
 * of a customer with a deal (the customer tab's row, its card).
 */
@RunWith(RobolectricTestRunner.class)
public class SalesResultTest {

    @Test
    public void aSaleMarkedOnTheCardIsStoredAndListedWithItsDateAndItsDetailOpens() throws Exception {
        Store store = CustomerTestSupport.store("salesResults", "approveOrders", "cards");
        CustomerTestSupport.cars(store, "大众", "21", "朗逸", "211", "2026款 1.5L", "110000");
        JSONObject card = new JSONObject().fluentPut("CardInfoID", "2101").fluentPut("CustomerName", "成交客户")
                .fluentPut("CustomerPhone", "13900000211").fluentPut("IMID", "21010").fluentPut("CanEdit", true);
        store.add("cards", card);
        // A record for another phone number, which the uploads list for this customer's phone must
        // not show.
        store.add("salesResults", record("3", "13900000299", "2026款 1.5L", "LSVAA4182E2000003"));
        AppTestSupport.signIn("13800000021");
        // Granted up front so the photo step reaches the camera intent without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        CustomerCardDetailActivity_48 detail = CustomerTestSupport.cardFromChat(store, card);
        detail.findViewById(R.id.ll_deal).performClick();
        // The deal button starts the form for a result, so its intent is taken from the
        // started-for-result queue.
        EditSaleAchievementActivity edit = AppTestSupport.open(EditSaleAchievementActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent);
        edit.findViewById(R.id.kv_model).performClick();
        CustomerTestSupport.pickCar("朗逸", "2026款 1.5L");
        edit.findViewById(R.id.kv_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Confirming without changing the picker keeps its default day, which the stored
        // DealedTime is later checked against as today.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) edit.findViewById(R.id.et_frame_num)).setText("LSVAA4182E2000021");
        edit.findViewById(R.id.image_achievement).performClick();
        ListView sources = ShadowDialog.getLatestDialog().findViewById(R.id.general_listview);
        // Item 0 of the source list is the choice that leads to the camera intent taken next.
        sources.performItemClick(null, 0, 0);
        AppTestSupport.settle();
        // The camera writes its photo where the screen asked it to.
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file name comes from the last segment of the output URI and is written under the
        // app's capture directory, so a photo is there when the result arrives.
        Files.write(new File(AppConstants.CAPTURE_PATH, output.getLastPathSegment()).toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // RESULT_OK with no data, so the screen must take the photo from the file rather than from
        // the result intent.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        // The screen uploads the photo, which lands as one record in the store's invoiceImages
        // collection.
        assertTrue(AppTestSupport.settle(() -> store.all("invoiceImages").size() == 1));
        AppTestSupport.settle();
        // A day more than two months back is refused, and the day picked before stays.
        edit.findViewById(R.id.kv_date).performClick();
        Calendar old = Calendar.getInstance();
        old.add(Calendar.MONTH, -3);
        date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Three months back is beyond the two-month limit, so this pick must not replace today's
        // date.
        date.updateDate(old.get(Calendar.YEAR), old.get(Calendar.MONTH), old.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        // The form and the camera stay among the started screens; they are dropped, so the next one is what the submit opens.
        while (AppTestSupport.nextStarted() != null) { }
        edit.findViewById(R.id.btn_submit).performClick();
        // No deal vouchers: the screen asks before submitting without them.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        // The saved record is found by the card's phone, 13900000211, which differs from the
        // seeded record's phone.
        assertTrue(AppTestSupport.settle(() -> store.find("salesResults", x -> "13900000211".equals(x.getString("CustomerMobile"))) != null));
        JSONObject saved = store.find("salesResults", x -> "13900000211".equals(x.getString("CustomerMobile")));
        assertEquals("211", saved.getString("CarID"));
        assertEquals("LSVAA4182E2000021", saved.getString("VINNumber"));
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The picked day is stored with its time part at midnight.
        assertEquals(day + " 00:00:00", saved.getString("DealedTime"));

        // The screen then opens my uploads of this customer's phone: the record with its deal day, and its detail.
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.settle(() -> (next[0] = AppTestSupport.nextStarted()) != null));
        SalesResultListActivity screen = AppTestSupport.open(SalesResultListActivity.class, next[0]);
        RecyclerView uploads = page(screen, 0);
        AppTestSupport.settle(() -> uploads.getAdapter().getItemCount() >= 1);
        List<String> shown = shown(uploads);
        assertTrue(shown.toString(), shown.contains("朗逸 2026款 1.5L"));
        // The list shows the deal day with dots in place of dashes.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains(day.replace('-', '.'))));
        assertTrue(shown.stream().noneMatch(t -> t.contains("LSVAA4182E2000003")));
        // The last row is taken as the newly submitted record.
        uploads.getLayoutManager().findViewByPosition(uploads.getAdapter().getItemCount() - 1).findViewById(R.id.root_layout).performClick();
        SaleAchievementDetailActivity record = AppTestSupport.open(SaleAchievementDetailActivity.class, AppTestSupport.nextStarted());
        KVLable vin = record.findViewById(R.id.kv_chassis_num);
        assertTrue(AppTestSupport.settle(() -> "LSVAA4182E2000021".equals(vin.getValue())));
    }

    @Test
    public void approvalsListTheWaitingInvoicesAndAnApprovalNeedsAFullFrameNumberThenReachesTheBackend() throws Exception {
        Store store = CustomerTestSupport.store("salesResults", "approveOrders", "cards");
        store.add("approveOrders", order(31, "NO-31", "13900000221"));
        store.add("approveOrders", order(32, "NO-32", "13900000222"));
        store.add("cards", new JSONObject().fluentPut("CardInfoID", "2201").fluentPut("CustomerName", "审核客户")
                .fluentPut("CustomerPhone", "13900000221").fluentPut("LastOrderTime", "2026-12-01 10:30:00"));
        // CheckStatus 0 overrides the helper's 1; this is the record expected to show as under
        // review.
        store.add("salesResults", record("4", "13900000221", "2026款 1.5L", "LSVAA4182E2000004").fluentPut("CheckStatus", 0));
        AppTestSupport.signIn("13800000022");

        // A customer with a deal: the customer tab's row, its card's sale records.
        MainActivity main = CustomerTestSupport.customerTab(1);
        CustomerCardDetailActivity card = CustomerTestSupport.card(main, "审核客户");
        card.findViewById(R.id.Relative_DealRecord).performClick();
        SalesResultListActivity screen = AppTestSupport.open(SalesResultListActivity.class, AppTestSupport.nextStarted());
        // The record that the card counts, still awaiting review, is on the customer's uploads page.
        RecyclerView uploads = page(screen, 0);
        assertTrue(AppTestSupport.settle(() -> shown(uploads).stream().anyMatch(t -> t.contains("审核中"))));
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppTestSupport.settle();
        RecyclerView approvals = page(screen, 1);
        // Retries the settle up to five times and stops early once both waiting orders are listed.
        for (int i = 0; i < 5 && !AppTestSupport.settle(() -> approvals.getAdapter().getItemCount() == 2); i++) {
            // answered once the page is shown
        }
        List<String> shown = shown(approvals);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("NO-31")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("NO-32")));

        // Position 1 is the second order added, NO-32, whose OrderID 32 is looked up in the store
        // after the approval.
        approvals.getLayoutManager().findViewByPosition(1).findViewById(R.id.root_layout).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(AuditSaleAchievementDetailActivity.class.getName(), next.getComponent().getClassName());
        AuditSaleAchievementDetailActivity audit = AppTestSupport.open(AuditSaleAchievementDetailActivity.class, next);
        EditText frame = audit.findViewById(R.id.et_frame_num);
        // Sixteen characters, one short of the 17 in the number entered later, so the pass is
        // refused with the frame-number toast.
        frame.setText("LSVAA4182E200003");
        audit.findViewById(R.id.tv_submit_pass).performClick();
        assertEquals("请输入车架号", AppTestSupport.toast());
        AppTestSupport.settle(); // the click listener takes the next click once the main looper has run

        // The reject dialog, opened and cancelled first, is dismissed again when the approval ends.
        audit.findViewById(R.id.tv_reject).performClick();
        AppTestSupport.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        AppTestSupport.settle();

        // The full 17-character frame number; the approval then writes it, along with BillStatus
        // "3", onto order 32 in the store.
        frame.setText("LSVAA4182E2000032");
        audit.findViewById(R.id.tv_submit_pass).performClick();
        assertTrue(AppTestSupport.settle(() -> "3".equals(store.find("approveOrders", o -> o.getIntValue("OrderID") == 32).getString("BillStatus"))));
        assertEquals("LSVAA4182E2000032", store.find("approveOrders", o -> o.getIntValue("OrderID") == 32).getString("VinNumber"));
        // The audit screen is expected to finish itself once the approval has gone through.
        assertTrue(AppTestSupport.settle(audit::isFinishing));
    }

    /** Taps the text view under the view that shows the text. */
    private static void tap(View root, String text) {
        // Depth-first over the view tree: every TextView whose text matches is clicked, not just
        // the first, and other leaf views are ignored.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** The list of the pager's page at the given position (the pager adapter tags its pages by position). */
    private static RecyclerView page(SalesResultListActivity screen, int position) {
        // Uses FragmentPagerAdapter's tag form. findFragmentByTag gives null for a page not yet
        // created, so page 1 is only looked up after the pager has been moved there and settled.
        return AppTestSupport.list(screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView());
    }

    private static List<String> shown(RecyclerView list) {
        // Laying the list out at 1080 by 1920 binds its visible rows before their texts are
        // collected.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return AppTestSupport.texts(list);
    }

    private static JSONObject record(String id, String mobile, String car, String vin) {
        JSONObject record = new JSONObject();
        record.put("ID", id);
        record.put("CustomerMobile", mobile);
        record.put("CarSerialID", "21");
        record.put("CarSerialName", "朗逸");
        record.put("CarID", "211");
        // Each record gets its own image URL, built from its id.
        record.put("ImgUrl", "https://img.example/deal-" + id + ".jpg");
        record.put("CarName", car);
        record.put("VINNumber", vin);
        // Defaults to 1; the approval test overrides it with 0.
        record.put("CheckStatus", 1);
        record.put("DealedTime", "2026-11-20 10:00:00");
        return record;
    }

    private static JSONObject order(int id, String number, String mobile) {
        JSONObject order = new JSONObject();
        order.put("OrderID", id);
        order.put("OrderNumber", number);
        order.put("UserMobile", mobile);
        // The user name is built from the id, for example 客户31 for order 31.
        order.put("UserName", "客户" + id);
        order.put("OrderCreateTime", "2026-11-20 10:00:00");
        order.put("BillId", "B-" + id);
        order.put("CarName", "大众 朗逸");
        return order;
    }
}
