/*
 * Binds one filter option per row of the popup's horizontal strip. The option text is registered
 * as a child click target and styled from the option's checked flag.
 */
package com.mivanix.partner.common.view.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;

import java.util.List;

public class FilterItemAdapter extends BaseQuickAdapter<ScreenCondition.ScreenConditionInfo.ItemListBean, BaseViewHolder> {
    public FilterItemAdapter(@Nullable List<ScreenCondition.ScreenConditionInfo.ItemListBean> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenCondition.ScreenConditionInfo.ItemListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ScreenCondition.ScreenConditionInfo.ItemListBean data) {
        // This registration is what lets the OnItemChildClickListener set in FilterPopupAdapter
        // receive taps on the text.
        helper.addOnClickListener(R.id.tvItem);
        // Only the string "1" counts as checked; null or any other value gets the transparent
        // background. The background is set on every bind, so a recycled row never keeps an old
        // state.
        helper.setText(R.id.tvItem, data.getDescription()).setBackgroundRes(R.id.tvItem, TextUtils.equals(data.getIsChecked(), "1") ? R.drawable.filter_item_bg_blue : R.drawable.filter_item_bg_trans);

    }

}
