package com.mivanix.partner.insurance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.QuoteRecord;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.insurance.quote.adapter.QuoteRecordAdapter;
import com.mivanix.partner.insurance.quote.ui.QuoteRecordListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 60: a vehicle's quote records, opened by the quote-record link. */
@RunWith(RobolectricTestRunner.class)
public class QuoteRecordsTest {

    @Test
    public void quoteLinkShowsEachCompanysQuoteOfThatRequest() throws Exception {
        signIn("13800000005");
        InsuranceTestSupport.store("{'insuranceQuoteRecords':["
                + "{'priceRecordId':'p1','priceRequestId':'r1','vehicleId':'7','licenseNumber':'苏A12345','quoteList':["
                + "{'id':'d1','companyName':'甲保险','status':2,'totalPrice':'3650.00'},"
                + "{'id':'d2','companyName':'乙保险','status':3,'statusDes':'报价失败','remarks':'车型不符'}]},"
                + "{'priceRecordId':'p2','priceRequestId':'r2','vehicleId':'8','licenseNumber':'京B22222','quoteList':["
                + "{'id':'d3','companyName':'丙保险','status':2,'totalPrice':'4100.00'}]}]}");
        Intent link = InsuranceTestSupport.link("/InsuranceQuoteRecord", "{\"vehicleId\":\"7\",\"requestId\":\"r1\"}");
        assertEquals(QuoteRecordListActivity.class.getName(), link.getComponent().getClassName());

        QuoteRecordListActivity records = open(QuoteRecordListActivity.class, link);
        RecyclerView list = ((RefreshRecycleLayout) records.findViewById(R.id.record_recyclerView)).getRecyclerView();
        assertTrue(settle(() -> list.getAdapter() instanceof QuoteRecordAdapter && !((QuoteRecordAdapter) list.getAdapter()).getData().isEmpty()));
        List<String> companies = new ArrayList<>();
        for (QuoteRecord.RecordItem quote : ((QuoteRecordAdapter) list.getAdapter()).getData()) {
            companies.add(quote.getCompanyName());
        }
        assertEquals(Arrays.asList("甲保险", "乙保险"), companies);
    }
}
