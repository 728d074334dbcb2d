/*
 * Collects vehicle details for an insurance quote. Creation loads the field config, either for a
 * known vehicleId or blank, and requests the provinces for the plate keyboard. Tapping a special
 * row opens QuoteCarActivity once a frame number and register date exist, and the car it returns
 * is written back into that row. Submit syncs the brand, validates, and asks the presenter to
 * quote. Success opens InsurancePlanActivity under REQUEST_CODE_PLAN, and that screen's OK result
 * finishes this one as well.
 */
package com.mivanix.partner.insurance.quote.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceConfigBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceDataInfoSaveBean;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.insurance.common.InsuranceCarHelper;
import com.mivanix.partner.insurance.common.ProvinceKeyBoardUtil;
import com.mivanix.partner.insurance.quote.contract.InsuranceQuoteContract;
import com.mivanix.partner.insurance.quote.presenter.InsuranceQuotePresenter;
import com.mivanix.partner.insurance.search.ui.InsuranceBaseActivity;

import java.util.List;

public class InsuranceQuoteActivity extends InsuranceBaseActivity implements
        ProvinceKeyBoardUtil.OnProvinceSelectListener, InsuranceQuoteContract.View {

    /**
     * This has the same value as InsurancePlanActivity.REQUEST_CODE_PLAN. The OK result forwarded
     * back through the chain is matched under this code.
     */
    public static final int REQUEST_CODE_PLAN = 1001;
    /**
     * Request code for QuoteCarActivity. Its result is written into the row at selectedPosition.
     */
    public static final int REQUEST_CODE_CAR = 1002;
    public static final String EXTRA_SEARCH_VEHICLE_ID = "ExtraSearchVehicleId";
    @BindView(R.id.insurance_search_recycler)
    RecyclerView searchRecycler;
    @BindView(R.id.tv_search_submit)
    TextView tvSearchSubmit;
    /**
     * An empty string means a new quote, which is what start passes. handleExtras can set the
     * field to null if the extra is absent, so onCreate checks for both null and empty.
     */
    private String vehicleId = "";
    private ProvinceKeyBoardUtil provinceKeyBoardUtil;
    private InsuranceQuotePresenter presenter;

    /**
     * The value stays -1 until a special row is tapped. It is stored so that onActivityResult
     * knows which row the chosen car belongs to.
     */
    private int selectedPosition = -1;
    /**
     * These fields are refilled from the adapter rows by checkRequiredFields and then forwarded to
     * QuoteCarActivity.
     */
    private String frameNo;
    private String registerDate;
    private String renewalCarSerial;
    private String priceCarSerial;
    private String standardName;

    public static void start(Context context) {
        callActivity(context, "");
    }

    public static void callActivity(Context mContext, String vehicleID) {
        Intent starter = new Intent(mContext, InsuranceQuoteActivity.class);
        starter.putExtra(EXTRA_SEARCH_VEHICLE_ID, vehicleID);
        mContext.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengEventUtils.logAppEvent("Saas_Insurance_PV_FillCarInfo");
        // This code needs presenter and vehicleId to be already set by initEvents and handleExtras
        // during super.onCreate; otherwise presenter is null here. A non-empty vehicleId loads
        // config for that vehicle, while an empty or null one loads the blank config.
        if (vehicleId != null && !vehicleId.equals("")) {
            presenter.getQuoteConfigData();
        } else {
            presenter.getQuoteConfig();
        }
        presenter.getProvinces();
        provinceKeyBoardUtil = new ProvinceKeyBoardUtil(this);
        provinceKeyBoardUtil.setOnProvinceSelectListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleName("填写报价信息");
        tvSearchSubmit.setText("保存并下一步");
        tvContent.setText(ConfigManager.getInstance().getConfig("YiCheIntelligentFillQuotationInformation"));
    }

    @Override
    protected void initEvents() {
        presenter = new InsuranceQuotePresenter();
        super.presenter = presenter;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        vehicleId = extras.getString(EXTRA_SEARCH_VEHICLE_ID);
    }

    @OnClick(R.id.tv_search_submit)
    public void onViewClicked(View v) {
        // The view ID is checked even though only one view is bound, so any other view routed here
        // does nothing.
        if (v.getId() == R.id.tv_search_submit) {
            syncBrandValue();
            // A false result returns without a request. No quote is made until validation passes.
            boolean isValued = validateAndCollectInfo();
            if (isValued) {
                UmengEventUtils.logUmengEvent(mContext, "YiCheIntelligentVehicle_FillInNextStep");
                //下一步查询接口
                presenter.quoteInsurance();
            } else {
                return;
            }
        }
    }

    @Override
    protected void onSpecialItemClick(int position, InsuranceConfigBean item) {
        // The position is stored before the check, so it is already set even if the required-field
        // check fails and no screen opens.
        this.selectedPosition = position;
        if (checkRequiredFields()) {
            // standardName is passed in the brandSerial slot, and QuoteCarActivity sends it on
            // under the "brandCar" key.
            QuoteCarActivity.startForResult(this, priceCarSerial,
                    frameNo, registerDate, renewalCarSerial, standardName, REQUEST_CODE_CAR);
        }
    }

    @Override
    public String getVersion() {
        // The method returns the cached config's version as text only when the cache exists and
        // has at least one item. Otherwise it returns "0". For example, a cached version 5 with 3
        // items gives "5", while the same cache with no items gives "0".
        InsuranceConfigWrapBean insuranceConfigWrapBean = SpHelper.getInstance().getObject("sp_insurance_quote_config", InsuranceConfigWrapBean.class);
        if (insuranceConfigWrapBean != null && insuranceConfigWrapBean.getItems() != null && insuranceConfigWrapBean.getItems().size() != 0) {
            return insuranceConfigWrapBean.getVersion() + "";
        } else {
            return "0";
        }
    }

    @Override
    public String getVehicleID() {
        return vehicleId;
    }

    @Override
    public List<InsuranceDataInfoSaveBean> getQuoteData() {
        return saveDataList;
    }

    @Override
    public void loadQuoteConfigSuccess(InsuranceConfigWrapBean insuranceConfigWrapBean) {
        // The plate-number type is applied to the items before they reach the adapter, so the rows
        // are drawn with it from the start.
        InsuranceCarHelper.setLicenseNumberType(insuranceConfigWrapBean.getItems());
        searchAdapter.setNewData(insuranceConfigWrapBean.getItems());
    }

    @Override
    public void loadQuoteConfigFailer() {
        // When the config fails to load, the submit button is hidden so nothing can be sent
        // without fields.
        tvSearchSubmit.setVisibility(View.GONE);
    }

    /**
     * Passes along the request ID produced by the quote. vehicleId may still be empty for a new
     * vehicle.
     */
    @Override
    public void quoteInsuranceSuccess(String requestID) {
        //跳转到填写保险方案
        InsurancePlanActivity.startForResult(this, REQUEST_CODE_PLAN, vehicleId, requestID);
    }

    @Override
    public void quoteInsuranceFailer() {

    }

    @Override
    public void onGetProvinces(List<InsuranceConfigExtensionBean> response) {
        provinceKeyBoardUtil.setProvinces(response);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PLAN:
                    // This branch only passes the plan screen's OK result up and then closes.
                    setResult(RESULT_OK);
                    finishActivity();
                    break;
                case REQUEST_CODE_CAR:
                    // Without data there is no car to store, so the row stays unchanged.
                    if (data == null) {
                        return;
                    }
                    // QuoteCarActivity also returns valueType, but only value and valueName are
                    // used here. priceCarSerial takes valueName so that the next launch is
                    // pre-filled with this choice.
                    String valueName = data.getStringExtra("valueName");
                    String value = data.getStringExtra("value");
                    //格式化数据一致
                    priceCarSerial = valueName;
                    // The row is fetched by the position saved in onSpecialItemClick. The null
                    // check leaves the list untouched when no row is found.
                    InsuranceConfigBean insuranceConfigBean = searchAdapter.getItem(selectedPosition);
                    if (insuranceConfigBean != null) {
                        insuranceConfigBean.setValue(value);
                        insuranceConfigBean.setValueName(valueName);
                        searchAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * 查询是否输入车架号和初次登记日期
     *
     * @return 是否输入完成
     */
    private boolean checkRequiredFields() {
        // The method scans every row by field name and copies the current values into the fields
        // passed to QuoteCarActivity. Each field's default value doubles as its prompt text.
        // Fields whose rows are absent keep their earlier values. The frame number is tested
        // before the register date, so only one prompt shows at a time.
        String defaultFrameNo = "";
        String defaultRegisterDate = "";
        List<InsuranceConfigBean> data = searchAdapter.getData();
        for (InsuranceConfigBean item : data) {
            if ("vehicleFrameNo".equals(item.getFieldName())) {
                frameNo = item.getValueName();
                defaultFrameNo = item.getDefaultValue();
            }

            if ("registerDate".equals(item.getFieldName())) {
                registerDate = item.getValueName();
                defaultRegisterDate = item.getDefaultValue();
            }

            if ("renewalCarSerial".equals(item.getFieldName())) {
                renewalCarSerial = item.getValue();
            }

            if ("priceCarSerial".equals(item.getFieldName())) {
                priceCarSerial = item.getValueName();
            }

            if ("standardName".equals(item.getFieldName())) {
                standardName = item.getValueName();
            }
        }

        if (TextUtils.isEmpty(frameNo)) {
            showMessage(0, defaultFrameNo);
            return false;
        } else if (TextUtils.isEmpty(registerDate)) {
            showMessage(0, defaultRegisterDate);
            return false;
        }
        return true;
    }

    @Override
    protected void onInputFinished() {
        // Once plate input finishes, the province dialog opens. Its choice comes back through
        // onProvinceSelect.
        provinceKeyBoardUtil.showProvinceDialog();
    }

    @Override
    public void onProvinceSelect(int provinceCode, String shortProvince) {
        setProvince(shortProvince);
    }
}
