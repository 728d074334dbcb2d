/*
 * Binds each MarketTreasureChest to one row of item_homepage_auto_application. convert hands the
 * holder and item to bindAutoApplication, which sets the name text and loads the icon from its
 * URL. It also registers the row root for the adapter's item-child click callback, so taps go to
 * whatever listener is set on the adapter.
 */
package com.mivanix.partner.homepage.homepage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class AutoApplicationAdapter extends BaseQuickAdapter<MarketTreasureChest, BaseViewHolder> {

    public AutoApplicationAdapter() {
        super(R.layout.item_homepage_auto_application);
    }

    protected void bindAutoApplication(BaseViewHolder holder, MarketTreasureChest item) {
        holder.setText(R.id.tv_auto_app, item.getName()).addOnClickListener(R.id.ll_auto_app_root);
        ImageView icon = holder.getView(R.id.iv_auto_app);
        ImageLoader.loadImage(mContext, item.getIconUrl(), icon);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MarketTreasureChest marketTreasureChest) {
        bindAutoApplication(baseViewHolder, marketTreasureChest);
    }
}
