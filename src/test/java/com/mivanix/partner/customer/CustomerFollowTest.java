/*
 * Drives the customer follow-up screen from three entry points and checks what reaches the
 * backend's card records. Each test empties the cards collection, seeds cards, signs in and caches
 * a level group through CustomerTestSupport.screenConditions before it opens any screen. The level
 * list asserted later shows that group's descriptions. The first test edits an existing card from
 * a customer-tab row. The second starts a new card from a chat and walks through the save checks.
 * The third gives a card a phone that another card already holds, then follows the merge offer to
 * a save that deletes the other card.
 */
package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.tools.widget.MessageDialog;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity_4;
import com.mivanix.partner.customer.activity.CustomerFollowActivityV4;
import com.mivanix.partner.customer.activity.EditCustomerNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Log a follow-up from the customer tab, build a card from a chat, merge a card whose new phone has one. */
@RunWith(RobolectricTestRunner.class)
public class CustomerFollowTest {

    @Test
    public void aRowsFollowUpShowsTheCardSavesTheNewLevelAndNameAndTheRowStays() throws Exception {
        Store store = CustomerTestSupport.store("cards");
        JSONObject card = new JSONObject();
        card.put("CardInfoID", "1501");
        card.put("CustomerName", "跟进客户");
        card.put("CustomerPhone", "13900000015");
        card.put("PotentialLevelOption", "2");
        card.put("LastOrderTime", "2026-12-01 10:30:00");
        store.add("cards", card);
        AppTestSupport.signIn("13800000015");
        // The cached group has three options in order, with values 1, 2 and 3, and the level list
        // below shows them as its three rows.
        CustomerTestSupport.screenConditions("9", "1", "H级", "2", "A级", "3", "B级");

        MainActivity main = CustomerTestSupport.customerTab(1);
        CustomerTestSupport.tapRow(main, "跟进客户", R.id.image_edit_car_follow);
        // The screen opens from the intent the tab's follow-up icon actually started, so it gets
        // the same extras a real tap would pass.
        CustomerFollowActivityV4 screen = AppTestSupport.open(CustomerFollowActivityV4.class, AppTestSupport.nextStarted());
        EditText name = screen.findViewById(R.id.et_name);
        EditText phone = screen.findViewById(R.id.et_phone);
        // The name appears only after the card loads, so the test waits for it before reading the
        // phone; an existing card's phone is shown but cannot be edited.
        AppTestSupport.settle(() -> "跟进客户".equals(name.getText().toString()));
        assertEquals("13900000015", phone.getText().toString());
        assertFalse(phone.isEnabled());
        RecyclerView levels = screen.findViewById(R.id.recycler_view);
        // A RecyclerView creates no row views until it is measured and laid out, so without these
        // two calls findViewByPosition below would return null.
        levels.measure(0, 0);
        levels.layout(0, 0, 1080, 1920);
        assertEquals(java.util.Arrays.asList("H级", "A级", "B级"), AppTestSupport.texts(levels));

        // Position 2 is the third option, B级 with value 3, so the card's level option goes from 2
        // to 3.
        levels.getLayoutManager().findViewByPosition(2).performClick();
        name.setText("跟进客户二");
        screen.findViewById(R.id.tv_save).performClick();
        // The result of settle is ignored here; the assert on the next line fails if the save
        // never finished the screen.
        AppTestSupport.settle(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("3", card.getString("PotentialLevelOption"));
        assertEquals("跟进客户二", card.getString("CustomerName"));
        assertEquals("修改成功", AppTestSupport.toast());
        // The tab asks the backend for the edited card and keeps its row, which shows the new name.
        RecyclerView rows = AppTestSupport.list(main.findViewById(R.id.customer_recycle_layout));
        // Each check lays the list out again, because the row texts come from laid-out children
        // and those change when the list reloads.
        assertTrue(AppTestSupport.settle(() -> {
            CustomerTestSupport.layout(rows);
            return AppTestSupport.texts(rows).contains("跟进客户二");
        }));
    }

    @Test
    public void aChatsNewCardNeedsAPhoneOfElevenDigitsAndALevel() throws Exception {
        Store store = CustomerTestSupport.store("cards");
        AppTestSupport.signIn("13800000016");
        CustomerTestSupport.screenConditions("9", "1", "H级", "2", "A级");
        // This chat has no card (carded is false), and the chat's right icon opens the follow-up
        // screen to create one.
        CustomerTestSupport.chat(store, "1602", "新客户", "13900001602", false).findViewById(R.id.ivRight).performClick();
        CustomerFollowActivityV4 screen = AppTestSupport.open(CustomerFollowActivityV4.class, AppTestSupport.nextStarted());
        EditText phone = screen.findViewById(R.id.et_phone);

        // Each save reports one problem, in this order: an empty phone, then a phone that is not
        // eleven digits (ten here), and only then a missing level, because this test never taps a
        // level row.
        phone.setText("");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入手机号", AppTestSupport.toast());
        phone.setText("1390000001");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入正确的手机号", AppTestSupport.toast());
        phone.setText("13900000016");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择意向等级", AppTestSupport.toast());
        // None of the three rejected saves finishes the screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPhoneAddedToACardThatAnotherCardHasOffersTheMergeAndTheMergeReachesTheBackend() throws Exception {
        Store store = CustomerTestSupport.store("cards");
        // Card 1503 has a chat id but no phone, and card 1504 already owns the phone typed in
        // later; that clash is what brings up the merge offer.
        JSONObject card = store.add("cards", new JSONObject().fluentPut("CardInfoID", "1503").fluentPut("CustomerName", "微信客户")
                .fluentPut("IMID", "15030").fluentPut("CanEdit", true).fluentPut("LastOrderTime", "2026-12-01 10:30:00"));
        store.add("cards", new JSONObject().fluentPut("CardInfoID", "1504").fluentPut("CustomerName", "电话客户")
                .fluentPut("CustomerPhone", "13900001504").fluentPut("LastOrderTime", "2026-12-01 10:30:00"));
        AppTestSupport.signIn("13800000017");
        CustomerTestSupport.screenConditions("9", "1", "H级", "2", "A级");
        // The card of the customer, by the link the app serves for it.
        Intent link = CustomerTestSupport.link("www.app-router.example/CustomerCardDetail", "{\"cardinfoid\":\"1503\"}");
        assertEquals(CustomerCardDetailActivity_4.class.getName(), link.getComponent().getClassName());
        // The screen is built through a controller kept in card4 so the test can destroy it at the
        // end.
        ActivityController<CustomerCardDetailActivity_4> card4 = Robolectric.buildActivity(CustomerCardDetailActivity_4.class, link).setup();
        CustomerCardDetailActivity_4 detail = card4.get();
        KVLable name = detail.findViewById(R.id.kvlable_name);
        AppTestSupport.settle(() -> "微信客户".equals(name.getValue()));

        detail.findViewById(R.id.rl_customer).performClick();
        EditCustomerNameActivity phone = AppTestSupport.open(EditCustomerNameActivity.class, AppTestSupport.nextStarted());
        ((EditText) phone.findViewById(R.id.input_phone)).setText("13900001504");
        phone.findViewById(R.id.btnRight).performClick();
        // The offer is a MessageDialog whose text names card 1504's customer.
        assertTrue(AppTestSupport.settle(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(offer.getWindow().getDecorView()).toString().contains("电话客户"));
        offer.findViewById(R.id.confirm).performClick();

        // A one-element array holds the intent because the lambda passed to settle can only
        // capture effectively final variables; each check also consumes the next started intent.
        Intent[] toMerge = new Intent[1];
        assertTrue(AppTestSupport.settle(() -> (toMerge[0] = AppTestSupport.nextStarted()) != null));
        CustomerFollowActivityV4 merge = AppTestSupport.open(CustomerFollowActivityV4.class, toMerge[0]);
        RecyclerView levels = merge.findViewById(R.id.recycler_view);
        levels.measure(0, 0);
        levels.layout(0, 0, 1080, 1920);
        // Position 0 picks H级, value 1, which is why the merged card's level option ends up as 1.
        levels.getLayoutManager().findViewByPosition(0).performClick();
        merge.findViewById(R.id.tv_save).performClick();
        // The merge is done once card 1504 is gone from the store; card 1503 keeps its id and
        // takes over 1504's phone.
        assertTrue(AppTestSupport.settle(() -> store.find("cards", c -> "1504".equals(c.getString("CardInfoID"))) == null));
        assertEquals("13900001504", card.getString("CustomerPhone"));
        assertEquals("1", card.getString("PotentialLevelOption"));
        assertNull(store.find("cards", c -> "1504".equals(c.getString("CardInfoID"))));
        // the merged card's screens reload it; then the card is left, so it no longer hears the next tests' card reloads
        AppTestSupport.settle();
        card4.pause().stop().destroy();
    }
}
