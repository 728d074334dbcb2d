/*
 * Binds treasure-chest entries to a single cell layout through ConvertViewHolder, showing an icon
 * with a type-based placeholder and a name. Null entries and entries flagged as filling data keep
 * their cell but hide its content.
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

public class TreasureChestMoreAdapter extends BaseListAdapter<MarketTreasureChest> {

    public TreasureChestMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConvertViewHolder holder = ConvertViewHolder.create(mContext, convertView, parent,
                R.layout.item_market_treasure_chest_more_item, position);

        ImageView iconView = (ImageView) holder.getView(R.id.imageview);
        TextView nameView = (TextView) holder.getView(R.id.tv_name);
        MarketTreasureChest treasureChest = getItem(position);
        // Hiding uses INVISIBLE rather than GONE, so a filler cell keeps its size and takes up a
        // slot without showing anything. The VISIBLE calls in this branch are needed because a
        // recycled cell may have been hidden by an earlier filler entry.
        if (treasureChest != null && !treasureChest.getIsFillingData()) {

            // The placeholder resource name is built from the type, such as "market_treasure_3"
            // for type 3. A result of -1 is treated as not found and falls back to the generic
            // default drawable.
            int resId = CommonUtils.getDrawableId("market_treasure_" + treasureChest.getType());
            if (resId != -1)
                CommonUtils.loadImageOrPlaceholder(treasureChest.getIconUrl(), resId, iconView);
            else
                CommonUtils.loadImageOrPlaceholder(treasureChest.getIconUrl(),
                        R.drawable.market_treasure_default, iconView);

            nameView.setText(treasureChest.getName());
            nameView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.INVISIBLE);
            iconView.setVisibility(View.INVISIBLE);
        }
        return holder.getConvertView();
    }
}
