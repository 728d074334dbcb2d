/*
 * Shows a leads card with a daily count, a cumulative count and a line chart, and opens
 * ShopDataCenterActivity when tapped. setData and initView may run in either order. Each one
 * stores its part in the shared fields and then calls updateViews, which draws only after the view
 * flag is set and data is present.
 */
package com.mivanix.partner.homepage.homepage.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.tools.widget.charts.lineChart.LineChartLayout;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.homepage.homepage.bean.homepage.LeadsData;
import com.mivanix.partner.homepage.homepage.ui.ShopDataCenterActivity;

public class HPLeadsDataFragment extends BaseUIFragment{

    @BindView(R.id.tv_leads_day)
    TextView tvLeadsDay;
    @BindView(R.id.tv_leads_title)
    TextView tvLeadsTitle;
    @BindView(R.id.tv_leads_month)
    TextView tvLeadsMonth;
    @BindView(R.id.lcl_line_chart)
    LineChartLayout lclLineChart;

    private LeadsData leadsData;
    private Bundle bundle;
    /**
     * Set by initView; it keeps updateViews from touching bound views that are still null.
     */
    private boolean isViewInited = false;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_leads_data;
    }

    @Override
    protected void initView(View view) {
        isViewInited = true;
        updateViews();
    }

    public void setData(LeadsData leadsData, Bundle bundle) {
        this.bundle = bundle;
        // A null argument keeps the earlier data, but the bundle is still replaced and the views
        // are redrawn from the old data.
        if(leadsData != null){
            this.leadsData = leadsData;
        }
        updateViews();
    }

    private void updateViews() {
        if(isViewInited && leadsData != null){
            // Null counts from the data show as "--".
            tvLeadsDay.setText(leadsData.getLeads_yestaday()==null?"--":leadsData.getLeads_yestaday());
            tvLeadsMonth.setText(leadsData.getLeads_history()==null?"--":leadsData.getLeads_history());
            // Fill is turned off on every refresh, before the chart receives the detail points.
            lclLineChart.setDrawFill(false);
            lclLineChart.setData(leadsData.getDetail());
        }
    }

    @OnClick(R.id.rl_click)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_click:
                UmengEventUtils.logEvent(getActivity(), "HomeClick_StoreClue");
                // This card passes 1 as the last argument.
                ShopDataCenterActivity.start(getContext(), bundle, 1);
                break;
        }
    }
}
