/*
 * Binds each MarketTreasureChest to a row of item_homepage_auto_application_v50, sized so that
 * four rows fit across the screen. convert delegates to bindAutoApplicationV50, which applies the
 * shared width, sets the name, loads the icon and registers the root for item-child clicks.
 */
package com.mivanix.partner.homepage.homepage.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class AutoApplicationAdapterV50 extends BaseQuickAdapter<MarketTreasureChest, BaseViewHolder> {

    private LinearLayout rootLayout;
    /**
     * Built once in the constructor and shared by every row. The width is (screen width - 24dp) /
     * 4 and the height wraps its content; a 1080px screen at density 3 gives (1080 - 72) / 4 =
     * 252px per row.
     */
    private LinearLayout.LayoutParams itemLayoutParams;

    public AutoApplicationAdapterV50() {
        super(R.layout.item_homepage_auto_application_v50);

        itemLayoutParams = new LinearLayout.LayoutParams((CommonUtils.getScreenWidth() - CommonUtils.dip2px(24)) / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    protected void bindAutoApplicationV50(BaseViewHolder holder, MarketTreasureChest item) {
        if (item == null) {
            return;
        }

        rootLayout = holder.getView(R.id.ll_auto_app_root);
        rootLayout.setLayoutParams(itemLayoutParams);

        holder.setText(R.id.tv_auto_app, item.getName()).addOnClickListener(R.id.ll_auto_app_root);
        ImageView icon = holder.getView(R.id.iv_auto_app);
        ImageLoader.loadImage(mContext, item.getIconUrl(), icon);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MarketTreasureChest marketTreasureChest) {
        bindAutoApplicationV50(baseViewHolder, marketTreasureChest);
    }
}
