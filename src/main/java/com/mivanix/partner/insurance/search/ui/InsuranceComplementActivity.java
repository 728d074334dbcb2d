/*
 * Completes the extra information needed for a renewal query on one vehicle and submits it. The
 * presenter fetches the form's field configuration, but only when a vehicle id was passed, and the
 * province list. The configuration fills the inherited form adapter, and the provinces feed a
 * ProvinceKeyBoardUtil picker whose choice goes back through setProvince. Submitting syncs and
 * validates the form, shows a blocking loading dialog and asks the presenter to search. The
 * presenter reads the vehicle id, cached config version and saveDataList back through the View
 * getters, and reports through searchInsuranceSuccess or searchInsuranceFailer, which both close
 * the current loading dialog first.
 */
package com.mivanix.partner.insurance.search.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceDataInfoSaveBean;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.insurance.common.InsuranceCarHelper;
import com.mivanix.partner.insurance.common.ProvinceKeyBoardUtil;
import com.mivanix.partner.insurance.common.dialog.BaseDialog;
import com.mivanix.partner.insurance.common.dialog.LoadingDialog;
import com.mivanix.partner.insurance.search.contract.InsuranceSearchContract;
import com.mivanix.partner.insurance.search.presenter.InsuranceSearchPresenter;

import java.util.List;

/**
 * @description ：续保查询页面
 */
public class InsuranceComplementActivity extends InsuranceBaseActivity implements ProvinceKeyBoardUtil.OnProvinceSelectListener, InsuranceSearchContract.View {
    /**
     * Intent extra key written by start() and read back by handleExtras(), so both sides must use
     * this constant.
     */
    public static final String SEARCH_VEHICLE_ID_EXTRA = "ExtraSearchVehicleId";
    /**
     * Starts empty; handleExtras overwrites it, and Bundle.getString gives null when the extra is
     * missing, which TextUtils.isEmpty in onCreate treats the same as empty.
     */
    private String vehicleId = "";
    private InsuranceSearchPresenter presenter;
    private ProvinceKeyBoardUtil provinceKeyBoardUtil;
    private LoadingDialog loadingDialog;
    private TextView recognizeView;

    @Override
    public String getmVehicleID() {
        return vehicleId;
    }

    @Override
    public List<InsuranceDataInfoSaveBean> getSearchData() {
        return saveDataList;
    }

    public static void start(Context context, String vehicleId) {
        Intent intent = new Intent(context, InsuranceComplementActivity.class);
        intent.putExtra(SEARCH_VEHICLE_ID_EXTRA, vehicleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("完善信息");
        UmengEventUtils.logAppEvent("Saas_Insurance_PV_QueryMore");
        // Runs after super.onCreate, so vehicleId and presenter must already be set by then; with
        // no vehicle id the config is never requested and the form adapter gets no new data.
        if (!TextUtils.isEmpty(vehicleId)) {
            presenter.getSearchConfigData();
        }
        presenter.getProvinces();
        provinceKeyBoardUtil = new ProvinceKeyBoardUtil(this);
        provinceKeyBoardUtil.setOnProvinceSelectListener(this);
    }

    @Override
    public String getVersion() {
        // Example: a cached config with version 3 and two items yields "3"; no cached object, null
        // items or an empty item list all yield "0".
        InsuranceConfigWrapBean bean = SpHelper.getInstance().getObject("sp_insurance_search_config", InsuranceConfigWrapBean.class);
        if (bean == null || bean.getItems() == null || bean.getItems().size() == 0) {
            return "0";
        }
        return bean.getVersion() + "";
    }

    @Override
    public void loadSearchConfigSuccess(InsuranceConfigWrapBean em) {
        // The license number type is applied to the items before the adapter sees them, so the
        // rows are built with it already set.
        InsuranceCarHelper.setLicenseNumberType(em.getItems());
        searchAdapter.setNewData(em.getItems());
    }

    @Override
    public void loadSearchConfigFailer() {
        // Without a configuration there is nothing valid to submit, so the submit button is
        // removed rather than left to send an empty form.
        tvSearchSubmit.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        tvSearchSubmit.setText("提交");
    }

    @Override
    protected View createHeaderView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_insurance_complement, null, false);
        recognizeView = headerView.findViewById(R.id.tv_recognize);
        recognizeView.setVisibility(View.GONE);
        recognizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return headerView;
    }

    @Override
    protected void initEvents() {
        // One chained assignment gives the base class and this class the same presenter instance,
        // so calls from either side reach the same state.
        super.presenter = presenter = new InsuranceSearchPresenter();
    }

    @Override
    protected void handleExtras(Bundle args) {
        vehicleId = args.getString(SEARCH_VEHICLE_ID_EXTRA);
    }

    @Override
    public void searchInsuranceSuccess(String statisticsData) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The loading dialog is closed before the helper handles the result; its confirm callback
        // reopens loading and starts the union search.
        InsuranceCarHelper.handleSearchResult(this, statisticsData, dialog -> onDuplicateDialogConfirmed(dialog));
    }

    private void onDuplicateDialogConfirmed(BaseDialog dialog) {
        dialog.dismiss();
        showLoadingDialog();
        presenter.searchInsuranceUnion();
    }

    @Override
    public void searchInsuranceFailer() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onInputFinished() {
        // This base hook opens the province picker here instead of only hiding a keyboard.
        provinceKeyBoardUtil.showProvinceDialog();
    }

    @Override
    public void onProvinceSelect(int position, String provinceName) {
        setProvince(provinceName);
    }

    @Override
    public void onGetProvinces(List<InsuranceConfigExtensionBean> list) {
        provinceKeyBoardUtil.setProvinces(list);
    }

    @OnClick(R.id.tv_search_submit)
    public void onViewClicked(View view) {
        // Guard so only the submit button triggers a search, even though the handler receives any
        // clicked view.
        if (view.getId() != R.id.tv_search_submit) {
            return;
        }
        // The plate value is synced into the form before validation, so validateAndCollectInfo
        // checks and collects the current plate.
        syncBrandValue();
        if (!validateAndCollectInfo()) {
            return;
        }
        UmengEventUtils.logAppEvent("Saas_Insurance_QueryMore_ClickQuery");
        showLoadingDialog();
        presenter.searchInsurance();
    }

    private void showLoadingDialog() {
        LoadingDialog mDialog = new LoadingDialog(this, "续保查询中", "关闭后可能导致查询终止");
        mDialog.setListener(dialog -> onLoadingDialogClosed(dialog));
        mDialog.show();
        // Only the newest dialog is kept; the success and failure callbacks dismiss this one, so
        // an older dialog left open would not be closed by them.
        loadingDialog = mDialog;
    }

    private void onLoadingDialogClosed(BaseDialog dialog) {
        UmengEventUtils.logEvent(mContext, "YiCheIntelligentVehicle_Enquiry_ClickEnquiryCloseButton");
        dialog.dismiss();
        // Closing the loading dialog abandons the whole screen, not just the wait.
        finish();
    }
}
