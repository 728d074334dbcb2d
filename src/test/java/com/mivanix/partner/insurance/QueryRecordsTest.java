/*
 * Runs a renewal query by VIN under Robolectric, from the insurance link's query tab. The query is
 * then checked three ways: in the vehicle screen it opens, in the new stored query record, and in
 * the records list. The store seeds one earlier record with rn 1 for vehicle 8, plus vehicle 7
 * whose frame number is the VIN typed. The test therefore expects a second record with rn 2
 * pointing at vehicle 7. The ExcService binding is registered before the list opens, as in the
 * in-store test, and each later screen is opened from the intent the previous one started.
 */
package com.mivanix.partner.insurance;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.insurance.base.ExcService;
import com.mivanix.partner.insurance.common.VinEditText;
import com.mivanix.partner.insurance.main.ui.AutoInsuListActivity;
import com.mivanix.partner.insurance.main.ui.AutoInsuRecordListActivity;
import com.mivanix.partner.insurance.main.ui.AutoInsuSplashActivity;
import com.mivanix.partner.insurance.vehicleDetail.activity.VehicleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A renewal query by VIN from the insurance link's query tab, its answer on the vehicle, and the query records. */
@RunWith(RobolectricTestRunner.class)
public class QueryRecordsTest {

    @Test
    public void vinQueryOpensTheVehicleAndIsRecorded() throws Exception {
        signIn("13800000004");
        // Only the 江苏 area and the 苏 province are seeded. The renewal message on vehicle 7 is the
        // text later looked for in a shown dialog.
        Store store = InsuranceTestSupport.store("{'insurancePermissions':[{'code':1}],'insuranceAreas':[{'cname':'江苏'}],"
                + "'insuranceProvinces':[{'value':'1','valueName':'苏'}],"
                + "'insuranceQueryRecords':[{'id':20,'rn':1,'vehicleId':8,'licenseNumber':'京B22222','vehicleFrameNoSubText':'LSVAB2180E2000008'}],"
                + "'insuranceVehicles':[{'id':'7','licenseNumber':'苏A12345','vehicleFrameNo':'LFV2A21K5K3000001','vehicleFrameNoSubText':'LFV2A21K5K3000001',"
                + "'customerPhoneList':[],'renewal':{'type':1,'message':'商业险2024.06.01到期'}}]}");
        AutoInsuSplashActivity splash = open(AutoInsuSplashActivity.class, InsuranceTestSupport.link("/AutoInsurance", null));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ExcService.class),
                Robolectric.setupService(ExcService.class).onBind(null));
        AutoInsuListActivity insurance = open(AutoInsuListActivity.class, nextStarted());

        // The query tab's VIN page: the dealer's area, 17 characters typed cell by cell, then query.
        ViewPager pages = insurance.findViewById(R.id.viewPager);
        // Page 1 of the ViewPager is the query tab. settle follows so the page's views exist
        // before the find below.
        pages.setCurrentItem(1);
        settle();
        VinEditText vin = AppTestSupport.find(pages, VinEditText.class);
        // The VIN field's parent is treated as the page, and the area, city container and query
        // button are looked up under it.
        View page = (View) vin.getParent();
        assertEquals("江苏", ((TextView) page.findViewById(R.id.tv_area)).getText().toString());
        // The area row cannot be changed; a tap anywhere on it says so.
        page.findViewById(R.id.ll_city_container).performClick();
        // The toast uses a custom view, so its text is read from tv_message rather than with
        // ShadowToast.getTextOfLatestToast.
        assertEquals("投保地区不可操作", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString());
        settle();
        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN at (0,0) with meta state 0 is dispatched straight to cell 0 before any
        // text is set.
        vin.getEditText(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        String typed = "LFV2A21K5K3000001";
        // There is one character per cell. The 17-character VIN fills cells 0 to 16.
        for (int i = 0; i < typed.length(); i++) {
            vin.getEditText(i).setText(typed.substring(i, i + 1));
        }
        // Each cell shows its character: it has a height, and its text a colour one can see.
        vin.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Cell 16, the last one, is checked for a positive measured height and a non-transparent
        // text colour after measuring at width 1080 with unbounded height.
        assertTrue(vin.getEditText(16).getMeasuredHeight() > 0 && Color.alpha(vin.getEditText(16).getCurrentTextColor()) > 0);
        page.findViewById(R.id.btn_query).performClick();
        // The dialog's decor view is searched while the query is still running.
        assertTrue(InsuranceTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("续保查询中"));
        Intent[] detail = new Intent[1];
        // A one-element array carries the intent out of the lambda, because a captured local
        // variable must be effectively final.
        assertTrue(settle(() -> (detail[0] = nextStarted()) != null));
        assertEquals(VehicleDetailActivity.class.getName(), detail[0].getComponent().getClassName());

        // The answer opens on the vehicle it found, and the query is recorded.
        VehicleDetailActivity vehicle = open(VehicleDetailActivity.class, detail[0]);
        assertTrue(settle(() -> "苏A12345".equals(text(vehicle, R.id.licenseNumber))));
        // Any shown dialog may hold the renewal message, so every shown dialog is searched rather
        // than just the latest.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> InsuranceTestSupport.texts(d.getWindow().getDecorView()).contains("商业险2024.06.01到期")));
        // The seeded record has rn 1, so rn 2 marks the record this query added. Vehicle 7's id
        // "7" is read back as the int 7.
        JSONObject record = store.find("insuranceQueryRecords", q -> q.getIntValue("rn") == 2);
        assertEquals(7, record.getIntValue("vehicleId"));

        // The records, oldest first, each row with its plate and VIN.
        insurance.findViewById(R.id.tv_record).performClick();
        AutoInsuRecordListActivity records = open(AutoInsuRecordListActivity.class, nextStarted());
        RecyclerView list = ((RefreshRecycleLayout) records.findViewById(R.id.refreshRecycleLayout)).getRecyclerView();
        // Two records are expected: the seeded one and the new one.
        assertTrue(settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Position 1 is the second row, the new record, behind the seeded one. Its shown time is
        // "今天 " followed by characters 11 to 15 of the record's createTime.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(InsuranceTestSupport.texts(row).containsAll(java.util.Arrays.asList("苏A12345", "LFV2A21K5K3000001", "今天 " + record.getString("createTime").substring(11, 16))));
    }
}
