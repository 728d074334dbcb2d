/*
 * Lists marks read-only, showing each mark's description in a layout_customer_mark row with no
 * click handling or selection state.
 */
package com.mivanix.partner.customer.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarksBean;

import java.util.List;

public class MarksInDetailAdapter extends BaseQuickAdapter<MarksBean, BaseViewHolder> {
    public MarksInDetailAdapter(@Nullable List data) {
        super(R.layout.layout_customer_mark, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarksBean item) {
        bindMark(helper, item);
    }

    protected void bindMark(BaseViewHolder helper, MarksBean mark) {
        // Only the description is bound; the checked, partner and add flags of the mark are not
        // used here.
        helper.setText(R.id.tv_name, mark.getDescription());
    }
}
