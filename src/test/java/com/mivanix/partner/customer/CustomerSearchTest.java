/*
 * Exercises the customer search screen, which the customer tab's search button opens, with cards
 * seeded in the backend's store. searchFromTab opens the main screen on its customer tab, waits
 * for the given card count, taps the title bar's second button and returns the started intent,
 * which each test opens as the search screen. enter presses Enter in the search box and settles.
 * shown then waits for the list to hold an exact number of rows and lays it out so rows can be
 * read and tapped. The call test also grants CALL_PHONE and keeps an activity controller, so it
 * can pause and resume the screen.
 */
package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity;
import com.mivanix.partner.customer.activity.CustomerFollowActivityV4;
import com.mivanix.partner.customer.activity.SearchCustomerListActivityV4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import stubserver.Store;

/**
 * The customer search (the customer tab's search box opens it): the cards the
 * keyword matches, a row opening its card, and a call from a row that dials the card's number and
 * prompts the follow-up on return.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerSearchTest {

    @Test
    public void searchListsTheMatchingCardsAndARowOpensItsCard() throws Exception {
        Store store = CustomerTestSupport.store("cards", "cardCalls");
        store.add("cards", card("SC-1", "王先生", "13900000121"));
        store.add("cards", card("SC-2", "王女士", "13900000122"));
        store.add("cards", card("SC-3", "李先生", "13900000123"));
        AppTestSupport.signIn("13800000012");
        SearchCustomerListActivityV4 screen = AppTestSupport.open(SearchCustomerListActivityV4.class, searchFromTab(3));

        // Pressing Enter with an empty search box shows the search tips string as a toast.
        enter(screen);
        assertEquals(screen.getString(R.string.card_list_search_tips), AppTestSupport.toast());

        ((EditText) screen.findViewById(R.id.et_search)).setText("王");
        enter(screen);
        RecyclerView list = shown(screen, 2);
        assertEquals("王先生", name(list, 0));
        assertEquals("王女士", name(list, 1));

        // Row 1 is 王女士, so the card screen starts with CUSTOMER_CARD_ID SC-2.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.root_layout).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(CustomerCardDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SC-2", next.getStringExtra("CUSTOMER_CARD_ID"));
    }

    @Test
    public void aCallDialsTheCardsNumberAndAsksForTheFollowUpOnReturn() throws Exception {
        Store store = CustomerTestSupport.store("cards", "cardCalls");
        store.add("cards", card("SC-4", "赵先生", "13900000124"));
        store.add("cards", card("SC-5", "赵女士", "13900000125"));
        AppTestSupport.signIn("13800000013");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The screen is built through a controller rather than AppTestSupport.open, so the test
        // can pause and resume it as if the user had left for the dialer and come back.
        ActivityController<SearchCustomerListActivityV4> controller = Robolectric.buildActivity(
                SearchCustomerListActivityV4.class, searchFromTab(2)).setup();
        SearchCustomerListActivityV4 screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_search)).setText("赵");
        enter(screen);
        RecyclerView list = shown(screen, 2);

        // Row 1 is SC-5, so the dial goes to 13900000125 and the call recorded in cardCalls names
        // SC-5.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_call_phone).performClick();
        // cardCalls was emptied at the start of the test, so a size of one means this tap recorded
        // exactly one call.
        AppTestSupport.settle(() -> store.all("cardCalls").size() == 1);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000125", dial.getDataString());
        assertEquals("SC-5", store.all("cardCalls").get(0).getString("CardInfoID"));

        // The follow-up screen starts only after this return to the screen.
        controller.pause().resume();
        Intent follow = started();
        assertEquals(CustomerFollowActivityV4.class.getName(), follow.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /** The search that the customer tab's search button opens. */
    private static Intent searchFromTab(int cards) throws Exception {
        // cards must equal the number of cards in the store, because customerTab waits for exactly
        // that row count.
        MainActivity main = CustomerTestSupport.customerTab(cards);
        main.findViewById(R.id.layout_title).findViewById(R.id.iv_button_2).performClick();
        return AppTestSupport.nextStarted();
    }

    /** The next screen the app starts, waited for (the follow-up prompt comes on a timer). */
    private static Intent started() throws InterruptedException {
        AppTestSupport.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppTestSupport.nextStarted();
    }

    private static void enter(SearchCustomerListActivityV4 screen) throws InterruptedException {
        // Only a key-down event is sent; settle then lets the search request finish.
        screen.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppTestSupport.settle();
    }

    private static RecyclerView shown(SearchCustomerListActivityV4 screen, int count) throws InterruptedException {
        RecyclerView list = AppTestSupport.list(screen.findViewById(R.id.refresh_layout));
        // The loop runs up to five settle rounds and stops as soon as the adapter holds exactly
        // count rows; if no round succeeds, the assert after layout fails.
        for (int i = 0; i < 5 && !AppTestSupport.settle(() -> list.getAdapter().getItemCount() == count); i++) {
            // the first request of a run also sets up the connection to the stand-in backend
        }
        // Laying the list out lets findViewByPosition return the rows that name reads and the
        // tests tap.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    private static String name(RecyclerView list, int position) {
        // The row must already be laid out, or findViewByPosition returns null.
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Besides id, name and phone, each card is marked editable and given a last-order time.
     */
    private static JSONObject card(String id, String name, String phone) {
        JSONObject card = new JSONObject();
        card.put("CardInfoID", id);
        card.put("CustomerName", name);
        card.put("CustomerPhone", phone);
        card.put("CanEdit", true);
        card.put("LastOrderTime", "2026-12-01 10:30:00");
        return card;
    }
}
