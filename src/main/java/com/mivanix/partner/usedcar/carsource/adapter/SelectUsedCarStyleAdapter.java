/*
 * Binds car-style rows that show only the style name, with the root layout registered for child
 * clicks.
 */
package com.mivanix.partner.usedcar.carsource.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarStyleBean;

/**
 * @describe 选择车款 适配器
 */

public class SelectUsedCarStyleAdapter extends BaseQuickAdapter<UsedCarStyleBean.StyleItem, BaseViewHolder> {

    public SelectUsedCarStyleAdapter() {
        super(R.layout.item_select_used_car_style);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsedCarStyleBean.StyleItem item) {
        bindStyle(helper, item);

    }

    /**
     * No other field of StyleItem is read, so the row shows nothing but the name.
     */
    protected void bindStyle(BaseViewHolder helper, UsedCarStyleBean.StyleItem item) {
        helper.addOnClickListener(R.id.root_layout);
        helper.setText(R.id.tv_name, item.getName());
    }
}
