/*
 * Lets the user choose which insurance companies should quote for one vehicle, then submits that
 * choice. A caller opens it with start(), and handleExtras keeps the vehicle id and search
 * request id. initEvents asks the presenter for the company list, and
 * onGetQuoteCompanySuccess fills the adapter. The select-all box and the adapter's checked ids are
 * kept in step both ways: item changes update the box, and tapping the box rewrites the checked
 * ids. The compare button sends the checked ids through the presenter. On success the screen opens
 * the quote record list, returns RESULT_OK and closes.
 */
package com.mivanix.partner.insurance.quote.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.QuoteCompanyListBean;
import com.mivanix.partner.bean.insurance.QuoteDetailBean;
import com.mivanix.partner.bean.insurance.QuoteRecord;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration2;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.insurance.base.InsuBaseActivity;
import com.mivanix.partner.insurance.quote.adapter.SelectQuoteCompanyAdapter;
import com.mivanix.partner.insurance.quote.contract.QuoteRecordContract;
import com.mivanix.partner.insurance.quote.presenter.QuoteRecordPresenter;

import java.util.ArrayList;
import java.util.List;

public class SelectQuoteCompanyActivity extends InsuBaseActivity implements
        QuoteRecordContract.View {

    /**
     * Key for the vehicle id extra. The search request id uses a literal key instead, so start()
     * and handleExtras must spell it the same way.
     */
    public static final String EXTRA_VEHICLE_ID = "vehicleId";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_quote_compare)
    TextView tvQuoteCompare;
    @BindView(R.id.layout_bottom)
    View layoutBottom;

    private String vehicleId;
    private String searchRequestId;
    private View emptyView;
    private QuoteRecordPresenter quotePresenter;
    private SelectQuoteCompanyAdapter companyAdapter;

    /**
     * Default offer-price endpoint. onCreate rebuilds it from the fixed gateway prefix plus a
     * configured path, and falls back to this same path when no config value exists.
     */
    private String offerPriceUrl = "https://insurance.example/gateway/msapi/vehiclePriceRecord/gotoOfferPrice/";

    /**
     * Started for a result, so the caller gets RESULT_OK only after a successful submission in
     * onGotoOfferPriceSuccess.
     */
    public static void start(Activity activity, int requestCode, String vehicleId, String searchRequestId) {
        Intent intent = new Intent(activity, SelectQuoteCompanyActivity.class);
        intent.putExtra(EXTRA_VEHICLE_ID, vehicleId);
        intent.putExtra("ExtraSearchRequestId", searchRequestId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs a page-view event before onCreate replaces offerPriceUrl with the configured
        // address.
        UmengEventUtils.logAppEvent("Saas_Insurance_PV_FillCompany");
        // 下发配置
        offerPriceUrl = "https://insurance.example/gateway/" + ConfigManager.getInstance().
                getConfigOrDefault("YiCheIntelligentVehicleGotoOfferPriceUrlAndroid", "msapi/vehiclePriceRecord/gotoOfferPrice/");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_quote_company;
    }

    @Override
    protected void initView() {
        setTitleName("请选择报价保险公司");
        setupRecyclerView();
        // The empty placeholder is created here but attached only when company data arrives, so
        // the list does not show "no companies" while it is still loading.
        emptyView = PlaceholderViews.createEmptyView(this, "当前无可报价保司", "", R.drawable.icon_customer_card_no_data);
    }

    @Override
    protected void initEvents() {
        // The presenter is attached to this view before the request is made, so its callbacks can
        // reach this activity. The request uses the vehicleId that handleExtras stored.
        quotePresenter = new QuoteRecordPresenter();
        quotePresenter.attachView(this);
        presenter = quotePresenter;
        quotePresenter.getQuoteCompany(vehicleId);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        companyAdapter = new SelectQuoteCompanyAdapter();
        recyclerView.setAdapter(companyAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration2(CommonUtils.dip2px(10),0, CommonUtils.dip2px(10),0));
        companyAdapter.setCheckedChangedListener(new SelectQuoteCompanyAdapter.OnCompanyItemCheckedChangedListener() {
            @Override
            public void onCheckChanged() {
                // A null or empty checked list counts as 0. The box is ticked only when the
                // checked count reaches the number of active companies. Example: 3 active and 2
                // checked gives 2 < 3, so the box is unticked; with all 3 checked it is ticked.
                // With 0 active and 0 checked, 0 < 0 is false, so the box is ticked.
                int checkCount = CommonUtils.isListEmpty(companyAdapter.getCheckedIds()) ? 0 : companyAdapter.getCheckedIds().size();
                int activeCount = companyAdapter.getActiveCompanies().size();
                if (checkCount < activeCount) {
                    cbSelectAll.setChecked(false);
                } else {
                    cbSelectAll.setChecked(true);
                }

            }
        });
    }

    @Override
    protected void handleExtras(Bundle intent) {
        vehicleId = intent.getString(EXTRA_VEHICLE_ID);
        searchRequestId = intent.getString("ExtraSearchRequestId");
    }

    @OnClick({R.id.tv_quote_compare, R.id.layout_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quote_compare:
                // At least one company must be checked; otherwise a toast asks the user to choose
                // one and nothing is sent.
                if (CommonUtils.isListEmpty(companyAdapter.getCheckedIds())) {
                    ToastUtils.showFailedToast("请选择报价保险公司");
                } else {
                    quotePresenter.gotoOfferPrice(offerPriceUrl, companyAdapter.getCheckedIds(), searchRequestId, vehicleId);
                }

                break;
            case R.id.layout_select_all:
                // The row toggles the CheckBox by hand, so the box's current state decides the
                // direction. Unticking clears every checked id. Ticking checks only the active
                // companies. If there are no active companies, the box is ticked but no ids are
                // set.
                if (cbSelectAll.isChecked()) {
                    cbSelectAll.setChecked(false);
                    companyAdapter.clearChecked();
                } else {
                    cbSelectAll.setChecked(true);
                    List<QuoteCompanyListBean.QuoteCompany> companies = companyAdapter.getActiveCompanies();
                    if (!CommonUtils.isListEmpty(companies)) {
                        List<String> tempList = new ArrayList<>();
                        for (QuoteCompanyListBean.QuoteCompany company : companies) {
                            tempList.add(company.getCompanyId());
                        }
                        companyAdapter.setCheckedIds(tempList);
                    }
                }

                break;
        }
    }

    @Override
    public void onGetPriceListSuccess(QuoteRecord quoteRecord) {

    }

    @Override
    public void onGetPriceListSuccessForMsg(QuoteRecord quoteRecord) {

    }

    @Override
    public void onGetQuoteCompanySuccess(QuoteCompanyListBean companyListBean) {
        // A null response is ignored, so whatever list is already shown stays in place.
        if (companyListBean == null) {
            return;
        }
        companyAdapter.replaceData(companyListBean.getItems());
        companyAdapter.setEmptyView(emptyView);
        // When the list is null or empty the bottom bar is hidden, so compare and select-all are
        // not offered.
        if (CommonUtils.isListEmpty(companyListBean.getItems())) {
            layoutBottom.setVisibility(View.GONE);
        } else {
            layoutBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetPriceDetailSuccess(QuoteDetailBean oneOfferPriceDetail) {

    }

    @Override
    public void onGotoOfferPriceSuccess(String msg) {
        // Shows the server message, opens the record list with the same ids, then sets the result
        // before finish() so the caller receives it.
        CommonUtils.showToast(msg);
        QuoteRecordListActivity.openPageWithIds(this, searchRequestId, vehicleId);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onReQuote(int type) {

    }
}
