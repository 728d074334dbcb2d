/*
 * Binds selectable label chips for screening conditions in a RecyclerView. An item whose isChecked
 * equals "1" gets the selected background with white text. Unchecked items use the default or the
 * disable look, depending on normalStyle. Changing the style affects only rows bound after the
 * change.
 */
package com.mivanix.partner.usedcar.customer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;

public class UsedCarCustomerStateLabelAdapter extends BaseQuickAdapter<ScreenCondition.ScreenConditionInfo.ItemListBean, BaseViewHolder> {
    /**
     * Starts true, so unchecked chips use the default look until setNormalStyle(false) switches
     * them to the disable look.
     */
    private boolean normalStyle=true;

    public UsedCarCustomerStateLabelAdapter() {
        super(R.layout.item_used_car_customer_state_label);
    }

    public void setNormalStyle(boolean normalStyle) {
        this.normalStyle = normalStyle;
    }

    public boolean isNormalStyle() {
        return normalStyle;
    }

    protected void bindItem(BaseViewHolder helper, ScreenCondition.ScreenConditionInfo.ItemListBean item) {
        View rootView = helper.getView(R.id.layout_root);
        TextView mTvDescription = helper.getView(R.id.tv_description);
        // The two styles differ only for unchecked items. A checked item always gets the selected
        // background and white text.
        if (normalStyle) {
            if (TextUtils.equals(item.getIsChecked(), "1")) {
                rootView.setBackgroundResource(R.drawable.bg_common_label_selected);
                mTvDescription.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                rootView.setBackgroundResource(R.drawable.bg_common_label_default);
                mTvDescription.setTextColor(mContext.getResources().getColor(R.color.c232324));
            }
        } else {
            if (TextUtils.equals(item.getIsChecked(), "1")) {
                rootView.setBackgroundResource(R.drawable.bg_common_label_selected);
                mTvDescription.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                rootView.setBackgroundResource(R.drawable.bg_common_label_disable);
                mTvDescription.setTextColor(mContext.getResources().getColor(R.color.cA5A7AC));
            }

        }

        // The text is set after the colours, and every branch sets both background and colour, so
        // recycled views are fully reset.
        mTvDescription.setText(item.getDescription());
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenCondition.ScreenConditionInfo.ItemListBean item) {
        bindItem(helper, item);
    }
}
