/*
 * Lets the user pick a car series for a live. On start it asks CarSerialPresenter for the series
 * list from the live-specific URL, then onGetSerialList shows it with brand headers and dividers.
 * Tapping a row posts "EVENT_FOR_LIVE_SELECT_CAR_SERIALS" on the EventBus with a BrandProvinceBean
 * holding the series and brand ids and names, then finishes the screen. The choice goes back
 * through that event rather than an activity result.
 */
package com.mivanix.partner.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.BrandProvinceBean;
import com.mivanix.partner.bean.usedcar.UsedCarSerialBean;
import com.mivanix.partner.bean.usedcar.UsedCarStyleBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.tools.widget.quickpicker.decoration.DividerDecoration;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.carsource.adapter.SelectUsedCarSerialsAdapter;
import com.mivanix.partner.usedcar.carsource.contract.SelectCarSerialContract;
import com.mivanix.partner.usedcar.carsource.presenter.CarSerialPresenter;
import com.mivanix.partner.usedcar.carsource.widget.BrandHeaderDecoration;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * 选择车型
 */

public class SelectLiveCarSerialsActivity extends BaseUIActivity implements SelectCarSerialContract.View {

    private RecyclerView serialRecyclerView;
    private CarSerialPresenter selectCarSerialPresenter;

    public static void start(Activity context) {
        Intent starter = new Intent(context, SelectLiveCarSerialsActivity.class);
        context.startActivity(starter);
    }

    /**
     * Required by the contract, but this screen only requests series, so style results are
     * dropped.
     */
    @Override
    public void onGetStyleList(List<UsedCarStyleBean.StyleItem> styleItems) {
        // 空实现
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_live_car_serials;
    }

    @Override
    protected void initView() {
        setTitleName("选择车型");
        serialRecyclerView = (RecyclerView) findViewById(R.id.serial_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        serialRecyclerView.setLayoutManager(layoutManager);
        // Fixed size is declared because the list's size does not depend on its contents.
        serialRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void initEvents() {
        selectCarSerialPresenter = new CarSerialPresenter();
        selectCarSerialPresenter.attachView(this);
        presenter = selectCarSerialPresenter;
        // The result comes back in onGetSerialList on this view, because the presenter was
        // attached on the line above.
        selectCarSerialPresenter.getSerialListForCommon("", ApiUrls.liveCsInfoUrl);
    }

    @Override
    public void onGetSerialList(List<UsedCarSerialBean.SerialItem> serialItems) {
        // 设置区域头部
        serialRecyclerView.addItemDecoration(new BrandHeaderDecoration(this, serialItems), 0);
        serialRecyclerView.addItemDecoration(new DividerDecoration(this), 1);
        // The adapter is built only after data arrives, so the list shows nothing until then.
        final SelectUsedCarSerialsAdapter serialsAdapter = new SelectUsedCarSerialsAdapter();
        serialsAdapter.replaceData(serialItems);
        serialRecyclerView.setAdapter(serialsAdapter);
        serialsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.root_layout:
                        // Only root-layout taps are handled: the tapped item's series and brand
                        // fields are copied into the event bean before the screen closes.
                        UsedCarSerialBean.SerialItem itemData = serialsAdapter.getItem(position);
                        BrandProvinceBean bean = new BrandProvinceBean();
                        bean.setSerialId(itemData.getId());
                        bean.setSerialName(itemData.getName());
                        bean.setBrandId(itemData.getBrandId());
                        bean.setBrandName(itemData.getBrandName());
                        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_LIVE_SELECT_CAR_SERIALS", bean));
                        finish();
                        break;
                    default:
                }

            }
        });
    }


}
