/*
 * Drives the used-car customer screens end to end against the stub server's store, in one test
 * whose steps share the store, the list screen and its RecyclerView. A routed link opens the list.
 * A row opens a customer card, where a status is set and then changed in the status editor.
 * Pull-to-refresh is then tried offline and online, on the list and on the search screen. Store
 * records are edited and read directly, so each on-screen change is checked against the data the
 * screens saved.
 */
package com.mivanix.partner.usedcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.usedcar.customer.activity.UsedCarCustomerDetailActivity;
import com.mivanix.partner.usedcar.customer.activity.UsedCarCustomerDetailEditStatusActivity;
import com.mivanix.partner.usedcar.customer.activity.UsedCarCustomerListActivity;
import com.mivanix.partner.usedcar.customer.activity.UsedCarCustomerSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.Store;

import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The used-car customers, opened by the link a home entry carries, and a customer's status marked. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {

    @Test
    public void customerListShowsTheCustomersAndOpensOne() throws Exception {
        // The store is kept because later steps seed and read customer records in it directly
        // rather than through the screens.
        Store store = UsedCarTestSupport.store();
        UsedCarTestSupport.startConditions();
        // An account allowed to work used-car customers (the permission a login hands over).
        AuthorityManager.getInstance().init(Collections.singletonList(AuthorityManager.usedCarCrmHighLevelCode));
        AppTestSupport.useStartConfig();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // nativeJump only starts an intent, so the test takes it from the home activity's shadow
        // and resolves it through the package manager, checking the link's mapping as the app
        // declares it.
        JumpPageUtils.nativeJump(home, "https://www.app-router.example/UsedCarCustomerList?typeId=native_jumpPage");
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(UsedCarCustomerListActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // The resolved link is given an explicit class so the list opens exactly the screen the
        // resolution just confirmed.
        UsedCarCustomerListActivity customers = open(UsedCarCustomerListActivity.class, link.setClass(home, UsedCarCustomerListActivity.class));
        RecyclerView list = AppTestSupport.list(customers.findViewById(R.id.customer_recycle_layout));
        // The list is ready only once an adapter exists and holds the store's two customers;
        // checking for null first avoids failing before the first load arrives.
        assertTrue(settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        List<String> shown = AppTestSupport.texts(list);
        assertTrue(shown.toString(), shown.contains("孙先生"));
        assertTrue(shown.contains("周女士"));
        assertTrue(shown.contains("03-06 16:30"));

        // Row 1 is the customer whose card id is 101, as the extra checked two lines down
        // confirms.
        UsedCarTestSupport.row(list, 1).findViewById(R.id.root_layout).performClick();
        Intent next = shadowOf(customers).getNextStartedActivity();
        assertEquals(UsedCarCustomerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra(UsedCarCustomerDetailActivity.CARD_ID_KEY));

        // With no status yet, the card offers the set-status row; its "跟进中" marks the customer.
        store.find("usedCarCustomers", c -> "101".equals(c.getString("CardInfoID"))).put("CustomerStatus", "0");
        // The record was set to status "0" just before opening, so the card loads without a status
        // and shows the set-status row.
        UsedCarCustomerDetailActivity detail = open(UsedCarCustomerDetailActivity.class, next);
        assertTrue(settle(() -> "周女士".equals(AppTestSupport.text(detail, R.id.tv_customer_name))));
        assertEquals(Arrays.asList("意向级别", "A级", "客户姓名", "周女士", "意向车型", "宝马3系 2020款", "备注", "请填写"),
                AppTestSupport.texts((View) detail.findViewById(R.id.kvlable_name).getParent()));
        // The set-status row lists five choices in this order; ll_status_2 below is the second,
        // "跟进中".
        assertEquals(Arrays.asList("无效", "跟进中", "到店", "成交", "战败"), AppTestSupport.texts(detail.findViewById(R.id.ll_set_status)));
        detail.findViewById(R.id.ll_status_2).performClick();
        assertTrue(settle(() -> "跟进中".equals(AppTestSupport.text(detail, R.id.tv_status_name))));
        // Once a status is set, the deal row offers only marking the deal.
        assertEquals(Arrays.asList("标记成交"), AppTestSupport.texts(detail.findViewById(R.id.ll_deal)));

        // The card's status block opens the status editor; "到店" is saved and the card shows it.
        detail.findViewById(R.id.ll_show_status).performClick();
        // The status block starts the editor, which is opened from the intent the card started.
        UsedCarCustomerDetailEditStatusActivity editor = open(UsedCarCustomerDetailEditStatusActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView statuses = editor.findViewById(R.id.recycler_status);
        UsedCarTestSupport.row(statuses, 2);
        assertEquals(Arrays.asList("到店", "成交", "战败"), AppTestSupport.texts(statuses));
        // Row 0 of the editor is "到店" in the list just checked, and saving it stores "2" as the
        // record's status, as asserted below.
        UsedCarTestSupport.row(statuses, 0).performClick();
        editor.findViewById(R.id.tv_save).performClick();
        // The store is read only after the editor finishes, so the save request has completed
        // first.
        assertTrue(settle(editor::isFinishing));
        assertEquals("2", store.find("usedCarCustomers", c -> "101".equals(c.getString("CardInfoID"))).getString("CustomerStatus"));
        assertTrue(settle(() -> "到店".equals(AppTestSupport.text(detail, R.id.tv_status_name))));

        // A pull to refresh made offline fails; back online, the next pull reloads the list.
        ConnectivityManager network = (ConnectivityManager) customers.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, and the pull is expected to end
        // with the time-out toast.
        shadowOf(network).setActiveNetworkInfo(null);
        RefreshRecycleLayout pull = customers.findViewById(R.id.customer_recycle_layout);
        pull.refreshLayout.startRefresh();
        assertTrue(settle(() -> customers.getString(R.string.exception_request_time_out).equals(AppTestSupport.toast())));
        AppTestSupport.wifi();
        // Removing customer 101 while back online drops the store to one record, so a count of 1
        // (down from 2) proves the second pull really reloaded.
        store.remove("usedCarCustomers", c -> "101".equals(c.getString("CardInfoID")));
        pull.refreshLayout.startRefresh();
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 1));

        // The same on the search screen, with a name typed.
        UsedCarCustomerSearchActivity search = open(UsedCarCustomerSearchActivity.class, AppTestSupport.intent(UsedCarCustomerSearchActivity.class));
        ((EditText) search.findViewById(R.id.et_search)).setText("先生");
        RefreshRecycleLayout searchPull = search.findViewById(R.id.refresh_layout);
        // The network is cut again here because wifi() restored it for the list step.
        shadowOf(network).setActiveNetworkInfo(null);
        searchPull.refreshLayout.startRefresh();
        // The offline search pull is only let to run out, and its failure is not checked here.
        settle();
        AppTestSupport.wifi();
        searchPull.refreshLayout.startRefresh();
        // Back online, the search typed as "先生" must show "孙先生" inside the refresh layout.
        assertTrue(settle(() -> AppTestSupport.texts(searchPull).contains("孙先生")));
    }
}
