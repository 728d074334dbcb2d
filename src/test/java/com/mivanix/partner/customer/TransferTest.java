/*
 * Signs in, opens a transferable card from the customer tab and follows its right-hand button to
 * the transfer screen. It then checks the colleague list and moves the card to the second
 * colleague. The card starts with owner DA-1, and the store holds two accounts, so the list must
 * show exactly two rows. Submit stays disabled until a row is picked. Submitting finishes the
 * screen, shows the success toast and changes the owner id. The last check reads the JSONObject
 * the test itself added, not a fresh lookup in the store.
 */
package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.cues_phone.activity.TransferInfoActivity;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Transfer a customer card to a colleague: the customer tab's row, its card's transfer button. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    @Test
    public void colleaguesAreListedAndTheCardGoesToThePickedOne() throws Exception {
        // The store is opened with the two collections this test fills; everything the screens
        // load comes from these entries.
        Store store = CustomerTestSupport.store("dasAccounts", "cards");
        // Two accounts, so the list holds two rows; DA-1 also owns the card below, which makes row
        // 1 (DA-2) the transfer target.
        store.add("dasAccounts", account("DA-1", "张顾问"));
        store.add("dasAccounts", account("DA-2", "刘顾问"));
        JSONObject card = new JSONObject();
        card.put("CardInfoID", "TC-18");
        card.put("CustomerName", "转移客户");
        card.put("DasAccountID", "DA-1");
        // CanTransfer is set so the card detail offers the transfer button that is clicked below.
        card.put("CanTransfer", true);
        card.put("LastOrderTime", "2026-12-01 10:30:00");
        store.add("cards", card);
        AppTestSupport.signIn("13800000018");

        MainActivity main = CustomerTestSupport.customerTab(1);
        CustomerCardDetailActivity detail = CustomerTestSupport.card(main, "转移客户");
        detail.findViewById(R.id.btnRight).performClick();
        // nextStarted returns the intent the button click started, so the transfer screen opens
        // with the extras the detail put in it.
        TransferInfoActivity screen = AppTestSupport.open(TransferInfoActivity.class, AppTestSupport.nextStarted());

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The loop gives settle up to five tries until the adapter holds exactly two rows; all the
        // work is in the condition.
        for (int i = 0; i < 5 && !AppTestSupport.settle(() -> list.getAdapter().getItemCount() == 2); i++) {
            // the first request of a run also sets up the connection to the stand-in backend
        }
        // A RecyclerView creates no child views until it is measured and laid out, and
        // findViewByPosition would return null without this.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("刘顾问", ((TextView) second.findViewById(R.id.DasAccountName)).getText().toString());
        // No colleague is picked yet, so submit must start disabled.
        assertFalse(screen.findViewById(R.id.submit).isEnabled());

        // Clicking row 1 picks DA-2, which is what makes submit usable.
        second.performClick();
        screen.findViewById(R.id.submit).performClick();
        // Waits until the screen is finishing, which is what the success path does after the
        // backend answers.
        AppTestSupport.settle(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("转移成功", ShadowToast.getTextOfLatestToast());
        assertEquals("DA-2", card.getString("DasAccountID"));
    }

    private static JSONObject account(String id, String name) {
        JSONObject account = new JSONObject();
        account.put("DasAccountID", id);
        account.put("DasAccountName", name);
        return account;
    }
}
