/*
 * Lists the cities returned by the outland-show detail call for one car source and cancels the
 * ones the user checks. initEvents attaches OutlandShowPresenter and fetches the detail for the id
 * read in handleExtras. onGetOutlandShowDetailSuccess fills the list and reveals the bottom bar,
 * and row taps only flip each city's checked flag. The confirm button sends the checked city ids.
 * The other button closes with RESULT_OK and a refreshList extra of false. A successful cancel
 * closes with RESULT_OK and no extra, and a failed one shows a dialog.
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
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.InitOutlandShowBean;
import com.mivanix.partner.bean.usedcar.OutlandShowCityBean;
import com.mivanix.partner.bean.usedcar.OutlandShowDetailBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.usedcar.carsource.adapter.OutlandShowHandleAdapter;
import com.mivanix.partner.usedcar.carsource.contract.OutlandShowContract;
import com.mivanix.partner.usedcar.carsource.presenter.OutlandShowPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消外地展示页面
 */

public class OutlandShowCancelHandleActivity extends BaseUIActivity implements OutlandShowContract.View {

    private static final String CARSOURCE_ID_KEY = "carSourceId";
    private String carSourceId;
    private RecyclerView recyclerView;
    private View layoutBottom;
    /**
     * These are the not-cancel and confirm-cancel buttons, and both share clickListener.
     */
    private TextView cancelNoButton, cancelYesButton;
    private OutlandShowHandleAdapter adapter;
    private OutlandShowPresenter outlandShowPresenter;


    /**
     * @param activity 上下文
     */
    public static void start(Activity activity,
                             String carSourceId,
                             int requestCode) {
        Intent intent = new Intent(activity, OutlandShowCancelHandleActivity.class);
        intent.putExtra(CARSOURCE_ID_KEY, carSourceId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // A missing extra becomes an empty id rather than null.
        carSourceId = bundle.getString(CARSOURCE_ID_KEY, "");
    }

    @Override
    protected void initView() {
        setTitleName("取消外地展示");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        layoutBottom = findViewById(R.id.layout_bottom);
        cancelNoButton = (TextView) findViewById(R.id.tv_not_cancel);
        cancelYesButton = (TextView) findViewById(R.id.tv_cancle_yes);
        cancelNoButton.setOnClickListener(clickListener);
        cancelYesButton.setOnClickListener(clickListener);
        adapter = new OutlandShowHandleAdapter();
        adapter.setShowDescription(false);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OutlandShowCityBean bean = OutlandShowCancelHandleActivity.this.adapter.getItem(position);
                // Unlike the add screen, a toggle here triggers no recalculation or button
                // restyle; it only redraws the list.
                if (view.getId() == R.id.root_layout) {
                    if (bean.getIsChecked()) {
                        bean.setIsChecked(false);
                    } else {
                        bean.setIsChecked(true);
                    }
                    OutlandShowCancelHandleActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        outlandShowPresenter = new OutlandShowPresenter();
        outlandShowPresenter.attachView(this);
        // Also kept in the inherited presenter field; the detail request starts right away.
        presenter = outlandShowPresenter;
        outlandShowPresenter.getOutlandShowDetail(carSourceId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outland_show_cancel_handle;
    }

    /**
     * A field initializer, so it is set before initView assigns it to both buttons.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancle_yes) {
                UmengEventUtils.logUmengEvent(OutlandShowCancelHandleActivity.this, "YiCheUserCarCanExhiPageOKCancel");
                submitCancel();
            } else if (id == R.id.tv_not_cancel) {
                UmengEventUtils.logUmengEvent(OutlandShowCancelHandleActivity.this, "YiCheUserCarCanExhiPageNotCancel");
                Intent intent = new Intent();
                // This exit carries refreshList false, while a successful cancel returns RESULT_OK
                // with no intent data.
                intent.putExtra("refreshList",false);
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    };

    private void submitCancel() {
        // With an empty list nothing happens, not even the toast; e.g. three rows with two checked
        // sends those two ids.
        List<OutlandShowCityBean> cityList = adapter.getData();
        if (!CommonUtils.isListEmpty(cityList)) {
            List<String> selectCityIdList = new ArrayList<>();
            for (OutlandShowCityBean item : cityList) {
                if (item.getIsChecked()) {
                    selectCityIdList.add(item.getCityId());
                }
            }
            if (!CommonUtils.isListEmpty(selectCityIdList)) {
                outlandShowPresenter.cancelOutlandShow(carSourceId, selectCityIdList);
            } else {
                CommonUtils.showToast("请选择取消城市");
            }
        }
    }

    @Override
    public void onGetOutlandShowDetailSuccess(OutlandShowDetailBean bean) {
        // A null bean leaves the list and the bottom bar as they were.
        if (bean != null) {
            layoutBottom.setVisibility(View.VISIBLE);
            adapter.replaceData(bean.getCityList());
        }
    }

    @Override
    public void onCancelOutlandShowFail(String message) {
        // Only shows the message; no handler is set, so the list and its selections stay as they
        // are.
        CommonTipsShowDialog dialog = new CommonTipsShowDialog(this, "提示", message);
        dialog.show();
    }

    @Override
    public void onCancelOutlandShowSuccess(String result) {
        CommonUtils.showToast(result);
        // Same result code as the not-cancel exit, but without data.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAddOutlandShowFail(String message) {

    }

    @Override
    public void onAddOutlandShowSuccess(String result) {

    }

    @Override
    public void onCalculationOutlandShowSuccess(String htmlText) {

    }

    @Override
    public void onInitAddOutlandShowSuccess(InitOutlandShowBean bean) {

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
