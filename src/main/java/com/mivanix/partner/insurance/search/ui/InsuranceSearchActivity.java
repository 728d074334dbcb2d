/*
 * Screen where the user fills a vehicle insurance query form and submits it, on top of
 * InsuranceBaseActivity, which supplies the form adapter, the collected data list, the submit
 * button and validation. Callers open it through start or callActivity, which put the vehicle id
 * into the intent extras. onCreate asks the presenter for either the general form config or
 * vehicle-specific config data, depending on that id. The presenter then calls back into this view
 * for the version, vehicle id and collected data, and for config success or failure. Submitting
 * runs validation first and only then logs the event and starts the search.
 */
package com.mivanix.partner.insurance.search.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceDataInfoSaveBean;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.insurance.main.ui.AutoInsuRecordListActivity;
import com.mivanix.partner.insurance.search.contract.InsuranceSearchContract;
import com.mivanix.partner.insurance.search.presenter.InsuranceSearchPresenter;

import java.util.List;

/**
 * 车险查询
 *
 */
public class InsuranceSearchActivity extends InsuranceBaseActivity implements InsuranceSearchContract.View {
    /**
     * Also stored in the base class's presenter, so both references point to the same presenter.
     */
    private InsuranceSearchPresenter presenter;
    /**
     * Empty means no vehicle was given. handleExtras can also leave it null when the extra is
     * absent, and onCreate handles both cases.
     */
    private String vehicleId = "";
    public static final String EXTRA_SEARCH_VEHICLE_ID = "ExtraSearchVehicleId";

    /**
     * Passes an empty id, which makes onCreate take the general getSearchConfig path.
     */
    public static void start(Context context) {
        callActivity(context, "");
    }

    public static void callActivity(Context context, String vehicleId) {
        Intent intent = new Intent(context, InsuranceSearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_VEHICLE_ID, vehicleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("车险查询");
        UmengEventUtils.logAppEvent("Saas_Insurance_PV_Query");
        // A null or empty id loads the general search config; any other id loads config data for
        // that vehicle.
        if (vehicleId == null || vehicleId.equals("")) {
            presenter.getSearchConfig();
        } else {
            presenter.getSearchConfigData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setRightButtonVisible(true);
        setRightButtonText("查询记录");
        tvContent.setText("车辆信息填写的越全，信息查询越准确");
    }

    @Override
    protected void onClickRight(View v) {
        UmengEventUtils.logEvent(mContext, "YiCheIntelligentVehicle_Enquiry_ClickEnquiryRecordButton");
        openActivity(AutoInsuRecordListActivity.class);
    }

    @Override
    protected void initEvents() {
        presenter = new InsuranceSearchPresenter();
        super.presenter = presenter;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Bundle.getString returns null when the key is absent, which onCreate's null check
        // covers.
        vehicleId = extras.getString(EXTRA_SEARCH_VEHICLE_ID);
    }


    @Override
    public List<InsuranceDataInfoSaveBean> getSearchData() {
        // Hands the presenter the list of filled-in values held by the base activity for the
        // search request.
        return saveDataList;
    }

    @Override
    public String getVersion() {
        // Reads the config cached under "sp_insurance_search_config"; the version sent with the
        // request comes from this cached copy.
        InsuranceConfigWrapBean configBean = SpHelper.getInstance().getObject("sp_insurance_search_config", InsuranceConfigWrapBean.class);
        // A cache that is missing or has no items reports version "0". A cached bean with version
        // 3 and two items reports "3".
        if (configBean == null || configBean.getItems() == null || configBean.getItems().size() == 0) {
            return "0";
        } else {
            return "" + configBean.getVersion();
        }
    }

    @Override
    public String getmVehicleID() {
        return vehicleId;
    }

    @Override
    public void loadSearchConfigSuccess(InsuranceConfigWrapBean bean) {
        // Replaces all rows of the form adapter with the loaded config items.
        searchAdapter.setNewData(bean.getItems());
    }

    @Override
    public void onGetProvinces(List<InsuranceConfigExtensionBean> data) {

    }

    @Override
    public void loadSearchConfigFailer() {
        // Without config there are no form rows, so the submit button is hidden.
        tvSearchSubmit.setVisibility(View.GONE);
    }


    @Override
    public void searchInsuranceSuccess(String task) {

    }

    @Override
    public void searchInsuranceFailer() {

    }

    /**
     * Bound through the binding class, which also calls this for tv_search_submit; the id check
     * keeps other views from triggering a search.
     */
    @OnClick(R.id.tv_search_submit)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_search_submit) {
            // A failed validation returns before the analytics event and the network request.
            if (!validateAndCollectInfo())
                return;
            // 友盟统计
            UmengEventUtils.logEvent(mContext, "YiCheIntelligentVehicle_Enquiry_ClickEnquiryButton");
            presenter.searchInsurance();
        }
    }
}
