/*
 * Shows each filter option's description as plain text in a RecyclerView row. Unlike the two other
 * option adapters, it registers no child click and shows no checked state.
 */
package com.mivanix.partner.common.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;

public class FilterDataAdapter extends BaseQuickAdapter<ScreenCondition.ScreenConditionInfo.ItemListBean, BaseViewHolder> {
    public FilterDataAdapter() {
        super(R.layout.item_filter_fra);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenCondition.ScreenConditionInfo.ItemListBean item) {
        bindItem(helper, item);
    }

    /**
     * convert only forwards here, so a subclass can override bindItem to change how a row is
     * filled.
     */
    protected void bindItem(BaseViewHolder helper, ScreenCondition.ScreenConditionInfo.ItemListBean data) {
        helper.setText(R.id.tvItem, data.getDescription());
    }
}
