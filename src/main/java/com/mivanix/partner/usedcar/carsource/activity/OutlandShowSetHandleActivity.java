/*
 * Lets the user pick cities in which to display a car source, previews the result and submits the
 * choice. initEvents asks the presenter for initial data. onInitOutlandShowSuccess keeps that
 * response, fills the list and requests a first calculation with no cities. Each tap on a row
 * toggles its check mark, restyles the submit button and asks for a new calculation from the
 * checked cities; the returned text is shown in the web view. Submitting needs the initial
 * response and at least one checked city; success posts refresh events and closes the screen,
 * while failure shows a dialog that reloads the initial data.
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
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.usedcar.carsource.presenter.OutlandShowPresenter;
import com.mivanix.partner.usedcar.carsource.adapter.OutlandShowHandleAdapter;
import com.mivanix.partner.usedcar.carsource.contract.OutlandShowContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 设置外地展示
 */

public class OutlandShowSetHandleActivity extends BaseUIActivity implements OutlandShowContract.View {
    /**
     * Extra key shared by callActivity and handleExtras.
     */
    private static final String carSourceIdKey = "carSourceId";

    private String carSourceId;
    private OutlandShowPresenter outlandShowPresenter;

    private RecyclerView recyclerView;
    private View layoutBottom;
    private WebViewLayout webViewLayout;
    private TextView tvSubmit;   //提交
    /**
     * Check state is kept on the city beans in the adapter's data, and getSelectedCities reads it
     * back from there.
     */
    private OutlandShowHandleAdapter adapter;
    /**
     * Stays null until the initial response arrives; submitOutlandShow does nothing while it is
     * null.
     */
    private InitOutlandShowBean initBean = null;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_submit) {
                UmengEventUtils.logUmengEvent(OutlandShowSetHandleActivity.this, "YiCheUserCarSetingExhiConfrimButtion");
                submitOutlandShow();
            }
        }
    };

    /**
     * Starts the screen without a request code, so no result is delivered back to the caller.
     */
    public static void callActivity(Activity context, String carSourceId) {
        Intent intent = new Intent(context, OutlandShowSetHandleActivity.class);
        intent.putExtra(carSourceIdKey, carSourceId);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        carSourceId = extras.getString(carSourceIdKey, "");
    }

    @Override
    protected void initEvents() {
        outlandShowPresenter = new OutlandShowPresenter();
        outlandShowPresenter.attachView(this);
        presenter = outlandShowPresenter;

        loadInitData();
    }

    @Override
    protected int getLayoutId() {
        return com.mivanix.partner.R.layout.activity_outland_show_set_handle;
    }

    @Override
    protected void initView() {
        setTitleName("\u8bbe\u7f6e\u5916\u5730\u5c55\u793a");
        recyclerView = findViewById(com.mivanix.partner.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        layoutBottom = findViewById(com.mivanix.partner.R.id.layout_bottom);
        webViewLayout = findViewById(com.mivanix.partner.R.id.webview_layout);
        tvSubmit = findViewById(R.id.tv_submit);

        tvSubmit.setOnClickListener(onClickListener);
        adapter = new OutlandShowHandleAdapter();
        adapter.setShowDescription(true);
        recyclerView.setAdapter(adapter);
        // The adapter shows this placeholder whenever its data list is empty.
        View emptyView = PlaceholderViews.createEmptyView(OutlandShowSetHandleActivity.this,
                "\u6682\u65e0\u53ef\u9009\u62e9\u7684\u5916\u5730\u5c55\u793a\u57ce\u5e02\uff0c\u6709\u95ee\u9898\u8bf7\u54a8\u8be2\u8425\u9500\u987e\u95ee",
                "\u8bf7\u8fd4\u56de\u8f66\u6e90\u5217\u8868\u9875\u540e\u5237\u65b0\u91cd\u8bd5",
                com.mivanix.partner.R.mipmap.icon_custoemr_data_empty);
        adapter.setEmptyView(emptyView);
        // Only taps on a row's root_layout child act; other child views are ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OutlandShowCityBean item = OutlandShowSetHandleActivity.this.adapter.getItem(position);
                int id = view.getId();
                if (id == com.mivanix.partner.R.id.root_layout) {
                    // Flips the bean's own flag, so the new state lives in the adapter data that
                    // getSelectedCities later reads.
                    if (item.getIsChecked()) {
                        item.setIsChecked(false);
                    } else {
                        item.setIsChecked(true);
                    }
                    // Redraws every row so the toggled check mark appears.
                    OutlandShowSetHandleActivity.this.adapter.notifyDataSetChanged();

                    // The selection is rebuilt from all rows on each tap; for example, with two of
                    // three cities checked the list has two entries and submit is styled as
                    // enabled.
                    List<OutlandShowCityBean> cityBeans = getSelectedCities();
                    if (CommonUtils.isListEmpty(cityBeans)) {
                        setSubmitEnabled(false);
                    } else {
                        setSubmitEnabled(true);
                    }
                    // A calculation is sent on every toggle, including when the last city is
                    // unchecked, in which case an empty id list is sent.
                    requestCalculation(cityBeans);
                }
            }
        });
    }

    /**
     * Returns a new list in adapter order that is never null; it is empty when there is no data or
     * nothing is checked.
     */
    private List<OutlandShowCityBean> getSelectedCities() {
        List<OutlandShowCityBean> dataBeans = adapter.getData();
        List<OutlandShowCityBean> selCityBeans = new ArrayList<>();
        if (!CommonUtils.isListEmpty(dataBeans)) {
            for (OutlandShowCityBean bean : dataBeans) {
                if (bean.getIsChecked()) {
                    selCityBeans.add(bean);
                }
            }
        }
        return selCityBeans;
    }

    /**
     * Changes only the background and text color; the button stays clickable, and
     * submitOutlandShow repeats the empty-selection check itself.
     */
    private void setSubmitEnabled(boolean enable) {
        if (enable) {
            tvSubmit.setBackground(getResources().getDrawable(com.mivanix.partner.R.drawable.common_bg_btn_blue_fill_v48));
            tvSubmit.setTextColor(getResources().getColor(com.mivanix.partner.R.color.white));
        } else {
            tvSubmit.setBackground(getResources().getDrawable(com.mivanix.partner.R.drawable.common_bg_btn_gray_fill_v48));
            tvSubmit.setTextColor(getResources().getColor(com.mivanix.partner.R.color.cA5A7AC));
        }
    }

    private void loadInitData() {
        outlandShowPresenter.initOutlandShow(carSourceId);
    }

    /**
     * A null or empty city list still produces a request, with an empty id list.
     */
    private void requestCalculation(List<OutlandShowCityBean> cityBeans) {
        List<String> cityIdList = new ArrayList<>();
        if (!CommonUtils.isListEmpty(cityBeans)) {
            for (OutlandShowCityBean bean : cityBeans) {
                cityIdList.add(bean.getCityId());
            }
        }
        outlandShowPresenter.calculationOutlandShow(carSourceId, cityIdList);
    }

    /**
     * Guards run in order: no initial data returns silently, then an empty selection shows a
     * toast.
     */
    private void submitOutlandShow() {
        if (initBean == null) {
            return;
        }
        List<OutlandShowCityBean> cityBeans = getSelectedCities();
        if (CommonUtils.isListEmpty(cityBeans)) {
            CommonUtils.showToast("\u8bf7\u9009\u62e9\u5c55\u793a\u57ce\u5e02");
            return;
        }
        // The consume parameter and the full city id list come from the stored initial response,
        // not from the current selection.
        outlandShowPresenter.setOutlandShow(carSourceId, cityBeans, initBean.getConsumeParam(), initBean.getAllCityIds());
    }

    @Override
    public void onCalculationOutlandShowSuccess(String webUrl) {
        // The returned string is passed to setHtmlText as HTML text.
        webViewLayout.setHtmlText(webUrl);
    }

    @Override
    public void onSetOutlandShowSuccess(String toastMsg) {
        // On success it shows the returned message, posts the same two refresh events the detail
        // screen uses and closes.
        CommonUtils.showToast(toastMsg);
        EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USEDCAR_LIST_REFRESH"));
        EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USED_CARSOURCE_DETAI_REFRESH"));
        finish();
    }

    @Override
    public void onSetOutlandShowFail(String errorMsg) {
        // The dialog's button handler calls loadInitData, which replaces the list data with the
        // new response.
        CommonTipsShowDialog dialog = new CommonTipsShowDialog(this, "\u63d0\u793a", errorMsg);
        dialog.setHandleOnclickListener(new CommonTipsShowDialog.HandleOnclickListener() {
            @Override
            public void handleOnclick() {
                loadInitData();
            }
        });
        dialog.show();
    }

    @Override
    public void onInitOutlandShowSuccess(InitOutlandShowBean initBean) {
        // Stored even when null, which keeps submitOutlandShow disabled.
        this.initBean = initBean;
        if (null != initBean) {
            adapter.replaceData(initBean.getCityList());
            // The first calculation is sent with no cities so the preview appears before anything
            // is selected.
            requestCalculation(null);
            // The bottom bar is shown only when the response has at least one city; an empty list
            // leaves just the empty view.
            if (!CommonUtils.isListEmpty(initBean.getCityList())) {
                layoutBottom.setVisibility(View.VISIBLE);
            } else {
                layoutBottom.setVisibility(View.GONE);
            }
        } else {
            layoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Contract callbacks this screen does not use are left empty.
     */
    @Override
    public void onInitAddOutlandShowSuccess(InitOutlandShowBean detailBean) {

    }

    @Override
    public void onAddOutlandShowSuccess(String webUrl) {

    }

    @Override
    public void onAddOutlandShowFail(String errorMsg) {

    }

    @Override
    public void onCancelOutlandShowSuccess(String toastMsg) {

    }

    @Override
    public void onCancelOutlandShowFail(String errorMsg) {

    }

    @Override
    public void onGetOutlandShowDetailSuccess(OutlandShowDetailBean detailBean) {

    }
}
