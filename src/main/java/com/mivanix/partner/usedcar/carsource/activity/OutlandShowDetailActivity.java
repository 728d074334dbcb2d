/*
 * Shows where one car source is displayed in other cities and offers buttons to add or cancel that
 * display. callActivity puts the car source id into the intent and handleExtras reads it back.
 * initEvents then attaches a presenter and requests the detail, and onGetOutlandShowDetailSuccess
 * fills the city list and styles the add button. The add and cancel buttons open their own screens
 * with request codes, and any RESULT_OK coming back posts refresh events and closes this screen.
 * Only the detail callback of the contract does work here; the other callbacks are left empty.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.InitOutlandShowBean;
import com.mivanix.partner.bean.usedcar.OutlandShowDetailBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.carsource.presenter.OutlandShowPresenter;
import com.mivanix.partner.usedcar.carsource.adapter.OutlandShowDetailAdapter;
import com.mivanix.partner.usedcar.carsource.contract.OutlandShowContract;

/**
 * Description  外地展示详情页面
 */

public class OutlandShowDetailActivity extends BaseUIActivity implements OutlandShowContract.View {

    /**
     * Extra key written by callActivity and read by handleExtras; both must use the same string.
     */
    private static final String carSourceIdKey = "carSourceId";
    /**
     * Request codes handed to the cancel and add screens; onActivityResult never checks
     * requestCode, so both results are handled the same way.
     */
    private static final int requestCodeCancel = 100;
    private static final int requestCodeAdd = 101;

    private String carSourceId;
    /**
     * Becomes true only when a detail response allows adding and is never set back to false; until
     * the detail arrives, tapping add shows a toast instead of opening the add screen.
     */
    private boolean canAdd = false;  //是否可以添加外地展示
    private OutlandShowPresenter outlandShowPresenter;

    private RecyclerView recyclerView;
    private View layoutBottom;
    private TextView tvCancel;   //取消外地展示
    private TextView tvAdd;      //添加外地展示
    /**
     * One listener serves both bottom buttons and picks the action by the clicked view's id; each
     * branch logs an analytics event first.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_add) {
                UmengEventUtils.logUmengEvent(OutlandShowDetailActivity.this, "YiCheUserCarOverAddExhibition");
                // Adding is gated by the flag from the last detail response; cancelling has no
                // such check.
                if (canAdd) {
                    OutlandShowAddHandleActivity.start(
                            OutlandShowDetailActivity.this, carSourceId, requestCodeAdd);
                } else {
                    CommonUtils.showToast("\u6682\u65e0\u53ef\u6dfb\u52a0\u57ce\u5e02");
                }
            } else if (id == R.id.tv_cancel) {
                UmengEventUtils.logUmengEvent(OutlandShowDetailActivity.this, "YiCheUserCarOverCancelExhibition");
                OutlandShowCancelHandleActivity.start(
                        OutlandShowDetailActivity.this, carSourceId, requestCodeCancel);
            }
        }
    };

    public static void callActivity(Context context, String carSourceId) {
        Intent intent = new Intent(context, OutlandShowDetailActivity.class);
        intent.putExtra(carSourceIdKey, carSourceId);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // A missing extra gives an empty id, which is then passed to the presenter unchanged.
        carSourceId = extras.getString(carSourceIdKey, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outland_show_detail;
    }

    @Override
    protected void initView() {
        setTitleName("\u5916\u5730\u5c55\u793a\u8be6\u60c5");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        layoutBottom = findViewById(R.id.layout_bottom);
        tvCancel = findViewById(R.id.tv_cancel);
        tvAdd = findViewById(R.id.tv_add);

        tvCancel.setOnClickListener(onClickListener);
        tvAdd.setOnClickListener(onClickListener);
    }

    @Override
    protected void initEvents() {
        outlandShowPresenter = new OutlandShowPresenter();
        outlandShowPresenter.attachView(this);
        // The same presenter is also stored in the inherited presenter field.
        presenter = outlandShowPresenter;

        // The request is sent only after attachView, so the success callback has a view to reach.
        loadOutlandShowDetail();
    }

    /**
     * 加载外地展示详情
     */
    private void loadOutlandShowDetail() {
        outlandShowPresenter.getOutlandShowDetail(carSourceId);
    }

    @Override
    public void onGetOutlandShowDetailSuccess(OutlandShowDetailBean detailBean) {
        // A null bean changes nothing, so the bottom bar keeps the visibility the layout gave it.
        if (detailBean != null) {
            layoutBottom.setVisibility(View.VISIBLE);
            // The flag arrives as a string and only an exact "true" enables adding; for example
            // "TRUE" or "1" falls into the disabled styling.
            if (detailBean.getCanAddNonlocalShow().equals("true")) {
                canAdd = true;
                tvAdd.setBackgroundResource(R.drawable.bg_c3477ff_4dp_all_corners);
                tvAdd.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvAdd.setBackgroundResource(R.drawable.bg_cf5f7fa_4dp);
                tvAdd.setTextColor(getResources().getColor(R.color.cA5A7AC));
            }
            // Each successful load builds a new adapter rather than updating an existing one.
            OutlandShowDetailAdapter showDetailAdapter = new OutlandShowDetailAdapter();
            showDetailAdapter.replaceData(detailBean.getCityList());
            recyclerView.setAdapter(showDetailAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 有改变则刷新
        if (resultCode == Activity.RESULT_OK) {
            // Defaults to true, so an OK result without extras still refreshes; only an explicit
            // false in "refreshList" suppresses the events.
            boolean refreshList = true;
            if (null != data && null != data.getExtras()) {
                refreshList = data.getBooleanExtra("refreshList", true);
            }
            if (refreshList) {
                EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USEDCAR_LIST_REFRESH"));
                EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USED_CARSOURCE_DETAI_REFRESH"));
            }
            // The screen closes on every OK result, whether or not refresh events were posted,
            // instead of reloading its own detail.
            finish();
        }
    }

    /**
     * Contract callbacks this screen does not use are left empty.
     */
    @Override
    public void onInitOutlandShowSuccess(InitOutlandShowBean detailBean) {

    }

    @Override
    public void onCalculationOutlandShowSuccess(String webUrl) {

    }

    @Override
    public void onSetOutlandShowSuccess(String toastMsg) {

    }

    @Override
    public void onSetOutlandShowFail(String errorMsg) {

    }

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

}
