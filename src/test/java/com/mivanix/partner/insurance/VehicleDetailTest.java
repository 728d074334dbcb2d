package com.mivanix.partner.insurance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.mivanix.partner.R;
import com.mivanix.partner.insurance.vehicleDetail.activity.VehicleDetailActivity;
import com.mivanix.partner.insurance.vehicleDetail.adapter.InsuranceHistoryAdapter;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDHistoryItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 59: a vehicle's insurance details and history, opened by the vehicle-detail link. */
@RunWith(RobolectricTestRunner.class)
public class VehicleDetailTest {

    @Test
    public void vehicleLinkShowsTheVehicleAndItsHistory() throws Exception {
        signIn("13800000001");
        InsuranceTestSupport.store("{"
                + "'insuranceVehicles':[{'id':'7','licenseNumber':'苏A12345','vehicleFrameNoSubText':'VIN尾号1234','customerPhoneList':[]}],"
                + "'insuranceHistory':["
                + "{'vehicleId':'7','createTime':'2024.05.01 09:00:00','opTypeName':'续保查询','opContent':'查询了续保信息'},"
                + "{'vehicleId':'7','createTime':'2024.05.02 10:00:00','opTypeName':'报价','opContent':'向两家保司报价'},"
                + "{'vehicleId':'8','createTime':'2024.05.03 10:00:00','opTypeName':'报价','opContent':'别的车'}]}");
        Intent link = InsuranceTestSupport.link("/InsuranceVehicleDetail", "{\"vehicleId\":\"7\"}");
        assertEquals(VehicleDetailActivity.class.getName(), link.getComponent().getClassName());

        VehicleDetailActivity detail = open(VehicleDetailActivity.class, link);
        assertTrue(settle(() -> "苏A12345".equals(text(detail, R.id.licenseNumber))));
        assertEquals("VIN尾号1234", text(detail, R.id.tv_vin));
        // The history tab groups the operations under their days, newest first.
        RecyclerView history = detail.findViewById(R.id.rv_operation_record);
        List<String> rows = new ArrayList<>();
        for (VDHistoryItemData row : ((InsuranceHistoryAdapter) history.getAdapter()).getData()) {
            rows.add(row.getItemType() == 2 ? row.getOpContent() : row.getTitle());
        }
        assertEquals(Arrays.asList("2024.05.02", "向两家保司报价", "2024.05.01", "查询了续保信息"), rows);
    }
}
