/*
 * Shows sales figures as a list of rows, each with a value, a unit and a title copied straight
 * from a SalerDetail. The list is passed to the constructor, and convert delegates to
 * bindSaleData, which returns without touching the row when the item is null.
 */
package com.mivanix.partner.homepage.homepage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.homepage.homepage.bean.homepage.SalerDetail;

import java.util.List;

/**
 * 数据
 */
public class HomepageSaleDataAdapter extends BaseQuickAdapter<SalerDetail, BaseViewHolder> {

    public HomepageSaleDataAdapter(List<SalerDetail> data) {
        super(R.layout.item_homepage_sales_data, data);
    }

    protected void bindSaleData(BaseViewHolder holder, SalerDetail item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_value, item.getValue());
        holder.setText(R.id.tv_unit, item.getUnit());
        holder.setText(R.id.tv_title, item.getTitle());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SalerDetail salerDetail) {
        bindSaleData(baseViewHolder, salerDetail);
    }
}
