/*
 * Binds one filter option per grid cell in the drawer's condition blocks. The cell text is
 * registered for child clicks, and its colours are set from the option's checked flag.
 */
package com.mivanix.partner.common.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;

public class FilterItemGridAdapter extends BaseQuickAdapter<ScreenCondition.ScreenConditionInfo.ItemListBean, BaseViewHolder> {
    public FilterItemGridAdapter() {
        super(R.layout.item_filter_drawer_in);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenCondition.ScreenConditionInfo.ItemListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ScreenCondition.ScreenConditionInfo.ItemListBean data) {
        // Without this, FilterAdapter's OnItemChildClickListener would never see a tap on tvItem.
        helper.addOnClickListener(R.id.tvItem);
        // A checked option ("1") gets white text on the blue background; any other value, null
        // included, gets black text on the transparent one. Text colour and background are both
        // set on every bind, so recycled cells never keep a previous option's look.
        helper
                .setText(R.id.tvItem, data.getDescription())
                .setTextColor(R.id.tvItem, TextUtils.equals(data.getIsChecked(), "1") ? mContext.getResources().getColor(com.mivanix.partner.common.R.color.white) : mContext.getResources().getColor(com.mivanix.partner.common.R.color.black))
                .setBackgroundRes(R.id.tvItem, TextUtils.equals(data.getIsChecked(), "1") ? R.drawable.filter_grid_item_bg_blue : R.drawable.filter_grid_item_bg_trans);
    }

}
