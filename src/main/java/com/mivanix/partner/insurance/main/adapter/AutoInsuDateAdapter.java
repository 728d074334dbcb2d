/*
 * Binds AutoInsuranceItemBean rows to item_auto_insurance through AutoInsuViewHolder's chained
 * setters. convert delegates to convertItem, which fills the text fields, then the reception
 * result, flags and call button. Click handlers are wired only when a listener is set. Each
 * handler closes over its row's item and forwards it to the listener.
 */
package com.mivanix.partner.insurance.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.AutoInsuranceItemBean;

public class AutoInsuDateAdapter extends BaseQuickAdapter<AutoInsuranceItemBean, AutoInsuViewHolder> {
    private AutoInsuranceAdapter.OnItemClickListener listener;

    public AutoInsuDateAdapter() {
        super(R.layout.item_auto_insurance);
    }

    protected void convertItem(AutoInsuViewHolder helper, AutoInsuranceItemBean item) {
        AutoInsuViewHolder viewHolder = helper.setLogo(item.getLogo())
                .setLicense(item.getLicenseNumber())
                .setInsuranceDue(item.getRenewalTagName())
                .setCreateTime(item.getCreateTime());

        int isOpt = item.getIsOpt();
        int receptionStatus = item.getReceptionStatus();//接待状态
        String receptionStatusName = item.getReceptionStatusName();          //接待状态名
        int receptionistId = item.getReceptionistId();  //接待人Id
        String receptionistName = item.getReceptionistName();        //接待人名字
        // With no listener, null is passed, so the result and call views get no click handler. The
        // flags are ints where 1 means shown; for example, getNewFlag() == 1 shows the new icon.
        viewHolder.setResult(isOpt, receptionStatus, receptionStatusName, receptionistId, receptionistName, listener == null ? null : view -> notifyReceiveClick(item, view))
                .setOperator(item.getSalesmanName())
                .setNewFlag(item.getNewFlag() == 1)
                .setCallButton(item.hasPhoneNum(), listener == null ? null : view -> notifyPhoneClick(item, view))
                .setSecondNewVisible(item.getSubnewCar() == 1);

        if (listener != null) {
            viewHolder.itemView.setOnClickListener(view -> notifyItemClick(item, view));
        }
    }

    @Override
    protected void convert(AutoInsuViewHolder helper, AutoInsuranceItemBean item) {
        convertItem(helper, item);
    }

    private void notifyReceiveClick(AutoInsuranceItemBean item, View v) {
        listener.onReceiveClick(item);
    }

    private void notifyPhoneClick(AutoInsuranceItemBean item, View v) {
        listener.onPhoneClick(item);
    }

    private void notifyItemClick(AutoInsuranceItemBean item, View v) {
        listener.onItemClick(item);
    }

    /**
     * The listener is checked while rows bind, so rows bound before this call keep their old click
     * wiring until they are bound again.
     */
    public void setListener(AutoInsuranceAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
