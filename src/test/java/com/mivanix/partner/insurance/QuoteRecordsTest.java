/*
 * Runs a quote from start to finish under Robolectric, beginning at the vehicle detail link for
 * vehicle 7. The steps are: the vehicle form, which stores a price request; the plan; selecting
 * both companies, which opens that request's quote record; a quote's detail, opened by its own
 * link; and the comparison. The store seeds one plan group with two items, 车损险 and 三者险, and two
 * companies. The second company has rate 0.9. The asserted prices follow from that: 500.00 and
 * 2000.00 for 甲保险, and 450.00 and 1800.00 for 乙保险, which are 0.9 times those amounts. A
 * one-element array carries each started intent out of the settle lambdas.
 */
package com.mivanix.partner.insurance;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.QuoteRecord;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.insurance.quote.adapter.QuoteRecordAdapter;
import com.mivanix.partner.insurance.quote.ui.InsurancePlanActivity;
import com.mivanix.partner.insurance.quote.ui.InsuranceQuoteActivity;
import com.mivanix.partner.insurance.quote.ui.QuoteDetailActivity;
import com.mivanix.partner.insurance.quote.ui.QuoteRecordListActivity;
import com.mivanix.partner.insurance.quote.ui.SelectQuoteCompanyActivity;
import com.mivanix.partner.insurance.vehicleDetail.activity.QuoteCompActivity;
import com.mivanix.partner.insurance.vehicleDetail.activity.VehicleDetailActivity;
import com.mivanix.partner.insurance.vehicleDetail.adapter.QuoteCompTitleAdapter;
import com.mivanix.partner.insurance.vehicleDetail.bean.QuoteItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.shown;
import static com.mivanix.partner.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A quote from the vehicle's detail (its link): the vehicle form, the plan, the companies, then the quote records, a quote's detail and the comparison. */
@RunWith(RobolectricTestRunner.class)
public class QuoteRecordsTest {

