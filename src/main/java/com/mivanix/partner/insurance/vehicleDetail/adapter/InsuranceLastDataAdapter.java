/*
 * Lists the coverages of an earlier policy, one row each with name, amount text and a marker shown
 * when the compensation flag is true.
 */
package com.mivanix.partner.insurance.vehicleDetail.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDInsureInfoData;

import java.util.List;

public class InsuranceLastDataAdapter extends BaseQuickAdapter<VDInsureInfoData.BiInfo.Insurances, BaseViewHolder> {

    public InsuranceLastDataAdapter(Context context, @Nullable List<VDInsureInfoData.BiInfo.Insurances> data) {
        super(R.layout.item_insurance_last_info_detail, data);
        // mContext is the base adapter's inherited field, set here from the caller's context.
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, VDInsureInfoData.BiInfo.Insurances item) {
        bindInsurance(helper, item);
    }

    protected void bindInsurance(BaseViewHolder helper, VDInsureInfoData.BiInfo.Insurances item) {
        // Null items leave the row as inflated or as last bound.
        if (item == null)
            return;
        helper.setText(R.id.tv_insurance_name, item.getInsuranceName());
        helper.setText(R.id.tv_amount_str, item.getAmountStr());
        // When the flag is false, an empty string is set rather than nothing, so a recycled row
        // drops its earlier marker.
        helper.setText(R.id.tv_compensation, item.getCompensation() ? "不计免赔" : "");
    }


}
