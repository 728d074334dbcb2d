/*
 * Binds AutoInsuRecordItemBean rows to item_insurance_record through AutoInsuRecordeViewHolder.
 * convert delegates to bindItem, which sets the logo, plate and VIN, renewal tag, time and
 * salesman.
 */
package com.mivanix.partner.insurance.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.AutoInsuRecordItemBean;

public class AutoInsuRecordeAdapter extends BaseQuickAdapter<AutoInsuRecordItemBean, AutoInsuRecordeViewHolder> {

    public AutoInsuRecordeAdapter() {
        super(R.layout.item_insurance_record);
    }

    protected void bindItem(AutoInsuRecordeViewHolder helper, AutoInsuRecordItemBean item) {
        helper.setLogo(item.getLogo())
                .setLicenseAndVin(item.getLicenseNumber(), item.getVehicleFrameNoSubText())
                .setInsuranceDue(item.getRenewalTagName())
                .setCreateTime(item.getCreateTime())
                .setOperator(item.getSalesmanName());

        // Clicks on item_content go to the adapter's item-child click listener rather than to a
        // handler set here.
        helper.addOnClickListener(R.id.item_content);
    }

    @Override
    protected void convert(AutoInsuRecordeViewHolder helper, AutoInsuRecordItemBean item) {
        bindItem(helper, item);
    }
}
