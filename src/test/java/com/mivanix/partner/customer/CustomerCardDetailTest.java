/*
 * Covers two customer card screens. The first test opens CustomerCardDetailActivity from a
 * customer tab row and checks name, phone, level, sales-result count and follow-up timeline. It
 * then changes the intended car and the loan switch, checking both on the card record, and edits
 * the name. Last, it destroys the card screen and looks for the new name on the tab's row. The
 * second test opens CustomerCardDetailActivity_48 through CustomerTestSupport.cardFromChat and
 * drives the status editor, which shows defeat reasons only while 战败 is chosen.
 */
package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity_48;
import com.mivanix.partner.customer.activity.CustomerDetailEditStatusActivity;
import com.mivanix.partner.customer.activity.EditCustomerNameActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

/** A customer card, opened by its row on the main screen's customer tab (the V4.8 card by a carded chat customer's chat). */
@RunWith(RobolectricTestRunner.class)
public class CustomerCardDetailTest {

    @Test
    public void aRowsCardShowsTheCustomerItsLevelAndFollowUpsStoresAPickedCarAndTheLoanSwitchAndRefusesABlankName() throws Exception {
        Store store = CustomerTestSupport.store("cards", "salesResults", "screenConditions");
        CustomerTestSupport.cars(store, "大众", "14", "速腾", "141", "2026款 1.4T", "150000");
        // The card's PotentialLevelOption "2" matches option 2 here, "A级-15天内购车", and the screen
        // shows only "A级".
        store.add("screenConditions", CustomerTestSupport.conditions("9", "1", "H级-7天内购车", "2", "A级-15天内购车"));
        JSONObject card = new JSONObject();
        card.put("CardInfoID", "CD-14");
        card.put("CustomerName", "周先生");
        card.put("CustomerPhone", "13900000014");
        card.put("DasAccountName", "张顾问");
        card.put("CanEdit", true);
        card.put("LastOrderTime", "2026-12-01 10:30:00");
        // LoanType "0" leaves the loan switch unchecked, so one click must store "1".
        card.put("LoanType", "0");
        card.put("PotentialLevelOption", "2");
        JSONArray timeline = new JSONArray();
        timeline.add(followUp("到店看车，试驾满意"));
        timeline.add(followUp("电话沟通，约周末到店"));
        card.put("TimelineData", timeline);
        store.add("cards", card);
        // Two sales results share the customer's phone, with CheckStatus 0 and 1, so
        // DealRecordChoosed must show the count 2.
        for (int i = 0; i < 2; i++) {
            store.add("salesResults", new JSONObject().fluentPut("CustomerMobile", "13900000014").fluentPut("CheckStatus", i)); // one awaits review
        }
        AppTestSupport.signIn("13800000014");

        MainActivity main = CustomerTestSupport.customerTab(1);
        CustomerTestSupport.tapRow(main, "周先生", R.id.root_layout);
        // Built with an ActivityController rather than open, so the test can pause, stop and
        // destroy this screen later.
        ActivityController<CustomerCardDetailActivity> opened = Robolectric.buildActivity(CustomerCardDetailActivity.class, AppTestSupport.nextStarted()).setup();
        CustomerCardDetailActivity screen = opened.get();
        AppTestSupport.settle(() -> "周先生".equals(AppTestSupport.text(screen, R.id.customer_name)));
        assertEquals("13900000014", AppTestSupport.text(screen, R.id.customer_phone_num));
        assertEquals("A级", AppTestSupport.text(screen, R.id.intentionDay));
        assertTrue(AppTestSupport.text(screen, R.id.DealRecordChoosed).contains("2"));
        RecyclerView records = screen.findViewById(R.id.recyclerView);
        records.measure(0, 0);
        records.layout(0, 0, 1080, 1920);
        // Both TimelineData entries must become rows; layout above creates their views.
        assertEquals(2, records.getAdapter().getItemCount());
        assertTrue(AppTestSupport.texts(records).containsAll(Arrays.asList("到店看车，试驾满意", "电话沟通，约周末到店")));

        screen.findViewById(R.id.Relative_intentionCarType).performClick();
        // pickCar chooses series and model; the screen shows them joined by a space, and the card
        // gets CarId 141.
        CustomerTestSupport.pickCar("速腾", "2026款 1.4T");
        assertTrue(AppTestSupport.settle(() -> "速腾 2026款 1.4T".equals(AppTestSupport.text(screen, R.id.intentionCarChoosed))));
        // These asserts read the same JSONObject that was added, so they rely on the Store
        // updating that object in place.
        assertEquals("141", card.getString("CarId"));
        assertEquals("速腾 2026款 1.4T", card.getString("CarFullName"));

        CompoundButton loan = screen.findViewById(R.id.cb_loan);
        loan.performClick();
        AppTestSupport.settle(() -> loan.isChecked());
        assertTrue(loan.isChecked());
        assertEquals("1", card.getString("LoanType"));

        screen.findViewById(R.id.toModifyName).performClick();
        EditCustomerNameActivity name = AppTestSupport.open(EditCustomerNameActivity.class, AppTestSupport.nextStarted());
        ((EditText) name.findViewById(R.id.input_name)).setText(" ");
        name.findViewById(R.id.btnRight).performClick();
        assertEquals(name.getString(R.string.name_tips), AppTestSupport.toast());

        // A name saved on the card reaches the tab's row once the card is left.
        ((EditText) name.findViewById(R.id.input_name)).setText("周华");
        name.findViewById(R.id.btnRight).performClick();
        assertTrue(AppTestSupport.settle(() -> "周华".equals(AppTestSupport.text(screen, R.id.customer_name))));
        // Closing the card screen must bring the new name to the tab; each poll lays the rows out
        // again so that refreshed rows get views.
        opened.pause().stop().destroy();
        RecyclerView rows = AppTestSupport.list(main.findViewById(R.id.customer_recycle_layout));
        assertTrue(AppTestSupport.settle(() -> {
            CustomerTestSupport.layout(rows);
            return AppTestSupport.texts(rows).contains("周华");
        }));
    }

