/*
 * Fills each row of item_live_select_model with a car model's name in tv_car_title; convert hands
 * every item to bindCarModel, which subclasses can override.
 */
package com.mivanix.partner.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.live.ApplyLiveDataBean;

public class ApplyLiveSelectCarModelAdapter extends BaseQuickAdapter<ApplyLiveDataBean.ApplyLiveSelectCarModel, BaseViewHolder> {

    public ApplyLiveSelectCarModelAdapter() {
        super(R.layout.item_live_select_model);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApplyLiveDataBean.ApplyLiveSelectCarModel item) {
        bindCarModel(holder, item);
    }

    /**
     * Only the name is bound; other fields of the model are not shown.
     */
    protected void bindCarModel(BaseViewHolder holder, ApplyLiveDataBean.ApplyLiveSelectCarModel carModel) {
        holder.setText(R.id.tv_car_title, carModel.getName());
    }
}
