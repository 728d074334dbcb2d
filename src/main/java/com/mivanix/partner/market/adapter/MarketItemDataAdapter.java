package com.mivanix.partner.market.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketItemData;

import java.util.List;

/**
 * Outer list of market data groups, where each row holds its own grid.
 */
public class MarketItemDataAdapter extends BaseQuickAdapter {
    public MarketItemDataAdapter(@Nullable List data) {
        super(R.layout.layout_market_data_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Holders must be MarketDataViewHolder instances, because any other holder type makes this
        // cast throw.
        bindItemData((MarketDataViewHolder) helper, (MarketItemData) item);
    }

    protected void bindItemData(MarketDataViewHolder viewHolder, MarketItemData itemData) {
        viewHolder.bindData(itemData);
    }
}
