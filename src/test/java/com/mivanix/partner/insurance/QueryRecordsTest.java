package com.mivanix.partner.insurance;

import android.support.v7.widget.RecyclerView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.AutoInsuRecordItemBean;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.insurance.main.adapter.AutoInsuRecordeAdapter;
import com.mivanix.partner.insurance.main.ui.AutoInsuRecordListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.mivanix.partner.AppTestSupport.intent;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 58: the renewal queries made so far, as the query page's record button opens them. */
@RunWith(RobolectricTestRunner.class)
public class QueryRecordsTest {

    @Test
    public void recordListShowsTheQueriesInOrder() throws Exception {
        signIn("13800000004");
        InsuranceTestSupport.store("{'insuranceQueryRecords':["
                + "{'id':21,'rn':2,'vehicleId':8,'licenseNumber':'京B22222','renewalStatusName':'可续保'},"
                + "{'id':20,'rn':1,'vehicleId':7,'licenseNumber':'苏A12345','renewalStatusName':'投保信息未知'}]}");
        AutoInsuRecordListActivity records = open(AutoInsuRecordListActivity.class, intent(AutoInsuRecordListActivity.class));
        RecyclerView list = ((RefreshRecycleLayout) records.findViewById(R.id.refreshRecycleLayout)).getRecyclerView();
        assertTrue(settle(() -> list.getAdapter() != null && ((AutoInsuRecordeAdapter) list.getAdapter()).getData().size() == 2));
        List<String> plates = new ArrayList<>();
        for (AutoInsuRecordItemBean record : ((AutoInsuRecordeAdapter) list.getAdapter()).getData()) {
            plates.add(record.getLicenseNumber());
        }
        assertEquals(Arrays.asList("苏A12345", "京B22222"), plates);
        // Hiding the loading only ends the refresh indicator: nothing is asked again, the rows stay.
        settle();
        assertEquals(2, ((AutoInsuRecordeAdapter) list.getAdapter()).getData().size());
    }
}
