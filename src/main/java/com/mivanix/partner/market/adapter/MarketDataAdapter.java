/*
 * RecyclerView adapter for one group's market figures; each cell shows an icon, a displayed value
 * and a name. The framework callbacks forward to createItemHolder and bindItem, which work on the
 * concrete MyViewHolder. Because the adapter is raw, onBindViewHolder has to cast. The list is
 * held by reference, so changes made to it appear only after a notify call.
 */
package com.mivanix.partner.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketDataBean;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class MarketDataAdapter extends RecyclerView.Adapter {

    private List<MarketDataBean> dataList;
    private Context mContext;

    public MarketDataAdapter(Context mContext, List<MarketDataBean> list) {
        this.mContext = mContext;
        dataList = list;
    }

    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attach set to false, so the cell gets the grid's layout
        // parameters while RecyclerView adds it itself.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_market_data, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(MyViewHolder myViewHolder, int position) {
        MarketDataBean bean = dataList.get(position);
        // A null entry returns early, so the holder keeps showing whatever it was last bound to.
        if (bean == null) {
            return;
        }
        CommonUtils.loadImageUrl(bean.getUrl(), myViewHolder.ivIcon);
        myViewHolder.tvMarketData.setText(bean.getDataDisplayed());
        myViewHolder.tvItemName.setText(bean.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the held list, which must be non-null.
        return dataList.size();
    }

    /**
     * A non-static inner class whose views are filled by
     * MarketDataAdapter$MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_market_data)
        TextView tvMarketData;
        @BindView(R.id.tv_item_name)
        TextView tvItemName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
