/*
 * Checks the to-do card screen against the stub store's myTodos rows, with each card being a
 * fragment. A helper finds the card fragment showing a given customer name. The tests check that
 * only the signed-in account's cards are counted, that saving a card with an empty name is
 * refused, and that a valid save removes the card. They also check that a card shows its status,
 * and that leaving and returning does not duplicate the card's option views.
 */
package com.mivanix.partner.mine;

import static com.mivanix.partner.AppTestSupport.intent;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.AppTestSupport.text;
import static com.mivanix.partner.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.mine.activity.MyTodoActivity;
import com.mivanix.partner.mine.fragment.MyTodoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

/** My to-do cards; a card saved with its name leaves the list, an emptied name is refused. */
@RunWith(RobolectricTestRunner.class)
public class TodoTest {

    /**
     * Adds one card row for the given account. The car and the option codes are fixed, and only
     * the owner, the id, the name and the phone vary.
     */
    private static void todo(Store store, String account, String id, String name, String phone) {
        store.add("myTodos", new JSONObject().fluentPut("userid", account).fluentPut("CardInfoID", id).fluentPut("CustomerName", name)
                .fluentPut("CustomerPhone", phone).fluentPut("CarFullName", "宝来 2024款").fluentPut("PotentialLevelOption", "2")
                .fluentPut("LoanType", "1").fluentPut("ReplacementType", "0").fluentPut("LicenseType", "1"));
    }

    /** The intention levels the cards offer: the customer filters the app keeps from its start. */
    private static void intentionLevels() {
        // Stores five levels under one group of type "5", in the file and key the app reads its
        // filters from.
        SpHelper.getInstance().saveObjectToFile(RuntimeEnvironment.getApplication(), "SCREEN_CONDITION_NAME", "SCREEN_CONDITION_KEY",
                JSON.parseObject("{\"screenConditionInfos\":[{\"Type\":\"5\",\"Name\":\"意向级别\",\"ItemList\":"
                        + "[{\"Description\":\"H\",\"Value\":\"1\"},{\"Description\":\"A\",\"Value\":\"2\"},{\"Description\":\"B\",\"Value\":\"3\"},"
                        + "{\"Description\":\"C\",\"Value\":\"4\"},{\"Description\":\"D\",\"Value\":\"5\"}]}]}", ScreenCondition.class));
    }

    /** The card page showing the given customer. */
    private static MyTodoFragment card(MyTodoActivity page, String name) {
        // Returns null until a card fragment with a view shows the name, which is why the callers
        // wrap it in settle.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyTodoFragment && f.getView() != null
                    && name.equals(((EditText) f.getView().findViewById(R.id.et_customer_name)).getText().toString())) {
                return (MyTodoFragment) f;
            }
        }
        return null;
    }

    @Test
    public void cardsShowAndASavedCardLeavesTheListButAnEmptyNameIsRefused() throws Exception {
        Store store = store();
        MineSupport.startConfig();
        String me = signIn("13800000063").getUserid();
        store.remove("myTodos", t -> true);
        // This card belongs to another account, so the page count must stay 2.
        todo(store, "another", "c3", "赵先生", "13900000003");
        todo(store, me, "c1", "王先生", "13900000001");
        todo(store, me, "c2", "李女士", "13900000002");
        intentionLevels();

        MyTodoActivity page = open(MyTodoActivity.class, intent(MyTodoActivity.class));
        // Waits both for the count and for the first card's view to exist, because the fragments
        // are created after the data loads.
        assertTrue(settle(() -> "2".equals(text(page, R.id.tv_page_size)) && card(page, "王先生") != null));
        MyTodoFragment first = card(page, "王先生");
        assertEquals("13900000001", ((TextView) first.getView().findViewById(R.id.tv_phone_num)).getText().toString());

        EditText name = first.getView().findViewById(R.id.et_customer_name);
        // An emptied name must be refused with a toast and leave the count unchanged at 2.
        name.setText("");
        first.getView().findViewById(R.id.tv_save).performClick();
        settle();
        assertEquals("客户名称不能为空", toast());
        assertEquals("2", text(page, R.id.tv_page_size));

        name.setText("王建国");
        first.getView().findViewById(R.id.tv_save).performClick();
        // A valid save removes the card from the list, so the count drops from 2 to 1.
        assertTrue(settle(() -> "1".equals(text(page, R.id.tv_page_size))));
        // The edited name must be written to the store row c1.
        assertEquals("王建国", store.find("myTodos", t -> "c1".equals(t.getString("CardInfoID"))).getString("CustomerName"));
    }

    @Test
    public void aCardShowsItsCustomerStatus() throws Exception {
        Store store = store();
        MineSupport.startConfig();
        String me = signIn("13800000063").getUserid();
        store.remove("myTodos", t -> true);
        todo(store, me, "c1", "王先生", "13900000001");
        // Sets the status on the stored row before the page loads it; status "2" is expected to
        // show as "到店".
        store.find("myTodos", t -> "c1".equals(t.getString("CardInfoID"))).put("CustomerStatus", "2");

        MyTodoActivity page = open(MyTodoActivity.class, intent(MyTodoActivity.class));
        assertTrue(settle(() -> card(page, "王先生") != null));
        TextView status = card(page, "王先生").getView().findViewById(R.id.tv_customer_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("到店", status.getText().toString());
    }

    @Test
    public void comingBackToTheCardsKeepsOneSetOfLevelsAndIntentions() throws Exception {
        Store store = store();
        MineSupport.startConfig();
        String me = signIn("13800000063").getUserid();
        store.remove("myTodos", t -> true);
        todo(store, me, "c1", "王先生", "13900000001");
        intentionLevels();

        // Uses a controller instead of open so the test can drive the activity's lifecycle by
        // hand.
        ActivityController<MyTodoActivity> screen = Robolectric.buildActivity(MyTodoActivity.class, intent(MyTodoActivity.class)).setup();
        assertTrue(settle(() -> card(screen.get(), "王先生") != null));
        // The car row opens the car picker; coming back resumes the card, which shows its bean again.
        card(screen.get(), "王先生").getView().findViewById(R.id.ll_intention_car_type).performClick();
        // Simulates leaving for the car picker and coming back, which resumes the card.
        screen.pause().stop().restart().start().resume();
        settle();
        View shown = card(screen.get(), "王先生").getView();
        // After resuming, the level and intention containers must each still hold exactly one
        // child, not a second set added on top.
        assertEquals(1, ((ViewGroup) shown.findViewById(R.id.intentionLevel)).getChildCount());
        assertEquals(1, ((ViewGroup) shown.findViewById(R.id.intentionType)).getChildCount());
    }
}
