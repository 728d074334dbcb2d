package com.mivanix.partner.insurance;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InstoreCarListBean;
import com.mivanix.partner.insurance.base.ExcService;
import com.mivanix.partner.insurance.main.adapter.InstoreCarAdapter;
import com.mivanix.partner.insurance.main.ui.AutoInsuListActivity;
import com.mivanix.partner.insurance.main.ui.AutoInsuSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 57: the in-store vehicles, opened by the insurance link after the permission check. */
@RunWith(RobolectricTestRunner.class)
public class InStoreVehiclesTest {

    private static final String ARRIVALS = "'insuranceArrivals':["
            + "{'id':11,'date':'2024年05月01日','licenseNumber':'苏A11111','receptionStatus':0,'receptionStatusName':'未接待'},"
            + "{'id':12,'date':'2024年05月02日','licenseNumber':'苏A22222','receptionStatus':0,'receptionStatusName':'未接待'},"
            + "{'id':13,'date':'2024年05月02日','licenseNumber':'苏A33333','receptionStatus':1,'receptionStatusName':'已接待'}]";

    @Test
    public void permittedAccountSeesTheArrivalsByDay() throws Exception {
        signIn("13800000002");
        InsuranceTestSupport.store("{'insurancePermissions':[{'code':1}],'insuranceAreas':[{'cname':'苏'}],"
                + "'insuranceProvinces':[{'value':'1','valueName':'苏'},{'value':'2','valueName':'京'}]," + ARRIVALS + "}");
        Intent link = InsuranceTestSupport.link("/AutoInsurance", null);
        AutoInsuSplashActivity splash = open(AutoInsuSplashActivity.class, link);
        Intent list = nextStarted();
        assertEquals(AutoInsuListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The list binds the anomaly service; the system hands back the service's own binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ExcService.class),
                Robolectric.setupService(ExcService.class).onBind(null));
        AutoInsuListActivity insurance = open(AutoInsuListActivity.class, list);
        CommonTabLayout tabs = insurance.findViewById(R.id.tl_insu_main_tablayout);
        tabs.setCurrentTab(1);
        settle(() -> insurance.findViewById(R.id.recycler_view) != null);
        RecyclerView rows = insurance.findViewById(R.id.recycler_view);
        assertTrue(settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 5));
        List<String> shown = new ArrayList<>();
        for (InstoreCarListBean row : ((InstoreCarAdapter) rows.getAdapter()).getData()) {
            shown.add(row.getItemBean() == null ? row.getDate() : row.getItemBean().getLicenseNumber());
        }
        // Newest first, each day under its header.
        assertEquals(Arrays.asList("2024年05月02日", "苏A33333", "苏A22222", "2024年05月01日", "苏A11111"), shown);
    }

    @Test
    public void refusedAccountGetsTheReasonAndNoList() throws Exception {
        signIn("13800000003");
        InsuranceTestSupport.store("{'insurancePermissions':[{'code':2,'desc':'您的账号未开通车险服务'}]," + ARRIVALS + "}");
        AutoInsuSplashActivity splash = open(AutoInsuSplashActivity.class, InsuranceTestSupport.link("/AutoInsurance", null));
        assertEquals("您的账号未开通车险服务", text(splash, R.id.tv_msg));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_no_auth).getVisibility());
        assertNull(nextStarted());
    }
}
