/*
 * Holder for one market group row. bindData writes the group name and fills the row's nested
 * RecyclerView with a two-column grid of the group's figures through MarketDataAdapter. Each bind
 * creates a new layout manager and a new adapter, so the inner list always shows the group just
 * bound.
 */
package com.mivanix.partner.market.adapter;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.bean.MarketItemData;

import io.rong.imkit.R;

public class MarketDataViewHolder extends BaseViewHolder {
    public MarketDataViewHolder(View convertView) {
        super(convertView);
    }

    public void bindData(MarketItemData data) {
        // A null group returns early and leaves the row as it was last bound.
        if (data == null) {
            return;
        }
        setText(R.id.tv_title, data.getGroupName());
        RecyclerView recyclerView = getView(com.mivanix.partner.R.id.recycler_item_view);
        recyclerView.setLayoutManager(new GridLayoutManager(
                getConvertView().getContext(), 2));
        recyclerView.setAdapter(new MarketDataAdapter(getConvertView().getContext(), data.getGroupData()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
