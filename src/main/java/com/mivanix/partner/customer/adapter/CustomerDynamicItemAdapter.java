/*
 * Binds one row of a ranked behaviour list. The rank badge comes from the row position. The row
 * also shows the series name, the action count, competing, new and trend markers, and a progress
 * bar from the ranking ratio. Items arrive untyped and are cast to BehaviorItem in convert, so the
 * list must hold only that type.
 */
package com.mivanix.partner.customer.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerDynamicBean;

import java.util.List;

/**
 * 客户动态页，卡片内容item adapter
 */
public class CustomerDynamicItemAdapter extends BaseQuickAdapter {

    public CustomerDynamicItemAdapter(@Nullable List data) {
        super(R.layout.item_customer_dynamic, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindItem(baseViewHolder, (CustomerDynamicBean.BehaviorItem) item);
    }

    protected void bindItem(BaseViewHolder holder, CustomerDynamicBean.BehaviorItem item) {
        // Adapter position starts at zero, so the first row asks for rank 1. In this library
        // setGone(id, true) shows the view, so each marker appears when its condition holds, and
        // trend 0 hides the arrow. A ratio of 0.456 gives progress 45, since the cast truncates.
        holder.setImageResource(R.id.iv_order, getRankingImageRes(holder.getAdapterPosition() + 1))
                .setText(R.id.tv_content, item.getSerialName())
                .setText(R.id.tv_times, item.getActionCount() + "")
                .setGone(R.id.iv_competitive, item.getIsCompetingGood() == 1)
                .setGone(R.id.iv_trend, !(item.getRankingTrend() == 0))
                .setImageResource(R.id.iv_trend, getTrendImageRes(item.getRankingTrend()))
                .setGone(R.id.tv_new, item.getIsNew() == 1)
                .setProgress(R.id.progress_bar, (int) (item.getRankingRatio() * 100));
    }

    private @DrawableRes
    int getRankingImageRes(int ranking) {
        // Ranks 1 to 5 each have their own badge. Rank 6 or higher, or 0 from an unattached
        // holder's -1 position, falls back to the first badge.
        int imageRes = R.drawable.ic_customer_dynamic_1;
        switch (ranking) {
            case 1:
                imageRes = R.drawable.ic_customer_dynamic_1;
                break;
            case 2:
                imageRes = R.drawable.ic_customer_dynamic_2;
                break;
            case 3:
                imageRes = R.drawable.ic_customer_dynamic_3;
                break;
            case 4:
                imageRes = R.drawable.ic_customer_dynamic_4;
                break;
            case 5:
                imageRes = R.drawable.ic_customer_dynamic_5;
                break;
            default:
                imageRes = R.drawable.ic_customer_dynamic_1;
                break;
        }
        return imageRes;
    }

    private @DrawableRes
    int getTrendImageRes(int trend) {
        // Only trend 1 shows the rise icon, and every other non-zero value shows the drop icon.
        return trend == 1 ? R.drawable.ic_customer_dynamic_rise : R.drawable.ic_customer_dynamic_drop;
    }
}
