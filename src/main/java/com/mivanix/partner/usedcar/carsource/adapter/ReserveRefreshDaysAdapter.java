/*
 * Binds selectable day-count labels: each row shows the item's description and switches between a
 * selected look (selected background, white text) and a default look (default background, c3477FF
 * text) by the item's check flag. Taps on the root layout reach the owner as child clicks. The
 * adapter changes no selection state itself, so the owner must update the flags and rebind for a
 * new look to appear.
 */
package com.mivanix.partner.usedcar.carsource.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;

/**
 * @describe 预约刷新 选择天数标签 适配器
 */

public class ReserveRefreshDaysAdapter extends BaseQuickAdapter<ScreenCondition.ScreenConditionInfo.ItemListBean, BaseViewHolder> {

    public ReserveRefreshDaysAdapter() {
        super(R.layout.item_reserve_refresh_days_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenCondition.ScreenConditionInfo.ItemListBean item) {
        bindDay(helper, item);
    }

    protected void bindDay(BaseViewHolder helper, ScreenCondition.ScreenConditionInfo.ItemListBean item) {
        helper.addOnClickListener(R.id.layout_root);
        View mLayoutRoot = helper.getView(R.id.layout_root);
        TextView mTvDays = helper.getView(R.id.tv_days);
        // 选中状态以字符串 "1" 表示
        if (TextUtils.equals(item.getIsChecked(), "1")) {
            mLayoutRoot.setBackgroundResource(R.drawable.bg_reserve_refresh_days_label_select);
            mTvDays.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            // Any value other than "1" ends here, including null, because TextUtils.equals accepts
            // null.
            mLayoutRoot.setBackgroundResource(R.drawable.bg_reserve_refresh_days_label_default);
            mTvDays.setTextColor(mContext.getResources().getColor(R.color.c3477FF));
        }
        mTvDays.setText(item.getDescription());

    }
}
