/*
 * Shows filter labels as chips whose background and text color follow each item's isChecked flag.
 * The multiSelect flag changes only how an unchecked chip looks: the default style when several
 * may be picked, and a greyed disabled style otherwise. Checked chips look the same in both modes.
 * setMultiSelect only stores the flag, so rows already on screen keep their style until the
 * adapter rebinds them.
 */
package com.mivanix.partner.customer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;

/**
 * 常用标签adapter
 */
public class CustomerCommonLabelAdapter extends BaseQuickAdapter<ScreenCondition.ScreenConditionInfo.ItemListBean, BaseViewHolder> {

    // 是否多选
    private boolean multiSelect = true;

    /**
     * Label chip adapter; each item is a ScreenCondition.ScreenConditionInfo.ItemListBean.
     */
    public CustomerCommonLabelAdapter() {
        // Every item uses this one layout, and BaseQuickAdapter calls convert on each bind.
        super(R.layout.item_customer_common_label);
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScreenCondition.ScreenConditionInfo.ItemListBean item) {
        bindLabel(baseViewHolder, item);
    }

    protected void bindLabel(BaseViewHolder holder, ScreenCondition.ScreenConditionInfo.ItemListBean item) {
        View layoutRoot = holder.getView(R.id.layout_root);
        TextView tvDescription = holder.getView(R.id.tv_description);
        // Only the exact string "1" counts as checked. Null or any other value gets the unchecked
        // style of the current mode.
        if (multiSelect) {
            //备选样式
            if (TextUtils.equals(item.getIsChecked(), "1")) {
                layoutRoot.setBackgroundResource(R.drawable.bg_common_label_selected);
                tvDescription.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                layoutRoot.setBackgroundResource(R.drawable.bg_common_label_default);
                tvDescription.setTextColor(mContext.getResources().getColor(R.color.c232324));
            }
        } else {
            if (TextUtils.equals(item.getIsChecked(), "1")) {
                layoutRoot.setBackgroundResource(R.drawable.bg_common_label_selected);
                tvDescription.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                layoutRoot.setBackgroundResource(R.drawable.bg_common_label_disable);
                tvDescription.setTextColor(mContext.getResources().getColor(R.color.cA5A7AC));
            }
        }
        tvDescription.setText(item.getDescription());
    }
}
