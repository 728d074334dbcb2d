/*
 * Shows a car source's sale price, DAS account, reserve money, sell-out money and location as five
 * labels. The data comes from a CarSourceDetailsBean delivered over EventBus, not from a
 * presenter. initView registers the fragment and looks up the labels, onEventMainThread passes
 * each non-null bean to fillData, and onDestroyView unregisters, so events reach the fragment only
 * between those two calls.
 */
package com.mivanix.partner.usedcar.carsource.fragment;

import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.CarSourceDetailsBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.utils.CommonUtils;

import io.rong.eventbus.EventBus;

public class CarSourceFragmen2 extends BaseUIFragment {

    private KVLable salePriceLabel;
    private KVLable dasAccountLabel;
    private KVLable sellOutMoneyLabel;
    private KVLable reserveMoneyLabel;
    private KVLable ucarAddressLabel;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_source_fragmen2;
    }

    @Override
    protected void initView(View view) {
        // The isRegistered check stops a second run of initView from registering the same instance
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        salePriceLabel = (KVLable) view.findViewById(R.id.kv_salePriceText);
        dasAccountLabel = (KVLable) view.findViewById(R.id.kv_dasAccountName);
        sellOutMoneyLabel = (KVLable) view.findViewById(R.id.kv_sell_out_money);
        reserveMoneyLabel = (KVLable) view.findViewById(R.id.kv_reserve_money);
        ucarAddressLabel = (KVLable) view.findViewById(R.id.kv_ucar_address);
    }

    /**
     * EventBus calls this on the main thread for each CarSourceDetailsBean posted while the
     * fragment is registered. A null bean is ignored, so the labels keep their last values.
     */
    public void onEventMainThread(CarSourceDetailsBean bean) {
        if (bean == null) return;
        fillData(bean);
    }

    /**
     * Each of the five fields follows one rule. If CommonUtils.isEmpty finds the value empty, its
     * label is set to GONE and takes no space. Otherwise the value is set and the label is made
     * VISIBLE again, so a later bean that carries the value brings the label back. For example, a
     * bean with an empty reserve money shows the other four labels.
     */
    private void fillData(CarSourceDetailsBean bean) {
        if (CommonUtils.isEmpty(bean.getSalePriceText())) {//车源售价
            salePriceLabel.setVisibility(View.GONE);
        } else {
            salePriceLabel.setValue(bean.getSalePriceText());
            salePriceLabel.setVisibility(View.VISIBLE);
        }

        if (CommonUtils.isEmpty(bean.getDasAccount())) {//DAS 账户
            dasAccountLabel.setVisibility(View.GONE);
        } else {
            dasAccountLabel.setValue(bean.getDasAccount());
            dasAccountLabel.setVisibility(View.VISIBLE);
        }

        if (CommonUtils.isEmpty(bean.getReserveMoney())) {//预留款
            reserveMoneyLabel.setVisibility(View.GONE);
        } else {
            reserveMoneyLabel.setValue(bean.getReserveMoney());
            reserveMoneyLabel.setVisibility(View.VISIBLE);
        }

        if (CommonUtils.isEmpty(bean.getSellOutMoney())) {//卖车款
            sellOutMoneyLabel.setVisibility(View.GONE);
        } else {
            sellOutMoneyLabel.setValue(bean.getSellOutMoney());
            sellOutMoneyLabel.setVisibility(View.VISIBLE);
        }

        if (CommonUtils.isEmpty(bean.getCarSourceLocation())) {//车源位置
            ucarAddressLabel.setVisibility(View.GONE);
        } else {
            ucarAddressLabel.setValue(bean.getCarSourceLocation());
            ucarAddressLabel.setVisibility(View.VISIBLE);
        }

        // All five labels are disabled on every fill, whether they are shown or hidden.
        salePriceLabel.setEnabled(false);
        dasAccountLabel.setEnabled(false);
        reserveMoneyLabel.setEnabled(false);
        sellOutMoneyLabel.setEnabled(false);
        ucarAddressLabel.setEnabled(false);

    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops events from reaching fillData once the
        // labels' view is torn down. initView registers again when a new view is built.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initImmersionBar() {

    }
}
