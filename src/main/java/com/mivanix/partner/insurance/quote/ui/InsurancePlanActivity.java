/*
 * 填写投保方案。This activity shows the insurance plan options for one vehicle and one quote request. It
 * receives both IDs as intent extras, and the presenter fills the list and header through
 * loadQuoteConfigDataSuccess. On submit, collectPlanData rebuilds planDataList, and the presenter
 * saves it by reading getQuotePlanData, getmVehicleID and getRequestID. A successful save opens
 * the company-selection screen under REQUEST_CODE_PLAN. When that screen returns RESULT_OK, this
 * one also sets RESULT_OK and finishes, so the whole chain closes back to its caller.
 */
package com.mivanix.partner.insurance.quote.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceConfigBean;
import com.mivanix.partner.bean.insurance.InsurancePlanDataInfoSaveBean;
import com.mivanix.partner.bean.insurance.InsuranceQuotePlanBean;
import com.mivanix.partner.bean.insurance.InsuranceQuotePlanWrapBean;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.insurance.base.InsuBaseActivity;
import com.mivanix.partner.insurance.quote.adapter.InsuranceQuotePlanAdapter;
import com.mivanix.partner.insurance.quote.contract.InsuranceQuotePlanContract;
import com.mivanix.partner.insurance.quote.presenter.InsuranceQuotePlanPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写投保信息
 */
public class InsurancePlanActivity extends InsuBaseActivity implements
        InsuranceQuotePlanContract.View {

    /**
     * Key for the request ID extra. The vehicle ID travels under the literal
     * "ExtraSearchVehicleId", so startForResult and handleExtras must keep both keys in step.
     */
    public static final String EXTRA_SEARCH_REQUEST_ID = "ExtraSearchRequestId";

    /**
     * This code serves two purposes: the caller launches this screen with it, and this screen
     * launches the company screen with it. onActivityResult matches on it to forward success.
     */
    public static final int REQUEST_CODE_PLAN = 1001;

    @BindView(R.id.insurance_plan_recycler)
    RecyclerView planRecycler;
    /**
     * This field is not bound by ButterKnife. It is set in initRecyclerView from the inflated
     * header, so that method must run before loadQuoteConfigDataSuccess writes the title.
     */
    TextView headerTextView;
    private InsuranceQuotePlanAdapter adapter;

    private String vehicleId;
    private String requestId;

    /**
     * The list is null until the first submit and is replaced on every collectPlanData call. The
     * presenter reads it through getQuotePlanData.
     */
    private List<InsurancePlanDataInfoSaveBean> planDataList;//当前的选择项

    //标识用户是否选择了非默认的险种
    private boolean hasSelectedPlan = false;
    private InsuranceQuotePlanPresenter presenter;

    /**
     * Always launches for a result under REQUEST_CODE_PLAN, so the caller can learn that the whole
     * flow finished.
     */
    public static void start(Activity context, String vehicleId, String requestId) {
        startForResult(context, REQUEST_CODE_PLAN, vehicleId, requestId);
    }

    public static void startForResult(Activity activity, int requestCode, String vehicleId, String requestId) {
        Intent starter = new Intent(activity, InsurancePlanActivity.class);
        starter.putExtra("ExtraSearchVehicleId", vehicleId);
        starter.putExtra(EXTRA_SEARCH_REQUEST_ID, requestId);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengEventUtils.logAppEvent("Saas_Insurance_PV_FillPlan");
    }

    @Override
    protected void initEvents() {
        // A typed reference is kept so contract calls such as saveQuotePlan need no cast. The same
        // instance is also handed to the base class's presenter.
        presenter = new InsuranceQuotePlanPresenter();
        super.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_plan;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // These keys must match the ones written in startForResult. A missing extra leaves the
        // field null.
        vehicleId = extras.getString("ExtraSearchVehicleId");
        requestId = extras.getString(EXTRA_SEARCH_REQUEST_ID);
    }

    @Override
    protected void initView() {
        setTitleName("请选择投保方案");
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new InsuranceQuotePlanAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        planRecycler.setLayoutManager(manager);
        planRecycler.setAdapter(adapter);

        // The header is inflated without a parent and is attached only through
        // adapter.setHeaderView.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_insurance_plan, null, false);
        headerTextView = (TextView) headerView.findViewById(R.id.tv_header_insurance);
        adapter.setHeaderView(headerView);
    }

    @OnClick(R.id.tv_plan_submit)
    public void onViewClicked() {
        UmengEventUtils.logUmengEvent(mContext, "YiCheIntelligentVehicle_InsurancePlanNextStep");
        // The method returns false when every option value is "0". In that case a toast is shown
        // and nothing is saved.
        boolean isNotEmpty = collectPlanData();
        if (!isNotEmpty) {
            CommonUtils.showToast("请选择投保方案");
            return;
        }
        //保存投保方案
        presenter.saveQuotePlan();
    }

    @Override
    public void loadQuoteConfigDataFailer() {
    }

    @Override
    public String getmVehicleID() {
        return vehicleId;
    }

    @Override
    public String getRequestID() {
        return requestId;
    }

    @Override
    public List<InsurancePlanDataInfoSaveBean> getQuotePlanData() {
        return planDataList;
    }

    @Override
    public void loadQuoteConfigDataSuccess(InsuranceQuotePlanWrapBean result) {
        // setNewData replaces the whole list. The header text comes from the same response, so the
        // two always describe one config.
        adapter.setNewData(result.getItems());
        headerTextView.setText(result.getTitle());
    }

    @Override
    public void saveQuotePlanSuccess(String requestID) {
        // The ID returned by the save replaces the incoming one. getRequestID and the next screen
        // then use the new ID.
        requestId = requestID;
        //跳转到选择保险公司界面
        SelectQuoteCompanyActivity.start(this, REQUEST_CODE_PLAN, vehicleId, requestId);
    }

    @Override
    public void saveQuotePlanFailer() {

    }

    /**
     * 收集险种类型的选择值
     * 收集之前先清空之前的选项数据
     *
     * @return 是否选择了非默认的险种
     */
    protected boolean collectPlanData() {
        // Both the flag and the list are reset first, so a second submit never carries over
        // options from an earlier pass.
        hasSelectedPlan = false;
        planDataList = new ArrayList<>();
        List<InsuranceQuotePlanBean> data = adapter.getData();
        //遍历采集可以使用的的值
        for (InsuranceQuotePlanBean item : data) {
            List<InsuranceConfigBean> configs = item.getItems();
            for (InsuranceConfigBean bean : configs) {
                // Any value other than the string "0" counts as a chosen option, and that includes
                // a null value.
                if (!"0".equals(bean.getValue())) {
                    hasSelectedPlan = true;
                }
                // Every option is added, including those left at "0", so the saved list always
                // holds the full plan. Name, value and display name are URL-encoded. The selected
                // flag falls back to 0 when no mpObject is present.
                InsurancePlanDataInfoSaveBean dataInfoSaveBean =
                        new InsurancePlanDataInfoSaveBean(CommonUtils.urlEncode(bean.getFieldName()),
                                CommonUtils.urlEncode(bean.getValue()), CommonUtils.urlEncode(bean.getValueName()),
                                bean.getMpObject() == null ? 0 : bean.getMpObject().getIsSelected());
                planDataList.add(dataInfoSaveBean);
            }
        }
        return hasSelectedPlan;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE_PLAN is handled: this screen passes OK up and closes.
        // Cancelled or other results leave it open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PLAN:
                    setResult(RESULT_OK);
                    finishActivity();
                    break;
            }
        }
    }

}
