/*
 * Lays out shortcut entries four to a row, each with a name, an icon and an optional hot badge.
 * convert delegates to bindShortcut, which applies the shared width and loads the icon with a
 * default placeholder. It then shows or hides the badge for each item.
 */
package com.mivanix.partner.homepage.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

import java.util.List;

/**
 * 快速入口adapter
 */
public class HomepageShortcutAdapter extends BaseQuickAdapter<MarketTreasureChest, BaseViewHolder> {
    RelativeLayout shortcutItem;
    RelativeLayout.LayoutParams itemLayoutParams;
    ImageView imageView;
    ImageView icon;

    Context mContext;
    public HomepageShortcutAdapter(Context mContext, List<MarketTreasureChest> data) {
        super(R.layout.item_homepage_shortcut, data);
        this.mContext = mContext;
        //每行 4 个 item
        itemLayoutParams =  new RelativeLayout.LayoutParams(
                (CommonUtils.getScreenWidth() - CommonUtils.dip2px(20))/4,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void bindShortcut(BaseViewHolder holder, MarketTreasureChest item) {
        if (item == null) {
            return;
        }

        shortcutItem = holder.getView(R.id.ll_shortcut_item);
        shortcutItem.setLayoutParams(itemLayoutParams);

        holder.setText(R.id.tv_name, item.getName());

        imageView = holder.getView(R.id.imageview);
        icon = holder.getView(R.id.iv_icon);
        ImageLoader.loadWithPlaceholder(mContext, item.getIconUrl(), R.drawable.homepage_treasure_default, imageView);
        // The badge is loaded only when the item flags it. Both branches set visibility, so a
        // recycled row does not keep a previous item's badge.
        if (item.getIsShowHotIcon()) {
            // 展示 hot 图标
            ImageLoader.loadImage(mContext, item.getHotIcon(), icon);
            icon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a hot
            // icon keep the same layout.
            icon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MarketTreasureChest marketTreasureChest) {
        bindShortcut(baseViewHolder, marketTreasureChest);
    }

}
