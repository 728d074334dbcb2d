/*
 * Binds a filter option row: the name, a check mark shown only when isChecked equals "1", and a
 * darker or lighter text color to match. Clicks on the row root are registered so the host gets
 * them through the child click listener. The caller's layout must contain layout_root,
 * image_checked and tv_name.
 */
package com.mivanix.partner.customer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;

/**
 * 客户列表筛选 筛选项
 */
public class CustomerFilterAdapterV4 extends BaseQuickAdapter {

    public CustomerFilterAdapterV4(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindFilterItem(baseViewHolder, (ScreenCondition.ScreenConditionInfo.ItemListBean) item);
    }

    protected void bindFilterItem(BaseViewHolder holder, ScreenCondition.ScreenConditionInfo.ItemListBean item) {
        holder.addOnClickListener(R.id.layout_root);
        ImageView ivChecked = holder.getView(R.id.image_checked);
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getDescription());
        if (TextUtils.equals(item.getIsChecked(), "1")) {
            ivChecked.setVisibility(View.VISIBLE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.c0F1D37));
        } else {
            ivChecked.setVisibility(View.GONE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.cAEB3C5));
        }
    }
}
