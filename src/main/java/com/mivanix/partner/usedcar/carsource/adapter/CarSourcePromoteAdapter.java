/*
 * Shows promotion text lines, writing each string into tv_content of a layout chosen by the
 * caller, so that layout must contain that id.
 */
package com.mivanix.partner.usedcar.carsource.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;

/**
 * 车源推广
 */
public class CarSourcePromoteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CarSourcePromoteAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertPromoteText(helper, item);
    }

    protected void convertPromoteText(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