    @Test
    public void theV48CardsStatusRowOpensTheEditorThatShowsDefeatReasonsOnlyForADefeatAndStoresTheReason() throws Exception {
        Store store = CustomerTestSupport.store("cards");
        JSONObject card = new JSONObject().fluentPut("CardInfoID", "1402").fluentPut("CustomerName", "状态客户")
                .fluentPut("CustomerPhone", "13900001402").fluentPut("IMID", "14020").fluentPut("CanEdit", true)
                .fluentPut("CustomerStatus", "1");
        store.add("cards", card);
        AppTestSupport.signIn("13800001402");
        CustomerTestSupport.screenConditions(
                CustomerTestSupport.conditions("14", "-100", "无效", "1", "跟进中", "2", "到店", "3", "成交", "4", "战败"),
                CustomerTestSupport.conditions("12", "1", "空号", "6", "其他"),
                CustomerTestSupport.conditions("15", "1", "价格原因", "4", "其他"));

        CustomerCardDetailActivity_48 detail = CustomerTestSupport.cardFromChat(store, card);
        detail.findViewById(R.id.ll_show_status).performClick();
        CustomerDetailEditStatusActivity editor = AppTestSupport.open(CustomerDetailEditStatusActivity.class, AppTestSupport.nextStarted());
        RecyclerView statuses = editor.findViewById(R.id.recycler_status);
        CustomerTestSupport.layout(statuses);
        // Only three of the five statuses are offered: 无效 and 跟进中, the card's current status 1,
        // are left out.
        assertEquals(Arrays.asList("到店", "成交", "战败"), AppTestSupport.texts(statuses));
        GridView defeatReasons = editor.findViewById(R.id.gridview_defeated_reason);
        assertFalse(defeatReasons.isShown());

        // Position 2 is 战败; choosing it shows the defeat reasons and keeps the valid reasons
        // hidden.
        statuses.getLayoutManager().findViewByPosition(2).performClick();
        assertTrue(defeatReasons.isShown());
        assertFalse(editor.findViewById(R.id.gridview_valid_reason).isShown());
        // Reason position 1, 其他, shows the remark field; going back to 到店 hides both the grid and
        // the remark.
        defeatReasons.performItemClick(null, 1, 0);
        assertTrue(editor.findViewById(R.id.et_defeated_remark).isShown());
        statuses.getLayoutManager().findViewByPosition(0).performClick();
        assertFalse(defeatReasons.isShown());
        assertFalse(editor.findViewById(R.id.et_defeated_remark).isShown());

        // With reason position 0 the remark stays hidden, and saving must store status "4" and
        // DefeatReasonID "1" on the card.
        statuses.getLayoutManager().findViewByPosition(2).performClick();
        defeatReasons.performItemClick(null, 0, 0);
        assertFalse(editor.findViewById(R.id.et_defeated_remark).isShown());
        editor.findViewById(R.id.tv_save).performClick();
        assertTrue(AppTestSupport.settle(() -> "4".equals(card.getString("CustomerStatus"))));
        assertEquals("1", card.getString("DefeatReasonID"));
    }

    /**
     * Builds one TimelineData entry; only ContentInfo differs between the entries, and the adviser
     * and time are the same for each.
     */
    private static JSONObject followUp(String content) {
        JSONObject record = new JSONObject();
        record.put("ContentInfo", content);
        record.put("DasAccountName", "张顾问");
        record.put("RealCreateTime", "1765000000000");
        return record;
    }
}
