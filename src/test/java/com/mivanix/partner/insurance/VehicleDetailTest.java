/*
 * Drives the vehicle-detail screen against a seeded store. A link resolves to the detail activity,
 * which shows the vehicle and its history. Its re-query button opens the completion form, and a
 * successful submit returns to the detail screen and writes the form's values back to the store.
 * The first test runs these steps as one chain, so each screen must be reached before the next is
 * opened and the store is read only at the end. The second test replaces the field-value route
 * with an empty array and checks that the screen still shows the vehicle.
 */
package com.mivanix.partner.insurance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.mivanix.partner.R;
import com.mivanix.partner.insurance.search.ui.InsuranceComplementActivity;
import com.mivanix.partner.insurance.vehicleDetail.activity.VehicleDetailActivity;
import com.mivanix.partner.insurance.vehicleDetail.adapter.InsuranceHistoryAdapter;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDHistoryItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.shown;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.text;
import static com.mivanix.partner.insurance.common.ApiUrls.fieldValueUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A vehicle's insurance details and history, opened by the vehicle-detail link, and its missing data completed. */
@RunWith(RobolectricTestRunner.class)
public class VehicleDetailTest {

    @Test
    public void vehicleLinkShowsTheVehicleAndItsHistory() throws Exception {
        signIn("13800000001");
        // Vehicle 7 starts with its plate, frame number and use nature already filled. The form
        // marks the frame and engine numbers as required. One of the three history entries belongs
        // to vehicle 8, so the history must be filtered by vehicle id.
        Store store = InsuranceTestSupport.store("{"
                + "'insuranceVehicles':[{'id':'7','licenseNumber':'苏A12345','vehicleFrameNo':'LFV2A21K5K3000001','vehicleFrameNoSubText':'VIN尾号1234','customerPhoneList':[],"
                + "'fields':{'licenseNumber':{'value':'苏A12345','valueName':'苏A12345'},'vehicleFrameNo':{'value':'LFV2A21K5K3000001','valueName':'LFV2A21K5K3000001'},'useNature':{'value':'2','valueName':'营运'}}}],"
                + "'insurancePolicies':[{'vehicleId':'7','updateModeText':'续保查询'}],'insuranceProvinces':[{'value':'1','valueName':'苏'}],"
                + "'insuranceFormFields':[{'fieldName':'licenseNumber','name':'车牌号'},"
                + "{'fieldName':'vehicleFrameNo','name':'车架号','type':1,'required':1},{'fieldName':'engineNo','name':'发动机号','type':1,'required':1},"
                + "{'fieldName':'useNature','name':'使用性质','type':5,'extensionObject':[{'value':'1','valueName':'家庭自用'},{'value':'2','valueName':'营运'}]}],"
                + "'insuranceHistory':["
                + "{'vehicleId':'7','createTime':'2024.05.01 09:00:00','opTypeName':'续保查询','opContent':'查询了续保信息'},"
                + "{'vehicleId':'7','createTime':'2024.05.02 10:00:00','opTypeName':'报价','opContent':'向两家保司报价'},"
                + "{'vehicleId':'8','createTime':'2024.05.03 10:00:00','opTypeName':'报价','opContent':'别的车'}]}");
        // The link's path and JSON data are what the router maps, and this assertion checks the
        // routing before any screen is built.
        Intent link = InsuranceTestSupport.link("/InsuranceVehicleDetail", "{\"vehicleId\":\"7\"}");
        assertEquals(VehicleDetailActivity.class.getName(), link.getComponent().getClassName());

        VehicleDetailActivity detail = open(VehicleDetailActivity.class, link);
        // The details arrive after the screen opens, so settle polls until the plate text appears,
        // and the VIN text is read only after that.
        assertTrue(settle(() -> "苏A12345".equals(text(detail, R.id.licenseNumber))));
        assertEquals("VIN尾号1234", text(detail, R.id.tv_vin));
        // The history tab groups the operations under their days, newest first.
        RecyclerView history = detail.findViewById(R.id.rv_operation_record);
        // Rows of item type 2 are operation entries and give their content; other rows are day
        // headers and give their title. The two vehicle-7 entries therefore yield header, entry,
        // header, entry, later day first, and vehicle 8's entry is absent.
        List<String> rows = new ArrayList<>();
        for (VDHistoryItemData row : ((InsuranceHistoryAdapter) history.getAdapter()).getData()) {
            rows.add(row.getItemType() == 2 ? row.getOpContent() : row.getTitle());
        }
        assertEquals(Arrays.asList("2024.05.02", "向两家保司报价", "2024.05.01", "查询了续保信息"), rows);

        // Completing the missing data: the form holds what is known, the engine number is asked for, then kept.
        detail.findViewById(R.id.tv_re_query).performClick();
        // The re-query click starts the completion activity, and nextStarted hands back that
        // intent so the screen can be built from it.
        InsuranceComplementActivity complement = open(InsuranceComplementActivity.class, nextStarted());
        RecyclerView form = complement.findViewById(R.id.insurance_search_recycler);
        // A RecyclerView binds no view holders until it is measured and laid out. A 1080 by 4000
        // size gives positions 2 to 4 their holders, so findViewHolderForAdapterPosition does not
        // return null below.
        form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        form.layout(0, 0, 1080, 4000);
        // Position 2 is the frame-number field, prefilled from the vehicle's stored value.
        assertEquals("LFV2A21K5K3000001", ((TextView) form.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.edt_in_search_value)).getText().toString());
        complement.findViewById(R.id.tv_search_submit).performClick();
        // With the engine number still empty, the submit is refused, and the toast names that
        // required field.
        assertEquals("请输入 发动机号", ShadowToast.getTextOfLatestToast());
        // Pending main-thread work runs before the engine-number field at position 3 is filled.
        settle();
        ((TextView) form.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.edt_in_search_value)).setText("K3000001");
        // A picked field's picker opens on its current choice, so confirming it keeps that choice.
        form.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rl_in_search_root).performClick();
        // shown looks in the window's decor view, where the picker is drawn, for the visible view
        // carrying the confirm label.
        shown(complement.getWindow().getDecorView(), "确定").performClick();
        complement.findViewById(R.id.tv_search_submit).performClick();
        // A lambda can only capture effectively final locals, so the one-element array lets it
        // keep the intent it polled. Polling stops as soon as a next activity has started.
        Intent[] answer = new Intent[1];
        assertTrue(settle(() -> (answer[0] = nextStarted()) != null));
        assertEquals(VehicleDetailActivity.class.getName(), answer[0].getComponent().getClassName());
        // The store now holds the typed engine number. Use nature is still 2 because the picker
        // confirmed its existing choice.
        assertEquals("K3000001", store.byId("insuranceVehicles", "7").getJSONObject("fields").getJSONObject("engineNo").getString("value"));
        assertEquals("2", store.byId("insuranceVehicles", "7").getJSONObject("fields").getJSONObject("useNature").getString("value"));
    }

    @Test
    public void vehicleIsShownWhenNoMasksComeBack() throws Exception {
        signIn("13800000001");
        // Vehicle 9 has no fields map, only a data list with a customer-name entry, which is what
        // leads the screen to request the mask.
        InsuranceTestSupport.store("{'insuranceVehicles':[{'id':'9','licenseNumber':'苏B54321','data':[{'fieldName':'客户姓名','value':'张三'}]}]}");
        // The translate service answers the customer name's mask request with an empty list.
        StubServer.start().router.on(fieldValueUrl, r -> StubServer.envelope(1, null, new JSONArray()));

        VehicleDetailActivity detail = open(VehicleDetailActivity.class, InsuranceTestSupport.link("/InsuranceVehicleDetail", "{\"vehicleId\":\"9\"}"));
        // The plate must appear even though the field-value route answered with an empty array.
        assertTrue(settle(() -> "苏B54321".equals(text(detail, R.id.licenseNumber))));
    }
}
