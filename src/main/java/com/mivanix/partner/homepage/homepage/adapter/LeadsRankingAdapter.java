/*
 * Shows ranking rows of a title and a value copied from each RankData. convert delegates to
 * bindLeadsRanking, which returns early on a null item.
 */
package com.mivanix.partner.homepage.homepage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_leads.RankData;

import java.util.List;

/**
 * 专属坐席排行
 */
public class LeadsRankingAdapter extends BaseQuickAdapter<RankData, BaseViewHolder> {
    private TextView title;
    private TextView valueText;

    public LeadsRankingAdapter(Context context, List<RankData> data) {
        super(R.layout.item_homepage_leads_ranking, data);
        mContext = context;
    }

    /**
     * The title and value fields are reassigned on every bind, so they hold the views of the row
     * bound last.
     */
    protected void bindLeadsRanking(BaseViewHolder holder, RankData item) {
        if (item == null) {
            return;
        }

        title = holder.getView(R.id.tv_title);
        valueText = holder.getView(R.id.tv_value);

        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_value, item.getValue());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RankData rankData) {
        bindLeadsRanking(baseViewHolder, rankData);
    }

}
