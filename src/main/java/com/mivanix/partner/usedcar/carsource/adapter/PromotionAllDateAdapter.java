/*
 * Binds each string of a date list into the tv_date text view of its row, shown exactly as given,
 * with no formatting and no child click registered.
 */
package com.mivanix.partner.usedcar.carsource.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;

/**
 * @describe 底部弹框渲染 时间列表
 */

public class PromotionAllDateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PromotionAllDateAdapter() {
        super(R.layout.item_usedcar_promotion_all_date);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindDate(helper, item);
    }

    protected void bindDate(BaseViewHolder helper, String time){
        helper.setText(R.id.tv_date,time);
    }

}
