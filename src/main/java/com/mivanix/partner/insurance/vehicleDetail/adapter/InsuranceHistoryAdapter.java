/*
 * Renders an insurance history list with three row kinds keyed by item view type. Types 0 and 1
 * are title rows with different layouts that both show the item title. Type 2 is a record row
 * showing a formatted creation time, an operation type name and operation content. Each item's
 * type, supplied through the multi-item adapter, picks both the layout and the binding branch.
 */
package com.mivanix.partner.insurance.vehicleDetail.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDHistoryItemData;

import java.util.List;

public class InsuranceHistoryAdapter extends BaseMultiItemQuickAdapter<VDHistoryItemData, BaseViewHolder> {
    private Context mContext;

    public InsuranceHistoryAdapter(Context context, List<VDHistoryItemData> data) {
        super(data);
        mContext = context;
        // These keys must match the types the items report; the switch below handles the same
        // three values.
        addItemType(0, R.layout.item_insurance_history_title_top);
        addItemType(1, R.layout.item_insurance_history_title);
        addItemType(2, R.layout.item_insurance_history_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, VDHistoryItemData item) {
        bindHistoryItem(helper, item);
    }

    protected void bindHistoryItem(BaseViewHolder helper, VDHistoryItemData item) {
        if (item == null)
            return;
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case 2:
                // DateUtils.formatDotTimeOnly turns the item's creation time into the time label;
                // title rows never read this field.
                helper.setText(R.id.tv_time, DateUtils.formatDotTimeOnly(item.getCreateTime()));
                helper.setText(R.id.tv_type_name, item.getOpTypeName());
                helper.setText(R.id.tv_content, item.getOpContent());
                break;
        }
    }
}
