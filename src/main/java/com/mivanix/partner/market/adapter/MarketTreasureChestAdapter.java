/*
 * Binds treasure-chest entries to a single row layout through ConvertViewHolder, which creates or
 * reuses the row for the position. Each row shows an icon loaded from the entry's URL, a
 * placeholder chosen by the entry's type, and the entry's name and description.
 */
package com.mivanix.partner.market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;
import com.mivanix.partner.common.widget.adapter.ConvertViewHolder;

public class MarketTreasureChestAdapter extends BaseListAdapter<MarketTreasureChest> {
    public MarketTreasureChestAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConvertViewHolder holder = ConvertViewHolder.create(mContext, convertView, parent,
                R.layout.item_market_center_treasure_chest, position);

        ImageView imageView = (ImageView) holder.getView(R.id.imageview);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_des = (TextView) holder.getView(R.id.tv_desc);

        MarketTreasureChest marketTreasureChest = getItem(position);
        // A null entry skips every setter, so a recycled row keeps whatever the previous entry put
        // there.
        if (marketTreasureChest != null) {
            // The placeholder is looked up by a resource name built from the type; for example,
            // type 3 gives "market_treasure_3". A result of -1 is treated as not found, and the
            // generic default drawable is used instead.
            int resId = CommonUtils.getDrawableId("market_treasure_" + marketTreasureChest.getType());

            if (resId != -1)
                CommonUtils.loadImageOrPlaceholder(marketTreasureChest.getIconUrl(), resId, imageView);
            else
                CommonUtils.loadImageOrPlaceholder(marketTreasureChest.getIconUrl(),
                        R.drawable.market_treasure_default, imageView);

            tv_name.setText(marketTreasureChest.getName());
            tv_des.setText(marketTreasureChest.getDesc());
        }
        return holder.getConvertView();
    }
}
