/*
 * Outer list of market groups, with one MarketDataViewHolder row per group built from
 * layout_market_data_item. convert passes each group to bindItemData, which subclasses can
 * override, and from there to the holder's bindData, which builds the inner grid.
 */
package com.mivanix.partner.market.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketItemData;

import java.util.List;

public class MarketItemDataAdapter extends BaseQuickAdapter<MarketItemData, MarketDataViewHolder> {
    public MarketItemDataAdapter(@Nullable List<MarketItemData> data) {
        super(R.layout.layout_market_data_item, data);
    }

    @Override
    protected void convert(MarketDataViewHolder helper, MarketItemData item) {
        // BaseQuickAdapter creates each holder as the MarketDataViewHolder its type argument names.
        bindItemData(helper, item);
    }

    protected void bindItemData(MarketDataViewHolder viewHolder, MarketItemData itemData) {
        viewHolder.bindData(itemData);
    }
}
