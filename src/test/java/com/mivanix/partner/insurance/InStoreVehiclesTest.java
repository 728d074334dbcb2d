/*
 * Runs the insurance link under Robolectric for two accounts. One has permission code 1: the
 * splash screen starts the list and finishes, and the list's in-store tab shows the seeded
 * arrivals grouped by day. Marking one car's reception writes through to the store. The day header
 * opens a screen of that day's kept-out arrivals. The other account has code 2: the splash screen
 * shows the refusal text and starts nothing. Both tests share the ARRIVALS records. Only the first
 * test adds FILTERED, through InsuranceTestSupport.add, so those records join the list's day
 * instead of replacing it.
 */
package com.mivanix.partner.insurance;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InstoreCarListBean;
import com.mivanix.partner.insurance.base.ExcService;
import com.mivanix.partner.insurance.main.adapter.InstoreCarAdapter;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.insurance.main.ui.AutoInsuListActivity;
import com.mivanix.partner.insurance.main.ui.AutoInsuListDateActivity;
import com.mivanix.partner.insurance.main.ui.AutoInsuSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-store vehicles, opened by the insurance link after the permission check: reception, the day's kept-out arrivals. */
@RunWith(RobolectricTestRunner.class)
public class InStoreVehiclesTest {

    /**
     * There are three arrivals over two days. On 05.02 are 12, unreceived with isOpt 1, and 13,
     * received. On 05.01 is 11, unreceived. The expected list order and the reception change on
     * row 12 both rest on these values.
     */
    private static final String ARRIVALS = "'insuranceArrivals':["
            + "{'id':11,'date':'2024年05月01日','licenseNumber':'苏A11111','receptionStatus':0,'receptionStatusName':'未接待'},"
            + "{'id':12,'date':'2024年05月02日','licenseNumber':'苏A22222','receptionStatus':0,'receptionStatusName':'未接待','isOpt':1},"
            + "{'id':13,'date':'2024年05月02日','licenseNumber':'苏A33333','receptionStatus':1,'receptionStatusName':'已接待'}]";
    /** A day's arrivals kept out of the list: one not recognised, one filtered. */
    private static final String FILTERED = "'insuranceArrivals':[{'id':14,'date':'2024年05月02日','licenseNumber':'苏A44444','filterType':1,'enterStatus':1},"
            + "{'id':15,'date':'2024年05月02日','licenseNumber':'苏A55555','filterType':2,'enterStatus':1}]";

