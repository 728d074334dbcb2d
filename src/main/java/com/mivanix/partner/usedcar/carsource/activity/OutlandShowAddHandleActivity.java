/*
 * Lets the user pick outland-show cities for one car source and submits the choice, returning
 * RESULT_OK to the activity that called start. initEvents attaches OutlandShowPresenter and
 * requests the init data for the car source id read in handleExtras. onInitAddOutlandShowSuccess
 * keeps that bean, fills the list and asks for a first calculation with no cities. Each row tap
 * flips the city's checked flag, restyles the submit button and recalculates with the checked
 * cities, and the HTML result is shown in the web view. Of the contract's callbacks, only the
 * init, calculation and add ones change this screen.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.login.R;
import com.mivanix.partner.bean.usedcar.InitOutlandShowBean;
import com.mivanix.partner.bean.usedcar.OutlandShowCityBean;
import com.mivanix.partner.bean.usedcar.OutlandShowDetailBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.tools.widget.WebViewLayout;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.usedcar.carsource.adapter.OutlandShowHandleAdapter;
import com.mivanix.partner.usedcar.carsource.contract.OutlandShowContract;
import com.mivanix.partner.usedcar.carsource.presenter.OutlandShowPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增外地展示页面
 */

public class OutlandShowAddHandleActivity extends BaseUIActivity implements OutlandShowContract.View {

    /**
     * Extra key shared by start and handleExtras.
     */
    private static final String CARSOURCE_ID_KEY = "carSourceId";
    private String carSourceId;
    private RecyclerView recyclerView;
    private View layoutBottom;
    private TextView tvSubmit;
    private OutlandShowHandleAdapter adapter;
    private OutlandShowPresenter outlandShowPresenter;
    /**
     * Stays null until the init call succeeds with a bean; submit does nothing while it is null.
     */
    private InitOutlandShowBean initBean = null;
    private WebViewLayout webViewLayout;