    @Test
    public void quoteGoesFromTheVehicleFormThroughPlanAndCompaniesToItsRecord() throws Exception {
        signIn("13800000005");
        // The vehicle's biBeginTime and ciBeginTime are the dates the quote record later shows.
        // insuranceQuoteRecords and insurancePriceRequests are emptied, so get(0) below can only
        // find what this run creates.
        Store store = InsuranceTestSupport.store("{'insuranceProvinces':[{'value':'1','valueName':'苏'}],"
                + "'insuranceVehicles':[{'id':'7','licenseNumber':'苏A12345','vehicleFrameNo':'LFV2A21K5K3000001','customerPhoneList':[],"
                + "'fields':{'licenseNumber':{'value':'苏A12345','valueName':'苏A12345'},'vehicleFrameNo':{'value':'LFV2A21K5K3000001','valueName':'LFV2A21K5K3000001'},"
                + "'biBeginTime':{'value':'2027.01.05','valueName':'2027.01.05'},'ciBeginTime':{'value':'2027.01.06','valueName':'2027.01.06'}}}],"
                + "'insurancePolicies':[{'vehicleId':'7','hasCompanyFlag':1,'jumpFlag':1}],"
                + "'insuranceQuoteFields':[{'fieldName':'licenseNumber','name':'车牌号'},{'fieldName':'vehicleFrameNo','name':'车架号','type':1,'required':1}],"
                + "'insurancePlans':[{'title':'请选择投保方案','name':'基本险','items':[{'fieldName':'csx','name':'车损险','value':'1','valueName':'投保'},{'fieldName':'szx','name':'三者险','value':'500000','valueName':'50万','extensionObject':[{'value':'100000','valueName':'10万'},{'value':'500000','valueName':'50万'}]}]}],"
                + "'insuranceCompanies':[{'companyId':'c1','companyName':'甲保险','companyActive':true},{'companyId':'c2','companyName':'乙保险','companyActive':true,'rate':0.9}],"
                + "'insuranceQuoteRecords':[],'insurancePriceRequests':[]}");
        VehicleDetailActivity detail = open(VehicleDetailActivity.class, InsuranceTestSupport.link("/InsuranceVehicleDetail", "{\"vehicleId\":\"7\"}"));
        // The button is clicked only once it is shown, after the detail has loaded vehicle 7.
        assertTrue(settle(() -> detail.findViewById(R.id.btn_initiate_quote).isShown()));
        detail.findViewById(R.id.btn_initiate_quote).performClick();

        // The vehicle form holds what the vehicle has; saving it makes a price request.
        InsuranceQuoteActivity form = open(InsuranceQuoteActivity.class, nextStarted());
        RecyclerView fields = form.findViewById(R.id.insurance_search_recycler);
        // Three items are expected with two quote fields configured.
        assertTrue(settle(() -> fields.getAdapter().getItemCount() == 3));
        form.findViewById(R.id.tv_search_submit).performClick();
        Intent[] next = new Intent[1];
        assertTrue(settle(() -> (next[0] = nextStarted()) != null));
        assertEquals(InsurancePlanActivity.class.getName(), next[0].getComponent().getClassName());
        // Saving the form is expected to have stored exactly this request for vehicle 7. Its
        // requestId is later matched against the quote record.
        JSONObject request = store.all("insurancePriceRequests").get(0);
        assertEquals("7", request.getString("vehicleId"));

        // The plan as offered, then both companies.
        InsurancePlanActivity plan = open(InsurancePlanActivity.class, next[0]);
        assertTrue(settle(() -> ((RecyclerView) plan.findViewById(R.id.insurance_plan_recycler)).getAdapter().getItemCount() == 2));
        // 三者险's picker opens on its current 50万, so confirming it keeps 50万.
        View thirdParty = (View) shown(plan.findViewById(R.id.insurance_plan_recycler), "三者险").getParent();
        thirdParty.performClick();
        shown(plan.getWindow().getDecorView(), "确定").performClick();
        // The picker was confirmed without changing its value, so the row keeps 50万.
        assertEquals("50万", ((TextView) thirdParty.findViewById(R.id.tv_plan_right)).getText().toString());
        plan.findViewById(R.id.tv_plan_submit).performClick();
        assertTrue(settle(() -> (next[0] = nextStarted()) != null));
        SelectQuoteCompanyActivity companies = open(SelectQuoteCompanyActivity.class, next[0]);
        assertTrue(settle(() -> ((RecyclerView) companies.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2));
        // Selecting all picks both companies, hence the toast's count of 2.
        companies.findViewById(R.id.layout_select_all).performClick();
        settle();
        companies.findViewById(R.id.tv_quote_compare).performClick();
        assertTrue(settle(() -> (next[0] = nextStarted()) != null));
        assertEquals("已向2家保险公司发起报价", ShadowToast.getTextOfLatestToast());

        // The record of that request lists each company's quote, answered with its premium by the time it is read.
        QuoteRecordListActivity records = open(QuoteRecordListActivity.class, next[0]);
        RecyclerView list = ((RefreshRecycleLayout) records.findViewById(R.id.record_recyclerView)).getRecyclerView();
        // The wait covers both the adapter being a QuoteRecordAdapter and the adapter having data.
        assertTrue(settle(() -> list.getAdapter() instanceof QuoteRecordAdapter && !((QuoteRecordAdapter) list.getAdapter()).getData().isEmpty()));
        List<String> quoted = new ArrayList<>();
        for (QuoteRecord.RecordItem quote : ((QuoteRecordAdapter) list.getAdapter()).getData()) {
            quoted.add(quote.getCompanyName() + quote.getStatusDes());
        }
        // Both companies' quotes are listed in seeded order, each with status 报价成功.
        assertEquals(Arrays.asList("甲保险报价成功", "乙保险报价成功"), quoted);
        JSONObject record = store.all("insuranceQuoteRecords").get(0);
        // The record links back to the request through priceRequestId equal to the request's
        // requestId.
        assertEquals(request.getString("requestId"), record.getString("priceRequestId"));
        // The start dates come from the vehicle's fields. ￥2500.00 is 甲保险's 500.00 plus 2000.00.
        assertTrue(InsuranceTestSupport.texts(list).containsAll(Arrays.asList("商业险起保日期：2027.01.05", "交强险起保日期：2027.01.06", "￥2500.00")));

        // A quote's detail (its link) prices the plan's items; the comparison (the record's button) puts both companies side by side.
        QuoteDetailActivity quote = open(QuoteDetailActivity.class, InsuranceTestSupport.link("/InsuranceQuoteDetail",
                "{\"priceRecordId\":\"" + record.getJSONArray("quoteList").getJSONObject(0).getString("id") + "\",\"dvehicleId\":\"7\"}"));
        // The detail is opened from the first quote in the record's quoteList, which is 甲保险's. It
        // shows each plan item with its chosen value and price, and the 2500.00 total.
        assertTrue(settle(() -> InsuranceTestSupport.texts(quote.findViewById(R.id.recycler_view)).containsAll(Arrays.asList("基本险", "车损险", "投保", "500.00", "三者险", "50万", "2000.00", "2500.00"))));
        records.findViewById(R.id.tv_quote_compare).performClick();
        QuoteCompActivity compare = open(QuoteCompActivity.class, nextStarted());
        assertTrue(settle(() -> InsuranceTestSupport.texts(compare.findViewById(R.id.rv_type)).containsAll(Arrays.asList("报价状态", "基本险", "车损险", "三者险"))));
        List<String> columns = new ArrayList<>();
        for (QuoteItemData title : ((QuoteCompTitleAdapter) ((RecyclerView) compare.findViewById(R.id.rv_title)).getAdapter()).getData()) {
            columns.add(title.getContent());
        }
        // The first title column is empty, since it stands over the item names in rv_type.
        assertEquals(Arrays.asList("", "甲保险", "乙保险"), columns);
        // Each company stands over its prices, each item's name beside them.
        View content = compare.findViewById(R.id.hsv_content);
        // 450.00 and 1800.00 are 乙保险's prices, 0.9 times 甲保险's 500.00 and 2000.00.
        assertTrue(settle(() -> InsuranceTestSupport.texts(content).containsAll(Arrays.asList("500.00", "450.00", "2000.00", "1800.00"))));
        for (String[] cell : new String[][]{{"甲保险", "车损险", "500.00"}, {"乙保险", "车损险", "450.00"}, {"甲保险", "三者险", "2000.00"}, {"乙保险", "三者险", "1800.00"}}) {
            // bounds gives the rectangle of the cell holding the text, which is the parent of the
            // matching TextView.
            Rect company = InsuranceTestSupport.bounds(compare.findViewById(R.id.rv_title), cell[0]);
            Rect item = InsuranceTestSupport.bounds(compare.findViewById(R.id.rv_type), cell[1]);
            Rect price = InsuranceTestSupport.bounds(content, cell[2]);
            // The price must lie within the company column's horizontal span and below its title.
            assertTrue(Arrays.toString(cell), company.left <= price.left && price.right <= company.right && price.top >= company.bottom);
            // The item name must end left of the price and share its top, so each price sits on
            // its item's row.
            assertTrue(Arrays.toString(cell), item.right <= price.left && item.top == price.top);
        }
    }
}