    @Test
    public void permittedAccountSeesTheArrivalsByDay() throws Exception {
        signIn("13800000002");
        // The receptionResultStatus choices are 未接待 "0" and 已接待 "10". The dialog item at position
        // 1 is therefore the one whose value 10 is later read back from the store. The two filter
        // tags become the day screen's two tabs.
        Store store = InsuranceTestSupport.store("{'insurancePermissions':[{'code':1}],'insuranceAreas':[{'cname':'苏'}],"
                + "'insuranceConditions':[{'receptionResultStatus':[{'name':'未接待','value':'0'},{'name':'已接待','value':'10'}]}],"
                + "'insuranceFilterTags':[{'tagName':'未识别','tagValue':1},{'tagName':'已过滤','tagValue':2}],"
                + "'insuranceProvinces':[{'value':'1','valueName':'苏'},{'value':'2','valueName':'京'}]," + ARRIVALS + "}");
        // InsuranceTestSupport.store would first empty insuranceArrivals. InsuranceTestSupport.add
        // appends instead, so arrivals 14 and 15 sit beside the ARRIVALS records of 05.02.
        InsuranceTestSupport.add(store, "{" + FILTERED + "}");
        Intent link = InsuranceTestSupport.link("/AutoInsurance", null);
        AutoInsuSplashActivity splash = open(AutoInsuSplashActivity.class, link);
        Intent list = nextStarted();
        assertEquals(AutoInsuListActivity.class.getName(), list.getComponent().getClassName());
        // The splash screen only starts the list and closes itself. The list is opened from the
        // started intent in a separate step.
        assertTrue(splash.isFinishing());

        // The list binds the anomaly service; the system hands back the service's own binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ExcService.class),
                Robolectric.setupService(ExcService.class).onBind(null));
        // The binding answer is registered before the list is created, so the bind made while it
        // opens receives the ExcService binder.
        AutoInsuListActivity insurance = open(AutoInsuListActivity.class, list);
        CommonTabLayout tabs = insurance.findViewById(R.id.tl_insu_main_tablayout);
        // The recycler_view only appears after the switch to tab 1, which is why the next line
        // waits for it to be non-null.
        tabs.setCurrentTab(1);
        settle(() -> insurance.findViewById(R.id.recycler_view) != null);
        RecyclerView rows = insurance.findViewById(R.id.recycler_view);
        // At least five items are expected: two day headers plus the three arrivals. Arrivals 14
        // and 15 do not appear among them.
        assertTrue(settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 5));
        List<String> shown = new ArrayList<>();
        for (InstoreCarListBean row : ((InstoreCarAdapter) rows.getAdapter()).getData()) {
            // A header item has no item bean and is recorded by its date. An arrival item is
            // recorded by its plate. This produces the mixed list asserted below.
            shown.add(row.getItemBean() == null ? row.getDate() : row.getItemBean().getLicenseNumber());
        }
        // Newest first, each day under its header.
        assertEquals(Arrays.asList("2024年05月02日", "苏A33333", "苏A22222", "2024年05月01日", "苏A11111"), shown);

        // A car's reception is marked from its row, and the row shows it.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the recycler at 1080 by 4000 creates the view holders that
        // findViewHolderForAdapterPosition needs. Position 2 is the third item: header, 苏A33333,
        // then 苏A22222.
        rows.layout(0, 0, 1080, 4000);
        assertEquals("苏A22222", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_license)).getText().toString());
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_result).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.general_listview);
        // Position 1 in the dialog list is 已接待, whose condition value is "10".
        choices.performItemClick(null, 1, 1);
        // The store is checked by id 12, the record behind position 2. The check confirms the
        // chosen value reached the backend, not just the row.
        assertTrue(settle(() -> store.byId("insuranceArrivals", 12).getIntValue("receptionStatus") == 10));
        assertTrue(settle(() -> {
            // Layout runs again on each check, so a rebind after the change is what the row's text
            // reflects.
            rows.layout(0, 0, 1080, 4000);
            View row = rows.findViewHolderForAdapterPosition(2).itemView;
            return "已接待".equals(((TextView) row.findViewById(R.id.tv_result)).getText().toString());
        }));

        // The day's header links to the arrivals kept out of the list, one tab per kind.
        View header = rows.findViewHolderForAdapterPosition(0).itemView;
        // The 05.02 header shows ll_gone because that day has the two FILTERED arrivals.
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_gone).getVisibility());
        // The count 1 matches the single arrival with filterType 1, tag 未识别.
        assertTrue(InsuranceTestSupport.texts(header).contains("未识别：1"));
        header.findViewById(R.id.ll_gone).performClick();
        AutoInsuListDateActivity day = open(AutoInsuListDateActivity.class, nextStarted());
        TabLayout kinds = day.findViewById(R.id.tl_insu_main_tablayout);
        // There is one tab per insuranceFilterTags entry, so two tabs are expected.
        assertTrue(settle(() -> kinds.getTabCount() == 2));
        assertEquals("未识别 1", ((TextView) kinds.getTabAt(0).getCustomView().findViewById(android.R.id.text1)).getText().toString());
        RecyclerView dayRows = ((RefreshRecycleLayout) day.findViewById(R.id.srll_common_refresh)).getRecyclerView();
        // The first tab holds only arrival 14, the one with filterType 1.
        assertTrue(settle(() -> dayRows.getAdapter().getItemCount() == 1));
        assertEquals("苏A44444", ((InstoreCarAdapter) dayRows.getAdapter()).getData().get(0).getItemBean().getLicenseNumber());
    }

    @Test
    public void refusedAccountGetsTheReasonAndNoList() throws Exception {
        signIn("13800000003");
        // Code 2 carries a desc. The test expects that text on the splash screen, with ll_no_auth
        // visible.
        InsuranceTestSupport.store("{'insurancePermissions':[{'code':2,'desc':'您的账号未开通车险服务'}]," + ARRIVALS + "}");
        AutoInsuSplashActivity splash = open(AutoInsuSplashActivity.class, InsuranceTestSupport.link("/AutoInsurance", null));
        assertEquals("您的账号未开通车险服务", text(splash, R.id.tv_msg));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_no_auth).getVisibility());
        // A null next intent means the refused account never reaches the list.
        assertNull(nextStarted());
    }
}
