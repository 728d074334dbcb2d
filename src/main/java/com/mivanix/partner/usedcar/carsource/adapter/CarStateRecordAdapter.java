/*
 * Renders a car's state history as a vertical timeline, one row per record showing its time, title
 * and text.
 */
package com.mivanix.partner.usedcar.carsource.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.StateRecordsBean;

import java.util.List;

public class CarStateRecordAdapter extends BaseQuickAdapter<StateRecordsBean, BaseViewHolder> {

    public CarStateRecordAdapter(@Nullable List<StateRecordsBean> data) {
        super(R.layout.item_car_state, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StateRecordsBean item) {
        convertStateRecord(helper, item);
    }

    protected void convertStateRecord(BaseViewHolder helper, StateRecordsBean item) {
        // The first row hides its top connector so the line starts at the first entry. INVISIBLE
        // rather than GONE keeps the space so rows stay aligned, and the else branch restores the
        // connector on recycled rows.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.top_line).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.top_line).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_create_time, item.getCreateTime());
        helper.setText(R.id.tv_state_title, item.getStateTitle());
        helper.setText(R.id.tv_state_text, item.getStateText());
    }
}