    /**
     * @param activity 上下文
     */
    public static void start(Activity activity,
                             String carSourceId,
                             int requestCode) {
        Intent intent = new Intent(activity, OutlandShowAddHandleActivity.class);
        intent.putExtra(CARSOURCE_ID_KEY, carSourceId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // A missing extra becomes an empty id rather than null.
        carSourceId = bundle.getString(CARSOURCE_ID_KEY, "");
    }

    @Override
    protected void initEvents() {
        outlandShowPresenter = new OutlandShowPresenter();
        outlandShowPresenter.attachView(this);
        // Also stored in the inherited presenter field of the base activity.
        presenter = outlandShowPresenter;
        loadInitData();
    }

    @Override
    protected void initView() {
        setTitleName("新增外地展示");
        recyclerView = (RecyclerView) findViewById(com.mivanix.partner.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        layoutBottom = findViewById(com.mivanix.partner.R.id.layout_bottom);
        webViewLayout = (WebViewLayout) findViewById(com.mivanix.partner.R.id.webview_layout);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(clickListener);
        adapter = new OutlandShowHandleAdapter();
        adapter.setShowDescription(true);
        recyclerView.setAdapter(adapter);
        // The adapter shows this view while it holds no cities, e.g. when the init bean returns an
        // empty city list.
        View emptyView = PlaceholderViews.createEmptyView(this,
                "暂无可选择的外地展示城市，有问题请咨询营销顾问",
                "请返回车源列表页后刷新重试",
                com.mivanix.partner.R.mipmap.icon_custoemr_data_empty);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OutlandShowCityBean bean = OutlandShowAddHandleActivity.this.adapter.getItem(position);
                // Only taps on the row root toggle; other child views are ignored.
                if (view.getId() == com.mivanix.partner.R.id.root_layout) {
                    if (bean.getIsChecked()) {
                        bean.setIsChecked(false);
                    } else {
                        bean.setIsChecked(true);
                    }
                    // Redraws every row so the flipped check mark shows.
                    OutlandShowAddHandleActivity.this.adapter.notifyDataSetChanged();
                    List<OutlandShowCityBean> selectedCityList = getCheckedCities();
                    if (CommonUtils.isListEmpty(selectedCityList)) {
                        setSubmitEnabled(false);
                    } else {
                        setSubmitEnabled(true);
                    }
                    // Recalculates on every toggle, including when the last city is unchecked,
                    // which sends an empty id list.
                    requestCalculation(selectedCityList);
                }
            }
        });
    }

    /**
     * Builds a new list of checked cities in adapter order; it is empty, not null, when nothing is
     * checked or the adapter has no data.
     */
    private List<OutlandShowCityBean> getCheckedCities() {
        List<OutlandShowCityBean> cityList = adapter.getData();
        List<OutlandShowCityBean> selectCityList = new ArrayList<>();
        if (!CommonUtils.isListEmpty(cityList)) {
            for (OutlandShowCityBean item : cityList) {
                if (item.getIsChecked()) selectCityList.add(item);
            }
        }
        return selectCityList;
    }

    private void setSubmitEnabled(boolean isEnable) {
        if (isEnable) {
            tvSubmit.setBackground(getResources().getDrawable(com.mivanix.partner.R.drawable.common_bg_btn_blue_fill_v48));
            tvSubmit.setTextColor(getResources().getColor(com.mivanix.partner.R.color.white));
        } else {
            tvSubmit.setBackground(getResources().getDrawable(com.mivanix.partner.R.drawable.common_bg_btn_gray_fill_v48));
            tvSubmit.setTextColor(getResources().getColor(com.mivanix.partner.R.color.cA5A7AC));
        }
    }

    private void loadInitData() {
        outlandShowPresenter.initAddOutlandShow(carSourceId);
    }

    /**
     * Null or empty input sends an empty id list; with cities A and B checked, their two ids are
     * sent in list order.
     */
    private void requestCalculation(List<OutlandShowCityBean> cityList) {
        List<String> cityIdList = new ArrayList<>();
        if (!CommonUtils.isListEmpty(cityList)) {
            for (OutlandShowCityBean item : cityList) {
                cityIdList.add(item.getCityId());
            }
        }
        outlandShowPresenter.calculationOutlandShow(carSourceId, cityIdList);
    }

    /**
     * A field initializer, so the listener already exists when initView attaches it.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_submit) {
                UmengEventUtils.logUmengEvent(OutlandShowAddHandleActivity.this, "YiCheUserCarAddExhiConfrimButtion");
                submitAddOutlandShow();
            }
        }
    };

    private void submitAddOutlandShow() {
        // Ignores taps until the init data has arrived.
        if (initBean == null) {
            return;
        }
        List<OutlandShowCityBean> cityList = getCheckedCities();
        if (CommonUtils.isListEmpty(cityList)) {
            CommonUtils.showToast("请选择展示城市");
            return;
        }
        // The consume parameter and the full city id list come from the init bean, not from the
        // selection.
        outlandShowPresenter.addOutlandShow(carSourceId, cityList, initBean.getConsumeParam(), initBean.getAllCityIds());
    }

    @Override
    public void onCalculationOutlandShowSuccess(String htmlText) {
        // The web view is made visible only once the first calculation result arrives.
        webViewLayout.setHtmlText(htmlText);
        webViewLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInitAddOutlandShowSuccess(InitOutlandShowBean bean) {
        initBean = bean;
        if (bean != null) {
            // Rows and their checked flags now come from the new bean's city list, so any earlier
            // rows are dropped.
            adapter.replaceData(bean.getCityList());
            // The first calculation is sent with no cities selected.
            requestCalculation(null);
            // The bottom bar with submit shows only when there is at least one city; a null bean
            // hides it as well.
            if (!CommonUtils.isListEmpty(bean.getCityList())) {
                layoutBottom.setVisibility(View.VISIBLE);
            } else {
                layoutBottom.setVisibility(View.GONE);
            }
        } else {
            layoutBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddOutlandShowSuccess(String result) {
        CommonUtils.showToast(result);
        // RESULT_OK goes back to the activity that called start, under its requestCode.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAddOutlandShowFail(String message) {
        CommonTipsShowDialog dialog = new CommonTipsShowDialog(this, "提示", message);
        dialog.setHandleOnclickListener(new CommonTipsShowDialog.HandleOnclickListener() {
            @Override
            public void handleOnclick() {
                // Acting on the failure dialog reloads the init data, which rebuilds the list and
                // reruns the first calculation.
                loadInitData();
            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return com.mivanix.partner.R.layout.activity_outland_show_add_handle;
    }

    @Override
    public void onCancelOutlandShowFail(String message) {

    }

    @Override
    public void onCancelOutlandShowSuccess(String result) {

    }

    @Override
    public void onGetOutlandShowDetailSuccess(OutlandShowDetailBean bean) {

    }

    @Override
    public void onInitOutlandShowSuccess(InitOutlandShowBean bean) {

    }

    @Override
    public void onSetOutlandShowFail(String message) {

    }

    @Override
    public void onSetOutlandShowSuccess(String result) {

    }
}
