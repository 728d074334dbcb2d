/*
 * Opens the used-car to-do screen through the app's router and checks its pages and the rule that
 * saving needs a potential level, against records in the backend's Store. A routed link goes from
 * a bare home activity through JumpPageUtils.nativeJump to SchemeFilterActivity, which starts the
 * target screen only later, so each routing test polls for that Intent with settle(). Each to-do
 * is a fragment page in a ViewPager, and page() reads that fragment's view so its buttons can be
 * tapped. The levels to choose from are the start's screening conditions: the first test caches
 * them with UsedCarTestSupport.startConditions(), and the second test runs without them.
 */
package com.mivanix.partner.usedcar;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.router.arouter.activity.SchemeFilterActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.usedcar.customer.activity.UsedCarTodoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.Store;

import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The used-car to-do list, opened by the link alias the app maps to it. */
@RunWith(RobolectricTestRunner.class)
public class TodoTest {

    @Test
    public void todoSavesTheChosenLevelAndRefusesNone() throws Exception {
        // Reseeds the used-car records, two to-dos among them; both tests below rely on that count
        // of two.
        Store store = UsedCarTestSupport.store();
        // The first to-do's customer has no potential level yet; the levels are the start's screening conditions.
        store.find("usedCarTodos", t -> "100".equals(t.getString("CardInfoID"))).remove("PotentialLevelOption");
        // Fetches and caches the screening conditions, whose levels fill the level list on each
        // to-do page.
        UsedCarTestSupport.startConditions();
        AppTestSupport.useStartConfig();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JumpPageUtils.nativeJump(home, "https://www.app-router.example/YiCheUsedCarMyToDoListPage?typeId=native_jumpPage");
        // The filter activity is built with the Intent that nativeJump made the home activity
        // start.
        Activity filter = Robolectric.buildActivity(SchemeFilterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // A one-element array lets the lambda keep the Intent it finds, since a lambda can't
        // assign a local variable.
        Intent[] next = new Intent[1];
        assertTrue(settle(() -> (next[0] = shadowOf(filter).getNextStartedActivity()) != null));
        assertEquals(UsedCarTodoActivity.class.getName(), next[0].getComponent().getClassName());

        UsedCarTodoActivity todos = open(UsedCarTodoActivity.class, next[0]);
        ViewPager pager = todos.findViewById(R.id.data_view_pager);
        // One page per to-do, so two pages, and the page counter shows "2".
        assertTrue(settle(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertEquals("2", AppTestSupport.text(todos, R.id.tv_page_size));
        View first = page(pager, 0);
        assertTrue(AppTestSupport.texts(first).toString(), AppTestSupport.texts(first).contains("孙先生"));
        assertTrue(AppTestSupport.texts(first).contains("13700000003"));

        // Saving before a level is chosen is refused with a toast, and no to-do is removed from
        // the store.
        first.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择意向等级", toast());
        assertEquals(2, store.all("usedCarTodos").size());

        // Level A, then save: the to-do is done, the customer keeps the level, one to-do is left.
        RecyclerView levels = first.findViewById(R.id.recycler_potential);
        // Row 1 of the level list is level A: saving it is expected to store option "2" with the
        // title "A-半月内" on customer 100.
        UsedCarTestSupport.row(levels, 1).performClick();
        settle();
        first.findViewById(R.id.tv_save).performClick();
        // The page counter going from 2 to 1 shows the saved to-do has left the screen.
        assertTrue(settle(() -> "1".equals(AppTestSupport.text(todos, R.id.tv_page_size))));
        assertEquals(1, store.all("usedCarTodos").size());
        JSONObject customer = store.find("usedCarCustomers", c -> "100".equals(c.getString("CardInfoID")));
        assertEquals("2", customer.getString("PotentialLevelOption"));
        assertEquals("A-半月内", customer.getString("PotentialLevelOptionTitle"));
    }

    /** Before the start has cached the levels, a to-do still shows its customer, and save asks for a level. */
    @Test
    public void todoWithoutCachedLevelsShowsTheCustomerAndRefusesSave() throws Exception {
        UsedCarTestSupport.store();
        AppTestSupport.useStartConfig();
        // Opened straight, with no router and no startConditions(), so no levels are cached; the
        // customer must still show and save must still be refused.
        UsedCarTodoActivity todos = open(UsedCarTodoActivity.class, new Intent(RuntimeEnvironment.getApplication(), UsedCarTodoActivity.class));
        ViewPager pager = todos.findViewById(R.id.data_view_pager);
        assertTrue(settle(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        View first = page(pager, 0);
        assertTrue(AppTestSupport.texts(first).toString(), AppTestSupport.texts(first).contains("孙先生"));
        first.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择意向等级", toast());
    }

    /** A link whose data holds a number still opens its page, with the value as text. */
    @Test
    public void linkWithANumberInItsDataOpensTheTodoList() throws Exception {
        AppTestSupport.useStartConfig();
        // The link's data holds the number 1 for "tab".
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("ychb://www.app-router.example/YiCheUsedCarMyToDoListPage?data="
                + android.net.Uri.encode("{\"tab\":1}")));
        Activity filter = Robolectric.buildActivity(SchemeFilterActivity.class, link).setup().get();
        Intent[] next = new Intent[1];
        assertTrue(settle(() -> (next[0] = shadowOf(filter).getNextStartedActivity()) != null));
        assertEquals(UsedCarTodoActivity.class.getName(), next[0].getComponent().getClassName());
        // The number arrives as the string extra "1".
        assertEquals("1", next[0].getStringExtra("tab"));
    }

    /**
     * Returns the view of the fragment the pager's adapter gives for the position, so a test can
     * read and tap inside that page.
     */
    private static View page(ViewPager pager, int position) {
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }
}
