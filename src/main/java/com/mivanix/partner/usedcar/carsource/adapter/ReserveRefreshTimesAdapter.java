/*
 * Binds time labels where the one entry whose text is exactly "+添加" acts as the add button. That
 * entry hides its delete icon and uses a separate label background, while every other entry shows
 * its delete icon. Taps on the label and on the delete icon both reach the owner as child clicks,
 * told apart by view id.
 */
package com.mivanix.partner.usedcar.carsource.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;

/**
 * @describe 预约刷新 选择时间标签 适配器
 */

public class ReserveRefreshTimesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReserveRefreshTimesAdapter() {
        super(R.layout.item_reserve_refresh_times_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindTime(helper, item);
    }

    protected void bindTime(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.layout_root, R.id.image_del);
        TextView mTvTime = helper.getView(R.id.tv_time);
        mTvTime.setText(item);
        // Items must be non-null, since equals is called on the item itself.
        if (item.equals("+添加")) {
            helper.setGone(R.id.image_del, false);
            mTvTime.setBackgroundResource(R.drawable.bg_reserve_refresh_times_label_dot);
        } else {
            helper.setGone(R.id.image_del, true);
            mTvTime.setBackgroundResource(R.drawable.bg_reserve_refresh_times_label);

        }
    }
}
