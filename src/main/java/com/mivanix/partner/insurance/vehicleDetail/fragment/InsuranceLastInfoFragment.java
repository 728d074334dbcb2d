/*
 * Renders a vehicle's latest insurance record. This covers update mode, an optional
 * extended-account block, commercial and compulsory insurance rows, and a list of commercial
 * coverage items. showInsuranceInfo stores the data and calls renderInsuranceInfo, which clears
 * and rebuilds every row on each call by inflating one item view per key/value pair. The stored
 * data also drives both click actions, quick quotation and re-query, and both do nothing until
 * data has arrived. The bound views and the adapter made in initView must exist before
 * showInsuranceInfo is called.
 */
package com.mivanix.partner.insurance.vehicleDetail.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.insurance.common.InsuranceCarHelper;
import com.mivanix.partner.insurance.search.ui.InsuranceComplementActivity;
import com.mivanix.partner.insurance.vehicleDetail.activity.VehicleInsureHelper;
import com.mivanix.partner.insurance.vehicleDetail.adapter.AccountExAdapter;
import com.mivanix.partner.insurance.vehicleDetail.adapter.InsuranceLastDataAdapter;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDInsureInfoData;

import java.util.ArrayList;
import java.util.List;

public class InsuranceLastInfoFragment extends BaseUIFragment {

    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.ll_commercial_insurance)
    LinearLayout llCommercialInsurance;
    @BindView(R.id.ll_compulsory_insurance)
    LinearLayout llCompulsoryInsurance;
    @BindView(R.id.btn_quick_insure)
    Button btnQuickInsure;


    @BindView(R.id.ll_ex_info)
    LinearLayout llAccountExInfo;
    @BindView(R.id.tv_ex_title)
    TextView tvAccountExTitle;
    @BindView(R.id.rv_ex)
    RecyclerView rvExInfo;

    @BindView(R.id.ll_ex_num)
    LinearLayout llAccountNum;
    @BindView(R.id.tv_ex_num)
    TextView tvAccountNum;
    @BindView(R.id.tv_ex_num_tip)
    TextView tvAccountNumTip;


    @BindView(R.id.tv_commercial_insurance)
    TextView tvCommercialInsurance;
    @BindView(R.id.tv_compulsory_insurance)
    TextView tvCompulsoryInsurance;

    /**
     * Last data shown; onViewClicked reads it, and it stays null until the first non-null call to
     * showInsuranceInfo.
     */
    private VDInsureInfoData insuranceInfo;
    /**
     * Scratch references to the row most recently inflated, overwritten for every row.
     */
    private TextView keyTextView;
    private TextView valueTextView;
    /**
     * Rows for the two sections, cleared and refilled on each render.
     */
    private List<InfoRow> commercialRows = new ArrayList<>();
    private List<InfoRow> compulsoryRows = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private InsuranceLastDataAdapter insureInfoAdapter;
    @BindView(R.id.rv_insure_info)
    RecyclerView insureInfoRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insurance_info;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initView(View v) {
        initRecyclerView();
        // The button and section titles stay hidden until data is rendered; rendering then shows
        // the titles and decides the button.
        btnQuickInsure.setVisibility(View.GONE);
        tvCommercialInsurance.setVisibility(View.GONE);
        tvCompulsoryInsurance.setVisibility(View.GONE);
    }

    @Override
    protected void initPresenter() {

    }


    /**
     * 显示数据
     *
     * @param data
     */
    public void showInsuranceInfo(VDInsureInfoData data) {
        // Null is ignored, so previous content and stored data stay unchanged.
        if (null == data) {
            return;
        }
        insuranceInfo = data;
        renderInsuranceInfo(data);
    }

    private void initRecyclerView() {
        // The adapter starts with no list and is filled from the commercial coverage items during
        // rendering.
        insureInfoAdapter = new InsuranceLastDataAdapter(getContext(), null);
        insureInfoRecyclerView.setAdapter(insureInfoAdapter);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        insureInfoRecyclerView.setLayoutManager(layoutManager);
        insureInfoRecyclerView.setHasFixedSize(true);
        insureInfoRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 渲染保险信息界面
     *
     * @param data
     */
    private void renderInsuranceInfo(VDInsureInfoData data) {

        if (null == data)
            return;

        // 扩展账户信息
        if (VehicleInsureHelper.hasExAccountItems(data)) {
            llAccountExInfo.setVisibility(View.VISIBLE);
            tvAccountExTitle.setText(data.getExAccountData().getTypeDes());
            AccountExAdapter adapter = new AccountExAdapter(data.getExAccountData().getExData().getItems());
            rvExInfo.setAdapter(adapter);
            rvExInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            llAccountExInfo.setVisibility(View.GONE);
        }

        // The account-number row depends on a separate flag, so it can appear with or without the
        // item block.
        if (VehicleInsureHelper.hasExAccountFlag(data)) {
            llAccountNum.setVisibility(View.VISIBLE);
            tvAccountNum.setText(data.getExAccountData().getAccountNumStr());
            tvAccountNumTip.setText(data.getExAccountData().getSugMsg());
        } else {
            llAccountNum.setVisibility(View.GONE);
        }

        // Lists and child views are cleared first so that repeated renders do not add duplicate
        // rows.
        commercialRows.clear();
        compulsoryRows.clear();
        llCommercialInsurance.removeAllViews();
        llCompulsoryInsurance.removeAllViews();

        // The quick quotation button shows only when the helper reports the insurance as full.
        if (VehicleInsureHelper.isInsuranceFull(data)) {
            btnQuickInsure.setVisibility(View.VISIBLE);
        } else {
            btnQuickInsure.setVisibility(View.GONE);
        }
        tvUpdateTime.setText("更新方式: " + data.getUpdateModeText());
        tvCommercialInsurance.setVisibility(View.VISIBLE);
        tvCompulsoryInsurance.setVisibility(View.VISIBLE);

        if (data.getBiInfo() != null) {
            // Each missing commercial field falls back to "未知".
            commercialRows.add(new InfoRow("投保公司：", data.getBiInfo().getInsuranceCompany() == null ? "未知" : data.getBiInfo().getInsuranceCompany(), false));
            // The end time goes through highlightBracketText, and its CharSequence result is why
            // InfoRow stores value as CharSequence.
            commercialRows.add(new InfoRow("到期日期：", data.getBiInfo().getInsuranceEndTimeText() == null ? "未知" : InsuranceCarHelper.highlightBracketText(data.getBiInfo().getInsuranceEndTimeText()), false));
            // An amount of null or "-1" is shown as "未知"; any other value gets a currency prefix,
            // so "3200" shows as "￥3200".
            commercialRows.add(new InfoRow("投保金额：", data.getBiInfo().getTotalAmount() == null || "-1".equals(data.getBiInfo().getTotalAmount()) ? "未知" : "￥" + data.getBiInfo().getTotalAmount(), false));
            // With coverage items, the value is empty and showList is true, so the list below
            // takes the place of text; without them the row reads "未知".
            commercialRows.add(new InfoRow("投保明细：", CommonUtils.isListEmpty(data.getBiInfo().getInsurances()) ? "未知" : "", !CommonUtils.isListEmpty(data.getBiInfo().getInsurances())));
        } else {
            commercialRows.add(new InfoRow("投保公司：", "未知", false));
            commercialRows.add(new InfoRow("到期日期：", "未知", false));
            commercialRows.add(new InfoRow("投保金额：", "未知", false));
            commercialRows.add(new InfoRow("投保明细：", "未知", false));
        }
        // The compulsory section has three rows and no detail row, so it never touches the
        // coverage list.
        if (data.getCiInfo() != null) {
            compulsoryRows.add(new InfoRow("投保公司：", data.getCiInfo().getInsuranceCompany() == null ? "未知" : data.getCiInfo().getInsuranceCompany(), false));
            compulsoryRows.add(new InfoRow("到期日期：", data.getCiInfo().getInsuranceEndTimeText() == null ? "未知" : InsuranceCarHelper.highlightBracketText(data.getCiInfo().getInsuranceEndTimeText()), false));
            compulsoryRows.add(new InfoRow("投保金额：", data.getCiInfo().getTotalAmount() == null || "-1".equals(data.getCiInfo().getTotalAmount()) ? "未知" : "￥" + data.getCiInfo().getTotalAmount(), false));
        } else {
            compulsoryRows.add(new InfoRow("投保公司：", "未知", false));
            compulsoryRows.add(new InfoRow("到期日期：", "未知", false));
            compulsoryRows.add(new InfoRow("投保金额：", "未知", false));
        }

        for (InfoRow r : commercialRows) {
            // The row is inflated without a parent and then added to the section container below.
            View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.item_insurance_last_info, null);
            keyTextView = (TextView) rootView.findViewById(R.id.tv_key);
            valueTextView = (TextView) rootView.findViewById(R.id.tv_value);
            keyTextView.setText(r.getKey());
            valueTextView.setText(r.getValue());
            // Every commercial row sets the coverage list's visibility, so the last row decides
            // it. The detail row comes last, so the list shows exactly when coverage items exist.
            // Reordering the rows would break this.
            if (r.isShowList()) {
                insureInfoRecyclerView.setVisibility(View.VISIBLE);
                if (insureInfoAdapter != null)
                    insureInfoAdapter.setNewData(data.getBiInfo().getInsurances());
            } else {
                insureInfoRecyclerView.setVisibility(View.GONE);
            }
            llCommercialInsurance.addView(rootView);
        }

        for (InfoRow r : compulsoryRows) {
            View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.item_insurance_last_info, null);
            keyTextView = (TextView) rootView.findViewById(R.id.tv_key);
            valueTextView = (TextView) rootView.findViewById(R.id.tv_value);
            keyTextView.setText(r.getKey());
            valueTextView.setText(r.getValue());
            llCompulsoryInsurance.addView(rootView);
        }
    }

    @OnClick({R.id.btn_quick_insure, R.id.tv_re_query})
    public void onViewClicked(View view) {
        // Clicks before any data has been shown are ignored.
        if (insuranceInfo == null) return;

        switch (view.getId()) {
            case R.id.btn_quick_insure:
                UmengEventUtils.logEvent(getActivity(), "YiCheIntelligentVehicleDetails_ClickIQuickQuotation");
                // Passes the stored record to the helper, which starts quoting and company
                // selection from the activity.
                VehicleInsureHelper.handleQuoteAndSelectCompany(insuranceInfo, getActivity());
                break;

            case R.id.tv_re_query:
                UmengEventUtils.logEvent(getActivity(), "YiCheIntelligentVehicleDetails_ClickRequery");
                //重新补录
                InsuranceComplementActivity.start(getActivity(), insuranceInfo.getVehicleId());
                break;
        }
    }

    /**
     * One label/value pair of a section, plus whether the coverage list should show beneath it.
     */
    class InfoRow {

        public InfoRow(String key, CharSequence value, boolean showList) {
            setKey(key);
            setValue(value);
            setShowList(showList);
        }

        private String key;
        private CharSequence value;
        private boolean showList;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public CharSequence getValue() {
            return value;
        }

        public void setValue(CharSequence value) {
            this.value = value;
        }

        public boolean isShowList() {
            return showList;
        }

        public void setShowList(boolean showList) {
            this.showList = showList;
        }
    }

}
